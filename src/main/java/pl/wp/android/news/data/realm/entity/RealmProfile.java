package pl.wp.android.news.data.realm.entity;

import io.realm.RealmObject;

/**
 * setFirstName(String) and setLastName(String) set first and last name, and getPhotoUrl() reads
 * photoUrl. The implicit no-argument constructor serves Realm.
 */
public class RealmProfile extends RealmObject {
    private String firstName;
    private String lastName;
    private String photoUrl;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
