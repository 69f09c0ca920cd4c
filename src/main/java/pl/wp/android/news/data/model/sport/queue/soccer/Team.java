package pl.wp.android.news.data.model.sport.queue.soccer;

import java.io.Serializable;

/**
 * A team of a match: its name, the url of its icon and its score, 0 before the match.
 */
public class Team implements Serializable {

    private String name;
    private String icon;
    private int score;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getScore() {
        return score;
    }
}
