package pl.wp.android.news.data.model.sport.event;

import java.io.Serializable;

/**
 * A team of an event: its name, the url of its logo and its score as text.
 */
public class Team implements Serializable {

    private String name;
    private String logo;
    private String score;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getScore() {
        return score;
    }
}
