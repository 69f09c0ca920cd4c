/*
 * Filter that keeps a pair only when its second element is non-null, which drops articles for
 * which ArticlePairQuery found no stored RealmFeed row.
 */
package pl.wp.android.news.data.article.cache;

import android.util.Pair;

import rx.functions.Func1;

final class PairHasSecondCheck implements Func1 {

    private static final PairHasSecondCheck INSTANCE = new PairHasSecondCheck();

    private PairHasSecondCheck() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object articleTuple) {
        return Boolean.valueOf(((Pair) articleTuple).second != null);
    }
}
