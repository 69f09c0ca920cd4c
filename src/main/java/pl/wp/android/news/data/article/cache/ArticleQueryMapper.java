/*
 * Func1 that turns a RealmGroup into its model by delegating to the Converter given to of(...);
 * that converter is its only state, and a non-RealmGroup argument fails the cast.
 */
package pl.wp.android.news.data.article.cache;

import rx.functions.Func1;
import pl.wp.android.news.data.realm.entity.RealmGroup;
import pl.wp.android.news.data.converter.Converter;

final class ArticleQueryMapper implements Func1 {

    private final Converter mapper;

    private ArticleQueryMapper(Converter mapper) {
        this.mapper = mapper;
    }

    public static Func1 of(Converter converter) {
        return new ArticleQueryMapper(converter);
    }

    @Override
    public Object call(Object realmGroup) {
        return mapper.toModel((RealmGroup) realmGroup);
    }
}
