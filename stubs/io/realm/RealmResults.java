/*
 * Stand-in for Realm Java's io.realm.RealmResults (see io.realm.Realm here): the objects a
 * RealmQuery found, in its order.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends ArrayList<E> {

    private final Realm realm;

    RealmResults(Realm realm, List<E> rows) {
        super(rows);
        this.realm = realm;
    }

    /**
     * Deletes these objects from the store (inside a transaction only); true when there were any.
     */
    public boolean deleteAllFromRealm() {
        boolean any = !isEmpty();
        realm.delete(this);
        clear();
        return any;
    }
}
