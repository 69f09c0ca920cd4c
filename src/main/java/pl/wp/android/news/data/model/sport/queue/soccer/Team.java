package pl.wp.android.news.data.model.sport.queue.soccer;

import java.io.Serializable;

/**
 * A team of a match: its name, the url of its icon and its score, null before the match.
 */
public class Team implements Serializable {

    private String name;
    private String icon;
    private Integer score;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getScore() {
        return score;
    }
}
