/*
 * Realm entity holding a feed's name, url and description, a long timestamp and expiry, further
 * string, int and boolean fields, and lists of records, string tags and hashed keys. Instances
 * come from the no-argument constructor or from RealmFeedBuilder.build(), which passes the builder
 * to the copying constructor. RealmGroupItem takes its title and createdAt from this entity's name
 * and timestamp.
 */
package pl.wp.android.news.data.realm.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import pl.wp.android.news.data.realm.RealmString;

/**
 * Realm entity for a feed; Realm needs the public no-argument constructor. Each accessor reads or
 * writes a single field, as its body shows.
 */
public class RealmFeed extends RealmObject {
    /**
     * Realm's primary key, so no two stored feeds may share a name; it also becomes
     * RealmGroupItem's title.
     */
    @PrimaryKey
    public String name;
    public String url;
    public String description;
    /**
     * Copied into RealmGroupItem.createdAt by that class's constructor.
     */
    public long timestamp;

    public RealmTag tag;
    public String category;
    public RealmLink link;
    public long expiry;
    public String sourceName;
    public boolean enabled;
    public String color;
    /**
     * The list fields are typed, but their setters and getters use raw RealmList, so wrong element
     * types are not caught at compile time.
     */
    public RealmList<RealmRecord> entries;
    public RealmList<RealmString> tags;
    public int position;
    public String label;
    public RealmList<RealmHashedKey> items;
    public RealmList<RealmString> extraTags;

    public RealmFeed() {
        // default
    }

    /**
     * Copies the builder's values through the setters. Lists are assigned by reference, so the
     * feed and the builder share them, and values never set on the builder arrive as null, 0 or
     * false.
     */
    public RealmFeed(RealmFeedBuilder builder) {
        setName(builder.name);
        setUrl(builder.url);
        setDescription(builder.description);
        setTimestamp(builder.timestamp);

        setTag(builder.tag);
        setCategory(builder.category);
        setLink(builder.link);
        setExpiry(builder.expiry);
        setSourceName(builder.sourceName);
        setColor(builder.color);
        setEntries(builder.entries);
        setTags(builder.tags);
        setPosition(builder.position);
        setLabel(builder.label);
        setEnabled(builder.enabled);
        setItems(builder.items);
        setExtraTags(builder.extraTags);
    }

    public String getName() {
        return name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEntries(RealmList entries) {
        this.entries = entries;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(RealmTag tag) {
        this.tag = tag;
    }

    public void setLink(RealmLink link) {
        this.link = link;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getUrl() {
        return url;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public void setTags(RealmList tags) {
        this.tags = tags;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setItems(RealmList items) {
        this.items = items;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setExtraTags(RealmList extraTags) {
        this.extraTags = extraTags;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public RealmTag getTag() {
        return tag;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getCategory() {
        return category;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public RealmLink getLink() {
        return link;
    }

    public void setLabel(String label) {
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

    /**
     * Returns the raw list, so callers must cast its elements themselves; the field declares them
     * as RealmRecord.
     */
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
