package pl.wp.android.news.data.realm.entity;

import io.realm.RealmObject;

/**
 * a(String) and b(String) set first and last name, and c() reads photoUrl. The implicit
 * no-argument constructor serves Realm.
 */
public class RealmProfile extends RealmObject {
    private String firstName;
    private String lastName;
    private String photoUrl;

    public String a() {
        return firstName;
    }

    public void a(String firstName) {
        this.firstName = firstName;
    }

    public String b() {
        return lastName;
    }

    public void b(String lastName) {
        this.lastName = lastName;
    }

    public String c() {
        return photoUrl;
    }
}
