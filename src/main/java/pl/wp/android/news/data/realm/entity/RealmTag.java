/*
 * Realm entity with int start and end and String label and value. The named getters return these
 * fields through a(), b(), c() and d(), which read start, end, label and value.
 */
package pl.wp.android.news.data.realm.entity;

import io.realm.RealmObject;

public class RealmTag extends RealmObject {
    private int start;
    private int end;
    private String label;
    private String value;

    public RealmTag() {
        // default
    }

    /**
     * Sets the fields in argument order; nothing checks that start is at most end.
     */
    public RealmTag(int start, int end, String label, String value) {
        setStart(start);
        setEnd(end);
        setLabel(label);
        setValue(value);
    }

    public int a() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int b() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String c() {
        return label;
    }

    public String d() {
        return value;
    }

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
