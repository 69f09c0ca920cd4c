/*
 * Member of a squad with name, number and uid, all kept as the strings Gson reads from JSON.
 */
package pl.wp.android.news.data.model.sport.live;

import java.io.Serializable;

public class Player implements Serializable {
    private String name;
    private String nr;
    private String uid;

    public String getName() {
        return name;
    }

    public String getNr() {
        return nr;
    }

    public String getUid() {
        return uid;
    }
}
