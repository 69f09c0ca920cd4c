/*
 * Filter that passes an (Article, RealmFeed) pair only when the stored feed has extra tags to
 * merge.
 */
package pl.wp.android.news.data.article.cache;

import android.util.Pair;

import rx.functions.Func1;
import pl.wp.android.news.data.realm.entity.RealmFeed;

final class PairHasRelatedCheck implements Func1 {

    private static final PairHasRelatedCheck INSTANCE = new PairHasRelatedCheck();

    private PairHasRelatedCheck() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object articleTuple) {
        Pair pair = (Pair) articleTuple;
        // A null tag list and an empty one both give false; callers must drop pairs with a null
        // second first, as PairHasSecondCheck does, or this dereference fails.
        return Boolean.valueOf((((RealmFeed) pair.second).getExtraTags() == null || ((RealmFeed) pair.second).getExtraTags().isEmpty()) ? false : true);
    }
}
