package pl.wp.android.news.data.article.cache;

import io.realm.ai;
import j.c.f_2;
import j.e_2;

/**
 * Same body as RealmResultsToObservable; fetchWithRealm applies it to the query result.
 */
final class RealmResultsToObservableAlt implements f_2 {

    private static final RealmResultsToObservableAlt INSTANCE = new RealmResultsToObservableAlt();

    private RealmResultsToObservableAlt() {
    }

    public static f_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object realmResults) {
        return e_2.a((Iterable) (ai) realmResults);
    }
}
