package pl.wp.android.news.data.article.cache;

import android.util.Pair;

import io.realm.x;
import j.c.f_2;
import pl.wp.android.news.data.realm.entity.RealmFeed;
import pl.wp.android.news.data.model.Article;

/**
 * Pairs each article with the stored RealmFeed of the same id, looked up on the captured instance.
 */
final class ArticlePairQuery implements f_2 {

    private final x realm;

    private ArticlePairQuery(x realm) {
        this.realm = realm;
    }

    public static f_2 of(x realm) {
        return new ArticlePairQuery(realm);
    }

    @Override
    public Object call(Object article) {
        Article article2 = (Article) article;
        // The pair's second may be null, which PairHasSecondCheck tests later in the chain.
        RealmFeed feed = (RealmFeed) realm.a(RealmFeed.class).a("id", article2.getId()).e();
        return new Pair(article2, feed);
    }
}
