package pl.wp.android.news.data.model.sport.queue;

import java.io.Serializable;

/**
 * One round (queue) of a league: its id for the results call, its number and whether it is the
 * current one.
 */
public class Queue implements Serializable {

    private int id;
    private int number;
    private boolean active;

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public boolean getActive() {
        return active;
    }
}
