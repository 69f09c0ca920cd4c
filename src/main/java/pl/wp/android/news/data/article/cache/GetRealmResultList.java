package pl.wp.android.news.data.article.cache;

import io.realm.ai;
import j.c.f_2;

/**
 * Stateless, so one shared instance serves every caller; the argument must be an ai.
 */
final class GetRealmResultList implements f_2 {

    private static final GetRealmResultList INSTANCE = new GetRealmResultList();

    private GetRealmResultList() {
    }

    public static f_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object results) {
        return ((ai) results).b();
    }
}
