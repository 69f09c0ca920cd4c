package pl.wp.android.news.data.model.sport.queue.F1;

import java.io.Serializable;

/**
 * One race of the F1 results; the app reads none of its fields.
 */
public class Race implements Serializable {
}
