package pl.wp.android.news.data.realm.entity;

import io.realm.RealmObject;
import io.realm.s;

public class RealmGroupItem extends RealmObject implements s {
    public String title;
    public long createdAt;
    public RealmFeed settings;
    public String summary;
    public RealmTag tag;

    public RealmGroupItem() {
        // default
    }

    /**
     * Copies the feed's name into title and its timestamp into createdAt once, so later changes to
     * the feed do not update them. settings keeps a reference to the feed itself. A null feed
     * throws NullPointerException.
     */
    public RealmGroupItem(RealmFeed feed) {
        setTitle(feed.a());
        a(feed.d());

        a(feed);
    }

    @Override
    public String a() {
        return title;
    }

    @Override
    public void a(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void a(RealmFeed settings) {
        this.settings = settings;
    }

    @Override
    public void a(RealmTag tag) {
        this.tag = tag;
    }

    @Override
    public long b() {
        return createdAt;
    }

    @Override
    public void b(String summary) {
        this.summary = summary;
    }

    @Override
    public RealmFeed c() {
        return settings;
    }

    @Override
    public String d() {
        return summary;
    }

    @Override
    public RealmTag e() {
        return tag;
    }
}
