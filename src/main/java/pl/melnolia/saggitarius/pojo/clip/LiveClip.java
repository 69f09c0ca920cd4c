/*
 * Describes a live-stream clip: it adds stream identifiers and a list of LiveUrl variants to the
 * shared clip metadata. It lazily picks one "HQ" and one "LQ" variant from that list. getHdUrl and
 * getSdUrl scan url, prefer an mp4 type and otherwise fall back to the first webm or hls match.
 * Each pick is cached in its own field and its first address gets an https: prefix when it has no
 * scheme. setUrl must run before either picker, because both iterate the list directly.
 */
package pl.melnolia.saggitarius.pojo.clip;

import java.util.ArrayList;

import pl.melnolia.saggitarius.customcomponent.player.ReturnType;

@SuppressWarnings ("unused")
public class LiveClip extends Clip {
    // Unlike MaterialClip, this clip carries the value as an Integer, not a Boolean.
    private Integer hideMinimalAge = null;
    private Integer lid;
    private Integer mediaBrandId;
    private String mediaEmbed;
    private String mediaStreamType;
    private ArrayList<String> mediaTreeId;
    // Caches filled by getHdUrl and getSdUrl. They have no setters, so the picks are made only
    // from url.
    private LiveUrl hdUrl;
    private LiveUrl sdUrl;
    private ArrayList<LiveUrl> url;

    @Override
    public ReturnType getClipType () {
        return ReturnType.LiveClip;
    }

    // The scan runs only while no pick is cached. If nothing matches, null is returned and the
    // list is scanned again on the next call.
    public LiveUrl getHdUrl () {
        if (this.hdUrl == null) {
            for (LiveUrl u : this.url) {
                if (u.getQuality().equals("HQ")) {
                    // An mp4 entry always replaces the current pick. For example, given [HQ hls,
                    // HQ webm, HQ mp4], the hls entry is picked first, the webm is skipped and the
                    // mp4 wins. With several HQ mp4 entries, the last one wins.
                    if (u.getType().contains("mp4")) {
                        this.hdUrl = u;
                    }
                    if (u.getType().contains("webm")) {
                        if (this.hdUrl == null) {
                            this.hdUrl = u;
                        }
                    }
                    if (u.getType().contains("hls")) {

                        if (this.hdUrl == null) {
                            this.hdUrl = u;
                        }
                    }
                    // This check runs for every HQ entry once a pick exists. Because a prefixed
                    // address starts with "https:", repeated checks never add a second prefix.
                    // setBasicUrl edits the LiveUrl's own list, so the change also shows through
                    // getUrl.
                    if (this.hdUrl != null) {

                        if ((!this.hdUrl.getUrl().get(0).startsWith("http:")) && (!this.hdUrl.getUrl().get(0).startsWith("https:"))) {
                            this.hdUrl.setBasicUrl("https:" + this.hdUrl.getBasicUrl());
                        }
                    }
                }
            }
        }
        return this.hdUrl;
    }

    public Integer getHideMinimalAge () {
        return this.hideMinimalAge;
    }

    public Integer getLid () {
        return this.lid;
    }

    public Integer getMediaBrandId () {
        return this.mediaBrandId;
    }

    public String getMediaEmbed () {
        return this.mediaEmbed;
    }

    public String getMediaStreamType () {
        return this.mediaStreamType;
    }

    public ArrayList<String> getMediaTreeId () {
        return this.mediaTreeId;
    }

    // Mirrors getHdUrl for "LQ" entries with the same mp4-first rule and fallbacks. It reads the
    // first address through getBasicUrl, which returns the same element.
    public LiveUrl getSdUrl () {
        if (this.sdUrl == null) {
            for (LiveUrl u : this.url) {
                if (u.getQuality().equals("LQ")) {
                    if (u.getType().contains("mp4")) {
                        this.sdUrl = u;
                    }
                    if (u.getType().contains("webm")) {
                        if (this.sdUrl == null) {
                            this.sdUrl = u;
                        }
                    }
                    if (u.getType().contains("hls")) {

                        if (this.sdUrl == null) {
                            this.sdUrl = u;
                        }
                    }
                    if (this.sdUrl != null) {

                        if ((!this.sdUrl.getBasicUrl().startsWith("http:")) && (!this.sdUrl.getBasicUrl().startsWith("https:"))) {
                            this.sdUrl.setBasicUrl("https:" + this.sdUrl.getBasicUrl());
                        }
                    }
                }
            }
        }
        return this.sdUrl;
    }

    public ArrayList<LiveUrl> getUrl () {
        return this.url;
    }

    public void setHideMinimalAge (final Integer hideMinimalAge) {
        this.hideMinimalAge = hideMinimalAge;
    }

    public void setLid (final Integer lid) {
        this.lid = lid;
    }

    public void setMediaBrandId (final Integer mediaBrandId) {
        this.mediaBrandId = mediaBrandId;
    }

    public void setMediaEmbed (final String mediaEmbed) {
        this.mediaEmbed = mediaEmbed;
    }

    public void setMediaStreamType (final String mediaStreamType) {
        this.mediaStreamType = mediaStreamType;
    }

    public void setMediaTreeId (final ArrayList<String> mediaTreeId) {
        this.mediaTreeId = mediaTreeId;
    }

    // Stores the caller's list itself, so later edits to that list are seen by the pickers.
    // Already cached picks are not cleared.
    public void setUrl (final ArrayList<LiveUrl> url) {
        this.url = url;
    }
}
