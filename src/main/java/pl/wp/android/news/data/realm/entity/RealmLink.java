package pl.wp.android.news.data.realm.entity;

import io.realm.RealmObject;

public class RealmLink extends RealmObject implements io.realm.i_2 {
    public String href;
    public String label;

    public RealmLink() {
        // default
    }

    /**
     * Takes label first, then href. a() returns href and b() returns label.
     */
    public RealmLink(String label, String href) {
        b(label);
        setHref(href);
    }

    @Override
    public String a() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    @Override
    public String b() {
        return label;
    }

    @Override
    public void b(String label) {
        this.label = label;
    }
}
