package pl.wp.android.news.data.article.cache;

import android.util.Pair;

import j.c.f_2;

/**
 * True when the pair has a second; it must come before PairHasRelatedCheck, which dereferences
 * second.
 */
final class PairHasSecondCheck implements f_2 {

    private static final PairHasSecondCheck INSTANCE = new PairHasSecondCheck();

    private PairHasSecondCheck() {
    }

    public static f_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object articleTuple) {
        return Boolean.valueOf(((Pair) articleTuple).second != null);
    }
}
