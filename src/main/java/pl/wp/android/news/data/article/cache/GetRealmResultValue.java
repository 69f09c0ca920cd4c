package pl.wp.android.news.data.article.cache;

import io.realm.ai;
import j.c.f_2;

/**
 * Same body as GetRealmResultList; LoadArticlesCallback applies it to each query result.
 */
final class GetRealmResultValue implements f_2 {

    private static final GetRealmResultValue INSTANCE = new GetRealmResultValue();

    private GetRealmResultValue() {
    }

    public static f_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object results) {
        return ((ai) results).b();
    }
}
