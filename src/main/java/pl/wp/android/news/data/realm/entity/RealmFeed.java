package pl.wp.android.news.data.realm.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import pl.wp.android.news.data.realm.RealmString;

/**
 * Realm entity for a feed; Realm needs the public no-argument constructor. Each one-letter method
 * reads or writes a single field, as its body shows.
 */
public class RealmFeed extends RealmObject {
    @PrimaryKey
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

    public String getName() {
        return name;
    }

    public void a(int position) {
        this.position = position;
    }

    public void a(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEntries(RealmList entries) {
        this.entries = entries;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void a(RealmTag tag) {
        this.tag = tag;
    }

    public void a(RealmLink link) {
        this.link = link;
    }

    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    public String getUrl() {
        return url;
    }

    public void b(long expiry) {
        this.expiry = expiry;
    }

    public void setTags(RealmList tags) {
        this.tags = tags;
    }

    public void b(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setItems(RealmList items) {
        this.items = items;
    }

    public void c(String description) {
        this.description = description;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setExtraTags(RealmList extraTags) {
        this.extraTags = extraTags;
    }

    public void d(String category) {
        this.category = category;
    }

    public RealmTag getTag() {
        return tag;
    }

    public void e(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getCategory() {
        return category;
    }

    public void f(String color) {
        this.color = color;
    }

    public RealmLink getLink() {
        return link;
    }

    public void g(String label) {
        this.label = label;
    }

    public long getExpiry() {
        return expiry;
    }

    public String getSourceName() {
        return sourceName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getColor() {
        return color;
    }

    public RealmList getEntries() {
        return entries;
    }

    public RealmList getTags() {
        return tags;
    }

    public int getPosition() {
        return position;
    }

    public String getLabel() {
        return label;
    }

    public RealmList getItems() {
        return items;
    }

    public RealmList getExtraTags() {
        return extraTags;
    }
}
