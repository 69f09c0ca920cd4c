/*
 * Realm entity that wraps one nullable Long in its public value field.
 */
package pl.wp.android.news.data.realm;

import io.realm.RealmObject;

/**
 * Defines Long database entity.
 */
public class RealmLong extends RealmObject {

    public Long value;

    public Long getValue() {
        return value;
    }

    public void setValue(Long s) {
        this.value = s;
    }
}
