/*
 * An immutable value describing one player event: its type, whether it concerns an ad, the clip
 * URL, and media timing, quality, source, ids and buffering. Every field is set once by the
 * constructor and most are exposed through getters; equals, hashCode and toString cover all
 * sixteen fields alike, so two events are equal exactly when each field matches.
 */
package pl.wp.player;

/**
 * Model of a player's event.
 */
public final class PlayerEvent {

    /**
     * May be null; hashCode then uses 0 for it and equals matches it only with another null type.
     */
    private final PlayerEventType type;
    private final boolean isAd;
    private final boolean isIma3;
    private final String clipUrl;
    /**
     * The Integer fields may be null, unlike the primitive ones, and equals and hashCode treat
     * null as a value of its own.
     */
    private final Integer adCount;

    /**
     * Compared with == in equals and folded to 32 bits in hashCode.
     */
    private final long mediaTimeMs;
    private final long mediaTotalTimeMs;
    /**
     * Free-text media attributes compared with String.equals, so case and whitespace must match
     * exactly.
     */
    private final String mediaQuality;
    private final String mediaPlayerSource;
    private final String mediaOwner;
    private final Integer mediaAdRequest;
    private final String mediaAdForm;
    private final Integer mediaId;
    private final Integer mediaAdBlockSegmentCount;
    private final String mediaStreamType;
    /**
     * Read only by toString, equals and hashCode within this class.
     */
    private final int mediaBufferPercentage;

    /**
     * No argument is checked or copied; nulls are stored as given and every reference field is
     * returned as is.
     */
    public PlayerEvent(PlayerEventType type,
                       boolean isAd,
                       boolean isIma3,
                       String clipUrl,
                       Integer adCount,
                       long mediaTimeMs,
                       long mediaTotalTimeMs,
                       String mediaQuality,
                       String mediaPlayerSource,
                       String mediaOwner,
                       Integer mediaAdRequest,
                       String mediaAdForm,
                       Integer mediaId,
                       Integer mediaAdBlockSegmentCount,
                       String mediaStreamType,
                       int mediaBufferPercentage) {
        this.type = type;
        this.isAd = isAd;
        this.isIma3 = isIma3;
        this.clipUrl = clipUrl;
        this.adCount = adCount;
        this.mediaTimeMs = mediaTimeMs;
        this.mediaTotalTimeMs = mediaTotalTimeMs;
        this.mediaQuality = mediaQuality;
        this.mediaPlayerSource = mediaPlayerSource;
        this.mediaOwner = mediaOwner;
        this.mediaAdRequest = mediaAdRequest;
        this.mediaAdForm = mediaAdForm;
        this.mediaId = mediaId;
        this.mediaAdBlockSegmentCount = mediaAdBlockSegmentCount;
        this.mediaStreamType = mediaStreamType;
        this.mediaBufferPercentage = mediaBufferPercentage;
    }

    public PlayerEventType getType() {
        return type;
    }

    public boolean isAd() {
        return isAd;
    }

    public boolean isIma3() {
        return isIma3;
    }

    public String getClipUrl() {
        return clipUrl;
    }

    public Integer getAdCount() {
        return adCount;
    }

    public long getMediaTimeMs() {
        return mediaTimeMs;
    }

    public long getMediaTotalTimeMs() {
        return mediaTotalTimeMs;
    }

    public String getMediaQuality() {
        return mediaQuality;
    }

    public String getMediaPlayerSource() {
        return mediaPlayerSource;
    }

    public String getMediaOwner() {
        return mediaOwner;
    }

    public Integer getMediaAdRequest() {
        return mediaAdRequest;
    }

    public String getMediaAdForm() {
        return mediaAdForm;
    }

    public Integer getMediaId() {
        return mediaId;
    }

    public Integer getMediaAdBlockSegmentCount() {
        return mediaAdBlockSegmentCount;
    }

    public String getMediaStreamType() {
        return mediaStreamType;
    }

    /**
     * Lists every field in declaration order, numbers in decimal and booleans as true or false.
     */
    @Override
    public String toString() {
        // String fields appear unquoted, so a null field and the text "null" print the same.
        return "PlayerEvent(" +
                "type=" + type +
                ", isAd=" + isAd +
                ", isIma3=" + isIma3 +
                ", clipUrl=" + clipUrl +
                ", adCount=" + adCount +
                ", mediaTimeMs=" + mediaTimeMs +
                ", mediaTotalTimeMs=" + mediaTotalTimeMs +
                ", mediaQuality=" + mediaQuality +
                ", mediaPlayerSource=" + mediaPlayerSource +
                ", mediaOwner=" + mediaOwner +
                ", mediaAdRequest=" + mediaAdRequest +
                ", mediaAdForm=" + mediaAdForm +
                ", mediaId=" + mediaId +
                ", mediaAdBlockSegmentCount=" + mediaAdBlockSegmentCount +
                ", mediaStreamType=" + mediaStreamType +
                ", mediaBufferPercentage=" + mediaBufferPercentage +
                ')';
    }

    /**
     * Built from exactly the fields equals compares, so equal events always share a hash code.
     */
    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds one field's hash, with null counting 0 and booleans
        // 1 or 0.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (isAd ? 1 : 0);
        result = 31 * result + (isIma3 ? 1 : 0);
        result = 31 * result + (clipUrl != null ? clipUrl.hashCode() : 0);
        result = 31 * result + (adCount != null ? adCount.hashCode() : 0);
        // A long is folded by xoring its high and low halves: for 4294967297 both halves are 1, so
        // it contributes 0.
        result = 31 * result + (int) (mediaTimeMs ^ (mediaTimeMs >>> 32));
        result = 31 * result + (int) (mediaTotalTimeMs ^ (mediaTotalTimeMs >>> 32));
        result = 31 * result + (mediaQuality != null ? mediaQuality.hashCode() : 0);
        result = 31 * result + (mediaPlayerSource != null ? mediaPlayerSource.hashCode() : 0);
        result = 31 * result + (mediaOwner != null ? mediaOwner.hashCode() : 0);
        result = 31 * result + (mediaAdRequest != null ? mediaAdRequest.hashCode() : 0);
        result = 31 * result + (mediaAdForm != null ? mediaAdForm.hashCode() : 0);
        result = 31 * result + (mediaId != null ? mediaId.hashCode() : 0);
        result = 31 * result + (mediaAdBlockSegmentCount != null ? mediaAdBlockSegmentCount.hashCode() : 0);
        result = 31 * result + (mediaStreamType != null ? mediaStreamType.hashCode() : 0);
        // The percentage is added as its int value with no further mixing.
        result = 31 * result + (mediaBufferPercentage);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference skips the field comparison.
        if (this == o) return true;
        // Since the class is final, instanceof accepts only PlayerEvent itself; it also returns
        // false for null.
        if (!(o instanceof PlayerEvent)) return false;

        PlayerEvent that = (PlayerEvent) o;

        // Each reference field is null-safe: two nulls match, one null does not; boxed Integers
        // use equals, so values outside the small-integer cache still compare by value.
        return (type != null ? type.equals(that.type) : that.type == null) &&
                isAd == that.isAd &&
                isIma3 == that.isIma3 &&
                (clipUrl != null ? clipUrl.equals(that.clipUrl) : that.clipUrl == null) &&
                (adCount != null ? adCount.equals(that.adCount) : that.adCount == null) &&
                mediaTimeMs == that.mediaTimeMs &&
                mediaTotalTimeMs == that.mediaTotalTimeMs &&
                (mediaQuality != null ? mediaQuality.equals(that.mediaQuality) : that.mediaQuality == null) &&
                (mediaPlayerSource != null ? mediaPlayerSource.equals(that.mediaPlayerSource) : that.mediaPlayerSource == null) &&
                (mediaOwner != null ? mediaOwner.equals(that.mediaOwner) : that.mediaOwner == null) &&
                (mediaAdRequest != null ? mediaAdRequest.equals(that.mediaAdRequest) : that.mediaAdRequest == null) &&
                (mediaAdForm != null ? mediaAdForm.equals(that.mediaAdForm) : that.mediaAdForm == null) &&
                (mediaId != null ? mediaId.equals(that.mediaId) : that.mediaId == null) &&
                (mediaAdBlockSegmentCount != null ? mediaAdBlockSegmentCount.equals(that.mediaAdBlockSegmentCount) : that.mediaAdBlockSegmentCount == null) &&
                (mediaStreamType != null ? mediaStreamType.equals(that.mediaStreamType) : that.mediaStreamType == null) &&
                (mediaBufferPercentage == that.mediaBufferPercentage);
    }
}
