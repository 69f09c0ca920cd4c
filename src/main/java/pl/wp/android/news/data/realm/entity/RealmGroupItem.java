/*
 * Realm entity for one group member: a title, a creation time, a summary, a tag and a reference to
 * the RealmFeed it was built from.
 */
package pl.wp.android.news.data.realm.entity;

import io.realm.RealmObject;

public class RealmGroupItem extends RealmObject {
    public String title;
    public long createdAt;
    public RealmFeed settings;
    public String summary;
    public RealmTag tag;

    public RealmGroupItem() {
        // default
    }

    /**
     * Takes title and createdAt from the feed's name and timestamp and keeps the feed itself as
     * settings. Summary and tag stay null until set.
     */
    public RealmGroupItem(RealmFeed feed) {
        setTitle(feed.getName());
        setCreatedAt(feed.getTimestamp());

        setSettings(feed);
    }

    public String getTitle() {
        return title;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSettings(RealmFeed settings) {
        this.settings = settings;
    }

    public void setTag(RealmTag tag) {
        this.tag = tag;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public RealmFeed getSettings() {
        return settings;
    }

    public String getSummary() {
        return summary;
    }

    public RealmTag getTag() {
        return tag;
    }
}
