/*
 * Serializable data record for one gallery item, built either through the Builder or through the
 * no-argument constructor plus setters, which Gson can use when filling fields from JSON. Width
 * and height are stored in w and h and read through getWidth/getHeight. The item kind is read from
 * the JSON key "t".
 */
package pl.wp.android.gallery.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Entity implements Serializable {

    protected String url;
    protected String title;
    protected String author;
    /**
     * Plain integers with no validation; they stay 0 when never set.
     */
    protected int w;
    protected int h;
    @SerializedName("t")
    protected Type type;
    protected String description;

    public Entity() {
    }

    /**
     * Copies every builder field: url goes through setUrl, and the rest are assigned directly.
     */
    private Entity(Builder builder) {
        setUrl(builder.url);
        title = builder.title;
        author = builder.author;
        w = builder.w;
        h = builder.h;
        type = builder.type;
        description = builder.description;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public int getHeight() {
        return h;
    }

    public String getTitle() {
        return title;
    }

    public Type getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return w;
    }

    public void setHeight(int height) {
        this.h = height;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.w = width;
    }

    /**
     * Lowercase constant names match the string values Gson reads under "t".
     */
    public enum Type {
        video, image, slide, advert
    }

    /**
     * Builder fields that are never set stay null or 0 in the built Entity. Each build call makes
     * a new Entity from the current values, so one builder can produce several.
     */
    public static final class Builder {
        private String url;
        private String title;
        private String author;
        private int w;
        private int h;
        private Type type;
        private String description;

        private Builder() {
        }

        public Builder author(String val) {
            author = val;
            return this;
        }

        public Entity build() {
            return new Entity(this);
        }

        public Builder description(String val) {
            description = val;
            return this;
        }

        public Builder h(int val) {
            h = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder type(Type val) {
            type = val;
            return this;
        }

        public Builder url(String val) {
            url = val;
            return this;
        }

        public Builder w(int val) {
            w = val;
            return this;
        }
    }
}
