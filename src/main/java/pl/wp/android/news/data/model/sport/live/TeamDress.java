/*
 * Kit details of a squad. The snake_case fields match the JSON keys Gson reads, and camelCase
 * getters expose them.
 */
package pl.wp.android.news.data.model.sport.live;

import java.io.Serializable;

public class TeamDress implements Serializable {
    private String number_color;
    private String shirt_ico;

    public String getNumberColor() {
        return number_color;
    }

    public String getShirtIco() {
        return shirt_ico;
    }
}
