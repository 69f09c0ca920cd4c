/*
 * Collects feed values through chainable with* methods, each setting one field and returning this.
 * build() then hands the builder to the RealmFeed constructor, which reads the package-private
 * fields directly. Values not set keep Java defaults.
 */
package pl.wp.android.news.data.realm.entity;

import io.realm.RealmList;

import pl.wp.android.news.data.realm.RealmString;

public class RealmFeedBuilder {
    /**
     * Package-private so RealmFeed, in the same package, can read the fields without getters.
     */
    String name;
    String url;
    String description;
    long timestamp;

    RealmTag tag;
    String category;
    RealmLink link;
    long expiry;
    String sourceName;
    String color;
    RealmList<RealmRecord> entries;
    RealmList<RealmString> tags;
    int position;
    boolean enabled;
    String label;
    boolean flagged;
    RealmList<RealmHashedKey> items;
    RealmList<RealmString> extraTags;

    /**
     * Each call creates a new RealmFeed from the current values. Lists are passed by reference, so
     * feeds built from one builder share them.
     */
    public RealmFeed build() {
        return new RealmFeed(this);
    }

    public RealmFeedBuilder withPosition(int position) {
        this.position = position;
        return this;
    }

    public RealmFeedBuilder withExpiry(long expiry) {
        this.expiry = expiry;
        return this;
    }

    /**
     * Typed as RealmList<RealmRecord>, unlike RealmFeed.setEntries, which accepts any RealmList.
     */
    public RealmFeedBuilder withEntries(RealmList<RealmRecord> entries) {
        this.entries = entries;
        return this;
    }

    /**
     * Takes a Long and unboxes it into the long field, so passing null throws
     * NullPointerException.
     */
    public RealmFeedBuilder withTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public RealmFeedBuilder withName(String name) {
        this.name = name;
        return this;
    }

    public RealmFeedBuilder withTag(RealmTag tag) {
        this.tag = tag;
        return this;
    }

    public RealmFeedBuilder withLink(RealmLink link) {
        this.link = link;
        return this;
    }

    public RealmFeedBuilder withEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public RealmFeedBuilder withTags(RealmList<RealmString> tags) {
        this.tags = tags;
        return this;
    }

    public RealmFeedBuilder withUrl(String url) {
        this.url = url;
        return this;
    }

    public RealmFeedBuilder withFlagged(boolean flagged) {
        this.flagged = flagged;
        return this;
    }

    public RealmFeedBuilder withItems(RealmList<RealmHashedKey> items) {
        this.items = items;
        return this;
    }

    public RealmFeedBuilder withDescription(String description) {
        this.description = description;
        return this;
    }

    public RealmFeedBuilder withExtraTags(RealmList<RealmString> extraTags) {
        this.extraTags = extraTags;
        return this;
    }

    public RealmFeedBuilder withCategory(String category) {
        this.category = category;
        return this;
    }

    public RealmFeedBuilder withSourceName(String sourceName) {
        this.sourceName = sourceName;
        return this;
    }

    public RealmFeedBuilder withColor(String color) {
        this.color = color;
        return this;
    }

    public RealmFeedBuilder withLabel(String label) {
        this.label = label;
        return this;
    }
}
