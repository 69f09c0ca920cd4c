/*
 * Realm entity pairing an href string with a label; both stay null after the no-argument
 * constructor Realm uses.
 */
package pl.wp.android.news.data.realm.entity;

import io.realm.RealmObject;

public class RealmLink extends RealmObject {
    public String href;
    public String label;

    public RealmLink() {
        // default
    }

    /**
     * Takes label first, then href.
     */
    public RealmLink(String label, String href) {
        setLabel(label);
        setHref(href);
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
