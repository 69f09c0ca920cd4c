package pl.wp.android.news.data.realm.entity;

import io.realm.RealmObject;
import io.realm.o;

/**
 * a(String) and b(String) set first and last name, and c() reads photoUrl. The implicit
 * no-argument constructor serves Realm.
 */
public class RealmProfile extends RealmObject implements o {
    private String firstName;
    private String lastName;
    private String photoUrl;

    @Override
    public String a() {
        return firstName;
    }

    @Override
    public void a(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String b() {
        return lastName;
    }

    @Override
    public void b(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String c() {
        return photoUrl;
    }
}
