/*
 * Holds one news article, either read by Gson (keys set by @SerializedName, other fields under
 * their own names) or assembled through the nested Builder, and turns its body elements into a
 * standalone HTML page. Getters for body, tags and entities return an empty list instead of null,
 * and getTitle supplies a placeholder, so display code can skip null checks. Equality and hashing
 * rest on the id alone, so sets and maps merge copies of one article that differ in other fields.
 * The nested Type enum maps the values of the t key to constants and back.
 */
package pl.wp.android.news.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import pl.wp.android.gallery.model.Entity;
import pl.wp.android.gallery.model.IGallery;

/**
 * Data structure describing single article
 */
@SuppressWarnings("WeakerAccess")
public class Article implements Serializable, IGallery {

    @SerializedName("id")
    private String id;
    /**
     * getTitle hides a null or empty value here behind a placeholder, but isValid and
     * getTitleRedacted read this field directly.
     */
    private String title;

    /**
     * Only null falls back to the title in getTitleRedacted, so an empty redacted title from the
     * feed comes back as an empty string.
     */
    @SerializedName("redacted_title")
    private String titleRedacted;

    private String url;
    private boolean live;
    private String source;
    private ArrayList<String> tags;
    private int opinionCount;
    private Author author;

    @SerializedName("t")
    private Type type;

    @SerializedName("img")
    private ArticleThumbnail image;
    private List<Entity> entities;

    /**
     * getTimestampInMillis reads this as seconds: 1500000000 becomes 1500000000000.
     */
    @SerializedName("ts")
    private long timestamp;

    @SerializedName("cid")
    private long categoryId;

    @SerializedName("original_id")
    private String originalId;

    private ArrayList<BodyElement> body;

    public static int POSITION_NOT_IN_TILESET = 1000;
    public static String VIDEO_LIVE_ARTICLE_ID = "video_live_from_tv_endpoint";

    /**
     * Starts as an empty set, but the setter and the builder store whatever reference they get,
     * null included, and the getter returns that same set.
     */
    private Set<String> relatedArticlesIds = new HashSet<>();

    public Article() {
        // default field initialization
    }

    // used in builder
    private Article(Builder builder) {
        // Every value is assigned by reference, so lists and sets passed to the builder are shared
        // with the article and with every other article built from the same builder.
        id = builder.id;
        originalId = builder.originalId;
        url = builder.url;
        categoryId = builder.categoryId;
        image = builder.image;
        source = builder.source;
        author = builder.author;
        timestamp = builder.timestamp;
        title = builder.title;
        titleRedacted = builder.titleRedacted;
        entities = builder.entities;
        tags = builder.tags;
        opinionCount = builder.opinionCount;
        type = builder.type;
        live = builder.live;
        body = builder.body;
        relatedArticlesIds = builder.relatedArticlesIds;
    }

    /**
     * Wraps the concatenated body in a complete HTML page with inline CSS (transparent background,
     * fixed font size and line height, images kept within the page width, one link color for every
     * link state) and a viewport tag that turns off user zoom; body data is inserted without
     * escaping.
     */
    private String getArticleFormattedContent() {
        return "<html>" +
                "<head>" +
                "<style>" +
                "body {" +
                "background:rgba(255,255,255,0);" +
                "line-height:25px;" +
                "font-size:19px;" +
                "font-family:'roboto';" +
                "max-width:100%;" +
                "margin:0;" +
                "word-wrap:break-word;" +
                "overflow: auto" +
                "}" +
                "img{display: inline;height: auto;max-width: 100%;}" +
                "a:link{color:#3498db;}" +
                "a:visited{color:#3498db;}" +
                "a:hover{color:#3498db;}" +
                "a:active{color:#3498db;}" +
                "</style>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                "</head>" +
                "<body>" +
                renderBody() +
                "</body>" +
                "</html>";
    }

    /**
     * A non-null list comes back as the same object, so edits reach the caller's list; a null list
     * gives a new empty one that is not stored anywhere.
     */
    public static <T> List<T> getSafeList(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * Creates builder to build {@link Article}.
     *
     * @return created builder
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    private String renderBody() {

        StringBuilder renderedBody = new StringBuilder();

        // Appends each element's data in list order through the no-argument getData, so iframe
        // %width% and %height% placeholders stay in place and no type filter such as isRenderable
        // is applied.
        for (BodyElement bodyElement : getBody()) {
            renderedBody.append(bodyElement.getData());
        }

        return renderedBody.toString();
    }

    /**
     * Only the argument is lowercased, with the default locale, so a stored tag Sport never
     * matches, while a stored sport matches both sport and Sport; a null argument throws
     * NullPointerException.
     */
    public boolean containsTag(String tag) {
        return tags != null && tags.contains(tag.toLowerCase());
    }

    @Override
    public boolean equals(Object o) {
        // Compares ids only, so two articles with the same id but different titles are equal; an
        // article whose id is null is never equal to anything.
        return o != null && id != null
                && o instanceof Article && id.equals(((Article) o).getId());
    }

    public Author getAuthor() {
        return author;
    }

    public ArrayList<BodyElement> getBody() {
        return body == null ? new ArrayList<BodyElement>() : body;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getContentWithVideo() {
        return getArticleFormattedContent();
    }

    @Override
    public List<Entity> getEntities() {
        return getSafeList(entities);
    }


    public String getId() {
        return id;
    }

    public ArticleThumbnail getImage() {
        return image;
    }

    public String getImageUrl() {
        return image != null ? image.getUrl() : null;
    }

    public int getOpinionCount() {
        return opinionCount;
    }

    public String getOriginalId() {
        return originalId;
    }

    public Set<String> getRelatedArticlesIds() {
        return relatedArticlesIds;
    }

    public String getSource() {
        return source;
    }

    public ArrayList<String> getTags() {
        return tags == null ? new ArrayList<String>() : tags;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTimestampInMillis() {
        return timestamp * 1000;
    }

    public String getTitle() {
        // Because of this placeholder the result is never null or empty, which means the title
        // check in ArticleValidator cannot fail through this getter.
        return title == null || title.isEmpty() ? "Artykuł" : title;
    }

    /** Returns redacted article title. Falls back to normal title. */
    public String getTitleRedacted() {
        // Falls back to the raw title field rather than getTitle, so the result can be null or
        // empty where getTitle would give the placeholder.
        return titleRedacted == null ? title : titleRedacted;
    }

    public Type getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public boolean isLive() {
        return live;
    }

    public boolean isValid() {
        // A lighter check than ArticleValidator: an empty title or id passes here, and the URL,
        // thumbnail, entities and body are not looked at.
        return title != null && getId() != null && type != null;
    }

    public boolean isVideo() {
        return type == Type.VIDEO;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(ArticleThumbnail image) {
        this.image = image;
    }

    public void setRedactedTitle(String redactedTitle) {
        this.titleRedacted = redactedTitle;
    }

    public void setRelatedArticlesIds(Set<String> relatedArticlesIds) {
        this.relatedArticlesIds = relatedArticlesIds;
    }

    @SuppressWarnings("unused")
    public enum Type {
        @SerializedName("external") EXTERNAL,
        @SerializedName("gallery") GALLERY,
        @SerializedName("slideshow") SLIDESHOW,
        @SerializedName("video") VIDEO,
        @SerializedName("article") ARTICLE;

        @Override
        public String toString() {
            // Locale.ENGLISH keeps the result the same on every device; under a Turkish default
            // locale SLIDESHOW would lowercase to a dotless-i spelling that fromString would
            // reject.
            return super.toString().toLowerCase(Locale.ENGLISH);
        }

        public static Type fromString(String string) {
            // Accepts any letter case, so VIDEO, Video and video all give VIDEO; any other text
            // throws IllegalArgumentException, and a null argument throws NullPointerException at
            // toLowerCase.
            switch (string.toLowerCase(Locale.ENGLISH)) {
                case "external":
                    return EXTERNAL;
                case "gallery":
                    return GALLERY;
                case "slideshow":
                    return SLIDESHOW;
                case "video":
                    return VIDEO;
                case "article":
                    return ARTICLE;
                default:
                    throw new IllegalArgumentException("Unknown type: " + string);
            }
        }
    }

    /**
     * Builder to build {@link Article}.
     */
    @SuppressWarnings("unused")
    public static final class Builder {
        private String id;
        private String originalId;
        private String url;
        private long categoryId;
        private ArticleThumbnail image;
        private String source;
        private Author author;
        private long timestamp;
        private String title;
        private String titleRedacted;
        private List<Entity> entities;
        private ArrayList<String> tags;
        private int opinionCount;
        private Type type;
        private boolean live;
        private ArrayList<BodyElement> body;
        private Set<String> relatedArticlesIds = new HashSet<>();
        private int tilesetPosition = POSITION_NOT_IN_TILESET;

        /**
         * Private, so builders come only from Article.newBuilder; each setter returns this for
         * chaining, and build can be called more than once, each call making a new Article from
         * the current values.
         */
        private Builder() {
        }

        public Builder author(Author val) {
            author = val;
            return this;
        }

        public Builder body(ArrayList<BodyElement> val) {
            body = val;
            return this;
        }

        public Article build() {
            return new Article(this);
        }

        public Builder categoryId(long val) {
            categoryId = val;
            return this;
        }

        public Builder entities(List<Entity> val) {
            entities = val;
            return this;
        }

        public Builder id(String val) {
            id = val;
            return this;
        }

        public Builder image(ArticleThumbnail val) {
            image = val;
            return this;
        }

        public Builder live(boolean val) {
            live = val;
            return this;
        }

        public Builder opinionCount(int val) {
            opinionCount = val;
            return this;
        }

        public Builder originalId(String val) {
            originalId = val;
            return this;
        }

        public Builder relatedArticlesIds(Set<String> relatedArticlesIds) {
            this.relatedArticlesIds = relatedArticlesIds;
            return this;
        }

        public Builder source(String val) {
            source = val;
            return this;
        }

        public Builder tags(ArrayList<String> val) {
            tags = val;
            return this;
        }

        public Builder tilesetPosition(int val) {
            tilesetPosition = val;
            return this;
        }

        public Builder timestamp(long val) {
            timestamp = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder titleRedacted(String val) {
            titleRedacted = val;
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
    }
}
