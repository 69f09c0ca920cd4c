/*
 * Holds the metadata that every kind of media clip shares, as plain mutable properties that a
 * parser or caller fills through the setters. Subclasses add their own stream-address lists and
 * report their kind through getClipType. Almost all fields are wrapper types, so an unset value
 * reads back as null rather than a default. The screenshot address is the one property with logic:
 * both its setter and its getter turn a scheme-less value into an https: address, so any non-null
 * screenshot that is read back carries a scheme.
 */
package pl.melnolia.saggitarius.pojo.clip;

import pl.melnolia.saggitarius.customcomponent.player.ReturnType;

@SuppressWarnings ("unused")
public abstract class Clip {
    private Boolean adv;
    private String categories;
    private String description;
    private Integer drastic;
    private Integer duration;
    private String durationDesc;
    private Boolean embedAllowed;
    private Boolean geoTargetAllow;
    private Integer mediaBroadcasting;
    private String mediaCategory;
    private String mediaCreateDate;
    private String mediaOwner;
    // The only primitive field, so when no value is set it reads back as 0 rather than null.
    // Callers cannot tell "absent" from an explicit 0.
    private int mediaPBICategory;
    private String mediaPlayerSource;
    private String mediaProgram;
    private String mediaSource;
    private Integer mediaSourceOrigin;
    private String mediaTags;
    private Integer mid;
    private Integer minimalAge = null;
    private String screenshot;
    private String source;
    private String tags;
    private String title = null;
    private String titleUrl;

    public Boolean getAdv () {
        return this.adv;
    }

    public String getCategories () {
        return this.categories;
    }

    // Each subclass returns a fixed ReturnType constant, so callers can branch on the clip kind
    // without instanceof checks.
    public abstract ReturnType getClipType ();

    public String getDescription () {
        return this.description;
    }

    public Integer getDrastic () {
        return this.drastic;
    }

    public Integer getDuration () {
        return this.duration;
    }

    public String getDurationDesc () {
        return this.durationDesc;
    }

    public Boolean getEmbedAllowed () {
        return this.embedAllowed;
    }

    public Boolean getGeoTargetAllow () {
        return this.geoTargetAllow;
    }

    public Integer getMediaBroadcasting () {
        return this.mediaBroadcasting;
    }

    public String getMediaCategory () {
        return this.mediaCategory;
    }

    public String getMediaCreateDate () {
        return this.mediaCreateDate;
    }

    public String getMediaOwner () {
        return this.mediaOwner;
    }

    public int getMediaPBICategory () {
        return this.mediaPBICategory;
    }

    public String getMediaPlayerSource () {
        return this.mediaPlayerSource;
    }

    public String getMediaProgram () {
        return this.mediaProgram;
    }

    public String getMediaSource () {
        return this.mediaSource;
    }

    public Integer getMediaSourceOrigin () {
        return this.mediaSourceOrigin;
    }

    public String getMediaTags () {
        return this.mediaTags;
    }

    public Integer getMid () {
        return this.mid;
    }

    public Integer getMinimalAge () {
        return this.minimalAge;
    }

    // Repeats the setter's normalisation. This covers a value that reached the field without going
    // through setScreenshot.
    public String getScreenshot () {
        if ((this.screenshot != null) && (!this.screenshot.startsWith("http:")) && (!this.screenshot.startsWith("https:"))) {
            this.screenshot = "https:" + this.screenshot;
        }
        return this.screenshot;
    }

    public String getSource () {
        return this.source;
    }

    public String getTags () {
        return this.tags;
    }

    public String getTitle () {
        return this.title;
    }

    public String getTitleUrl () {
        return this.titleUrl;
    }

    public void setAdv (final Boolean adv) {
        this.adv = adv;
    }

    public void setCategories (final String categories) {
        this.categories = categories;
    }

    public void setDescription (final String description) {
        this.description = description;
    }

    public void setDrastic (final Integer drastic) {
        this.drastic = drastic;
    }

    public void setDuration (final Integer duration) {

        this.duration = duration;
    }

    public void setDurationDesc (final String durationDesc) {

        this.durationDesc = durationDesc;
    }

    public void setEmbedAllowed (final Boolean embedAllowed) {

        this.embedAllowed = embedAllowed;
    }

    public void setGeoTargetAllow (final Boolean geoTargetAllow) {

        this.geoTargetAllow = geoTargetAllow;
    }

    public void setMediaBroadcasting (final Integer mediaBroadcasting) {

        this.mediaBroadcasting = mediaBroadcasting;
    }

    public void setMediaCategory (final String mediaCategory) {

        this.mediaCategory = mediaCategory;
    }

    public void setMediaCreateDate (final String mediaCreateDate) {

        this.mediaCreateDate = mediaCreateDate;
    }

    public void setMediaOwner (final String mediaOwner) {

        this.mediaOwner = mediaOwner;
    }

    public void setMediaPBICategory (final int mediaPBICategory) {

        this.mediaPBICategory = mediaPBICategory;
    }

    public void setMediaPlayerSource (final String mediaPlayerSource) {

        this.mediaPlayerSource = mediaPlayerSource;
    }

    public void setMediaProgram (final String mediaProgram) {

        this.mediaProgram = mediaProgram;
    }

    public void setMediaSource (final String mediaSource) {

        this.mediaSource = mediaSource;
    }

    public void setMediaSourceOrigin (final Integer mediaSourceOrigin) {

        this.mediaSourceOrigin = mediaSourceOrigin;
    }

    public void setMediaTags (final String mediaTags) {

        this.mediaTags = mediaTags;
    }

    public void setMid (final Integer mid) {

        this.mid = mid;
    }

    public void setMinimalAge (final Integer minimalAge) {

        this.minimalAge = minimalAge;
    }

    // Stores the value first and then normalises it in place. A null argument is stored as null
    // and skips the prefix step.
    public void setScreenshot (final String screenshot) {
        this.screenshot = screenshot;
        if ((this.screenshot != null) && (!this.screenshot.startsWith("http:")) && (!this.screenshot.startsWith("https:"))) {
            this.screenshot = "https:" + this.screenshot;
        }
    }

    public void setSource (final String source) {

        this.source = source;
    }

    public void setTags (final String tags) {

        this.tags = tags;
    }

    public void setTitle (final String title) {

        this.title = title;
    }

    public void setTitleUrl (final String titleUrl) {

        this.titleUrl = titleUrl;
    }
}
