package pl.wp.android.news.data.realm.entity;

import io.realm.RealmObject;

/**
 * Realm entity for a labelled span. Nothing here checks that start is at most end.
 */
public class RealmTag extends RealmObject implements io.realm.g_2 {
    private int start;
    private int end;
    private String label;
    private String value;

    public RealmTag() {
        // default
    }

    public RealmTag(int start, int end, String label, String value) {
        a(start);
        b(end);
        a(label);
        setValue(value);
    }

    @Override
    public int a() {
        return start;
    }

    @Override
    public void a(int start) {
        this.start = start;
    }

    @Override
    public void a(String label) {
        this.label = label;
    }

    @Override
    public int b() {
        return end;
    }

    @Override
    public void b(int end) {
        this.end = end;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String c() {
        return label;
    }

    @Override
    public String d() {
        return value;
    }

    /**
     * The get* methods read through a(), b(), c() and d(), so they return the same values as those
     * accessors.
     */
    public int getStart() {
        return a();
    }

    public int getEnd() {
        return b();
    }

    public String getLabel() {
        return c();
    }

    public String getValue() {
        return d();
    }
}
