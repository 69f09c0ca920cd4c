package pl.wp.android.news.data.realm.entity;

import io.realm.RealmList;
import io.realm.RealmObject;

import pl.wp.android.news.data.realm.RealmString;

/**
 * Realm entity for a feed; Realm needs the public no-argument constructor. Each one-letter method
 * reads or writes a single field, as its body shows.
 */
public class RealmFeed extends RealmObject implements io.realm.e_2 {
    public String name;
    public String url;
    public String description;
    public long timestamp;

    public RealmTag tag;
    public String category;
    public RealmLink link;
    public long expiry;
    public String sourceName;
    public boolean enabled;
    public String color;
    public RealmList<RealmRecord> entries;
    public RealmList<RealmString> tags;
    public int position;
    public String label;
    public RealmList<RealmHashedKey> items;
    public RealmList<RealmString> extraTags;

    public RealmFeed() {
        // default
    }

    public RealmFeed(RealmFeedBuilder builder) {
        setName(builder.name);
        b(builder.url);
        c(builder.description);
        // Overloads are picked by argument type: a(int) sets position, a(long) timestamp,
        // a(boolean) enabled, a(RealmTag) tag and a(RealmLink) link. Changing a builder field's
        // type silently sends it to another field.
        a(builder.timestamp);

        a(builder.tag);
        d(builder.category);
        a(builder.link);
        // b(long) sets expiry, while b(String) sets url.
        b(builder.expiry);
        e(builder.sourceName);
        f(builder.color);
        setEntries(builder.entries);
        setTags(builder.tags);
        a(builder.position);
        g(builder.label);
        a(builder.flagged);
        setItems(builder.items);
        setExtraTags(builder.extraTags);
    }

    @Override
    public String a() {
        return name;
    }

    @Override
    public void a(int position) {
        this.position = position;
    }

    @Override
    public void a(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEntries(RealmList entries) {
        this.entries = entries;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void a(RealmTag tag) {
        this.tag = tag;
    }

    @Override
    public void a(RealmLink link) {
        this.link = link;
    }

    @Override
    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String b() {
        return url;
    }

    @Override
    public void b(long expiry) {
        this.expiry = expiry;
    }

    public void setTags(RealmList tags) {
        this.tags = tags;
    }

    @Override
    public void b(String url) {
        this.url = url;
    }

    @Override
    public String c() {
        return description;
    }

    public void setItems(RealmList items) {
        this.items = items;
    }

    @Override
    public void c(String description) {
        this.description = description;
    }

    /**
     * Getter letters do not pair with setter letters. For example, d() returns timestamp while
     * d(String) sets category.
     */
    @Override
    public long d() {
        return timestamp;
    }

    public void setExtraTags(RealmList extraTags) {
        this.extraTags = extraTags;
    }

    @Override
    public void d(String category) {
        this.category = category;
    }

    @Override
    public RealmTag e() {
        return tag;
    }

    @Override
    public void e(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public String f() {
        return category;
    }

    @Override
    public void f(String color) {
        this.color = color;
    }

    @Override
    public RealmLink g() {
        return link;
    }

    @Override
    public void g(String label) {
        this.label = label;
    }

    /**
     * Returns expiry, which is set by b(long).
     */
    @Override
    public long h() {
        return expiry;
    }

    @Override
    public String i() {
        return sourceName;
    }

    @Override
    public boolean j() {
        return enabled;
    }

    @Override
    public String k() {
        return color;
    }

    @Override
    public RealmList l() {
        return entries;
    }

    @Override
    public RealmList m() {
        return tags;
    }

    @Override
    public int n() {
        return position;
    }

    @Override
    public String o() {
        return label;
    }

    @Override
    public RealmList p() {
        return items;
    }

    @Override
    public RealmList q() {
        return extraTags;
    }
}
