/*
 * Flattening step that turns a RealmResults into an Observable emitting each row in order;
 * fetchWithRealm uses it with flatMap so the rows are mapped one by one.
 */
package pl.wp.android.news.data.article.cache;

import io.realm.RealmResults;
import rx.functions.Func1;
import rx.Observable;

final class RealmResultsToObservableAlt implements Func1 {

    private static final RealmResultsToObservableAlt INSTANCE = new RealmResultsToObservableAlt();

    private RealmResultsToObservableAlt() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object realmResults) {
        return Observable.from((Iterable) (RealmResults) realmResults);
    }
}
