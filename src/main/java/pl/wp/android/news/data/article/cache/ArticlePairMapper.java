/*
 * Func1 that converts each RealmFeed row into its model through the Converter given to of(...);
 * ArticleRepositoryImpl.fetchWithRealm uses it as the per-row map step.
 */
package pl.wp.android.news.data.article.cache;

import rx.functions.Func1;
import pl.wp.android.news.data.realm.entity.RealmFeed;
import pl.wp.android.news.data.converter.Converter;

final class ArticlePairMapper implements Func1 {

    private final Converter cache;

    private ArticlePairMapper(Converter cache) {
        this.cache = cache;
    }

    public static Func1 of(Converter converter) {
        return new ArticlePairMapper(converter);
    }

    @Override
    public Object call(Object realmFeed) {
        return cache.toModel((RealmFeed) realmFeed);
    }
}
