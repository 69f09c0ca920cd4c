package pl.wp.android.news.data.article.cache;

import android.util.Pair;

import j.c.f_2;
import pl.wp.android.news.data.realm.entity.RealmFeed;

final class PairHasRelatedCheck implements f_2 {

    private static final PairHasRelatedCheck INSTANCE = new PairHasRelatedCheck();

    private PairHasRelatedCheck() {
    }

    public static f_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object articleTuple) {
        Pair pair = (Pair) articleTuple;
        // False for null or empty extra tags; second must already be non-null, or getExtraTags
        // throws NullPointerException.
        return Boolean.valueOf((((RealmFeed) pair.second).getExtraTags() == null || ((RealmFeed) pair.second).getExtraTags().isEmpty()) ? false : true);
    }
}
