package pl.wp.android.news.data.article.cache;

import java.util.Collection;
import java.util.List;

import io.realm.x;
import j.c.b_2;

/**
 * Passes each emitted list, as a Collection, to a on the realm fixed at construction.
 */
final class RealmInsertAction implements b_2 {

    private final x realm;

    private RealmInsertAction(x realm) {
        this.realm = realm;
    }

    public static b_2 of(x realm) {
        return new RealmInsertAction(realm);
    }

    @Override
    public void call(Object realmFeeds) {
        realm.a((Collection) (List) realmFeeds);
    }
}
