package pl.wp.android.news.data.article.cache;

import io.realm.ai;
import j.c.f_2;
import j.e_2;

/**
 * Casts the argument to ai and hands it to e_2.a as an Iterable; same body as
 * RealmResultsToObservableAlt.
 */
final class RealmResultsToObservable implements f_2 {

    private static final RealmResultsToObservable INSTANCE = new RealmResultsToObservable();

    private RealmResultsToObservable() {
    }

    public static f_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object realmResults) {
        return e_2.a((Iterable) (ai) realmResults);
    }
}
