package pl.wp.android.news.data.article.cache;

import io.realm.RealmResults;
import rx.functions.Func1;
import rx.Observable;

/**
 * Casts the argument to RealmResults and hands it to Observable.from as an Iterable; same body as
 * RealmResultsToObservableAlt.
 */
final class RealmResultsToObservable implements Func1 {

    private static final RealmResultsToObservable INSTANCE = new RealmResultsToObservable();

    private RealmResultsToObservable() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object realmResults) {
        return Observable.from((Iterable) (RealmResults) realmResults);
    }
}
