package pl.wp.android.news.data.realm.entity;

import io.realm.RealmObject;
import io.realm.k;

public class RealmHashedKey extends RealmObject implements k {
    /**
     * Holds key.hashCode(), set in the constructor. b(String) does not refresh it, so call
     * updateHash after changing key. The no-argument constructor leaves it at 0.
     */
    protected int hash;
    protected String name;
    protected String key;

    public RealmHashedKey() {
        // default
    }

    public RealmHashedKey(String key, String name) {
        b(key);
        a(name);
        updateHash();
    }

    @Override
    public int a() {
        return hash;
    }

    public void setHash(int hash) {
        this.hash = hash;
    }

    @Override
    public void a(String name) {
        this.name = name;
    }

    @Override
    public String b() {
        return name;
    }

    @Override
    public void b(String key) {
        this.key = key;
    }

    @Override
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
