/*
 * Totals of both sides, filled by Gson from t1_score and t2_score; Live turns them into text.
 */
package pl.wp.android.news.data.model.sport.live;

import java.io.Serializable;

public class Score implements Serializable {
    private int t1_score;
    private int t2_score;

    public int getT1Score() {
        return t1_score;
    }

    public int getT2Score() {
        return t2_score;
    }
}
