package pl.wp.android.news.data.realm.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.q;

/**
 * Realm entity holding a member list and its update time. a() returns updatedAt and b() returns
 * members. setMembers takes a raw RealmList, so element types are not checked at compile time.
 */
public class RealmGroup extends RealmObject implements q {
    public long updatedAt;
    public RealmList<RealmGroupItem> members;

    public RealmGroup() {
        // default
    }

    public RealmGroup(long updatedAt, RealmList<RealmGroupItem> members) {
        setUpdatedAt(updatedAt);
        setMembers(members);
    }

    @Override
    public long a() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setMembers(RealmList members) {
        this.members = members;
    }

    @Override
    public RealmList b() {
        return members;
    }
}
