/*
 * Serializable image data with getters only, filled through a Builder. The Builder writes straight
 * into one instance that it creates up front, and build returns that same instance. So a setter
 * called after build still changes the thumbnail already returned, and calling build twice gives
 * the same object. Any field that is never set stays 0 or null.
 */
package pl.wp.android.news.data.model;

import java.io.Serializable;

/**
 * The article's image: its url, its size in pixels and its author, as the API sends them.
 */
public class ArticleThumbnail implements Serializable {

    private String url;
    private int width;
    private int height;
    private String author;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getAuthor() {
        return author;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * This one instance is shared by every setter call and every build() call.
         */
        private final ArticleThumbnail thumbnail = new ArticleThumbnail();

        public Builder url(String val) {
            thumbnail.url = val;
            return this;
        }

        public Builder width(int val) {
            thumbnail.width = val;
            return this;
        }

        public Builder height(int val) {
            thumbnail.height = val;
            return this;
        }

        public Builder author(String val) {
            thumbnail.author = val;
            return this;
        }

        public ArticleThumbnail build() {
            return thumbnail;
        }
    }
}
