package pl.wp.android.news.data.realm.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity holding a member list and its update time. getUpdatedAt() returns updatedAt and
 * getMembers() returns members. setMembers takes a raw RealmList, so element types are not
 * checked at compile time.
 */
public class RealmGroup extends RealmObject {
    @PrimaryKey
    public long updatedAt;
    public RealmList<RealmGroupItem> members;

    public RealmGroup() {
        // default
    }

    public RealmGroup(long updatedAt, RealmList<RealmGroupItem> members) {
        setUpdatedAt(updatedAt);
        setMembers(members);
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setMembers(RealmList members) {
        this.members = members;
    }

    public RealmList getMembers() {
        return members;
    }
}
