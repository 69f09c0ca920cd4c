package pl.wp.android.news.data.model.sport.live;

import java.io.Serializable;

/**
 * One entry of a live relation; Live sorts them by id.
 */
public class Relation implements Serializable {

    private int id;

    public int getId() {
        return id;
    }
}
