/*
 * Pairs each Article with the stored RealmFeed whose "name" field equals the article id, looked up
 * in the Realm captured at construction.
 */
package pl.wp.android.news.data.article.cache;

import android.util.Pair;

import io.realm.Realm;
import rx.functions.Func1;
import pl.wp.android.news.data.realm.entity.RealmFeed;
import pl.wp.android.news.data.model.Article;

final class ArticlePairQuery implements Func1 {

    private final Realm realm;

    private ArticlePairQuery(Realm realm) {
        this.realm = realm;
    }

    public static Func1 of(Realm realm) {
        return new ArticlePairQuery(realm);
    }

    @Override
    public Object call(Object article) {
        Article article2 = (Article) article;
        // findFirst yields null when no row matches, which leaves a pair with a null second;
        // PairHasSecondCheck filters such pairs out later.
        RealmFeed feed = (RealmFeed) realm.where(RealmFeed.class).equalTo("name", article2.getId()).findFirst();
        return new Pair(article2, feed);
    }
}
