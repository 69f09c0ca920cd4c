package pl.wp.android.news.data.realm.entity;

import io.realm.RealmObject;

public class RealmHashedKey extends RealmObject {
    /**
     * Holds key.hashCode(), set in the constructor. setKey(String) does not refresh it, so call
     * updateHash after changing key. The no-argument constructor leaves it at 0.
     */
    protected int hash;
    protected String name;
    protected String key;

    public RealmHashedKey() {
        // default
    }

    public RealmHashedKey(String key, String name) {
        setKey(key);
        setName(name);
        updateHash();
    }

    public int getHash() {
        return hash;
    }

    public void setHash(int hash) {
        this.hash = hash;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String b() {
        return name;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String c() {
        return key;
    }

    public String getName() {
        return b();
    }

    public String getKey() {
        return c();
    }

    /**
     * Throws NullPointerException when key is null.
     */
    public void updateHash() {
        setHash(c().hashCode());
    }
}
