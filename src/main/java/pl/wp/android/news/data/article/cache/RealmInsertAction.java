/*
 * Writes each emitted list of Realm objects with insertOrUpdate on the captured Realm; a write
 * transaction on that instance must be open when this is called.
 */
package pl.wp.android.news.data.article.cache;

import java.util.Collection;
import java.util.List;

import io.realm.Realm;
import rx.functions.Action1;

final class RealmInsertAction implements Action1 {

    private final Realm realm;

    private RealmInsertAction(Realm realm) {
        this.realm = realm;
    }

    public static Action1 of(Realm realm) {
        return new RealmInsertAction(realm);
    }

    @Override
    public void call(Object realmFeeds) {
        realm.insertOrUpdate((Collection) (List) realmFeeds);
    }
}
