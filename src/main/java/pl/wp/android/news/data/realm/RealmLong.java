package pl.wp.android.news.data.realm;

import io.realm.RealmObject;
import io.realm.ad;

/**
 * Defines Long database entity.
 */
public class RealmLong extends RealmObject implements ad {

    /**
     * The public field and the accessors reach the same value; it may be null.
     */
    public Long value;

    @Override
    public Long a() {
        return value;
    }

    @Override
    public void a(Long s) {
        this.value = s;
    }
}
