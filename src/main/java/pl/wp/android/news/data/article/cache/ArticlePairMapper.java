package pl.wp.android.news.data.article.cache;

import j.c.f_2;
import pl.wp.android.news.data.realm.entity.RealmFeed;
import pl.wp.android.news.data.converter.Converter;

/**
 * Despite the name it returns no Pair: each RealmFeed becomes a model through cache.toModel.
 */
final class ArticlePairMapper implements f_2 {

    private final Converter cache;

    private ArticlePairMapper(Converter cache) {
        this.cache = cache;
    }

    public static f_2 of(Converter converter) {
        return new ArticlePairMapper(converter);
    }

    @Override
    public Object call(Object realmFeed) {
        return cache.toModel((RealmFeed) realmFeed);
    }
}
