/*
 * Describes a live clip whose stream variants are WPTVUrl entries. It picks the playable entry by
 * a type containing "hls@live", ignoring quality. The pick is cached in wptvUrl, and its first
 * address gets an https: prefix when it has no scheme. getClipType reports the same constant as
 * LiveClip.
 */
package pl.melnolia.saggitarius.pojo.clip;

import java.util.ArrayList;

import pl.melnolia.saggitarius.customcomponent.player.ReturnType;

@SuppressWarnings ("unused")
public class WPTVClip extends Clip {
    private Integer hideMinimalAge = null;
    private Integer lid;
    private Integer mediaBrandId;
    private String mediaEmbed;
    private String mediaStreamType;
    private ArrayList<String> mediaTreeId;
    private WPTVUrl wptvUrl;
    private ArrayList<WPTVUrl> url;

    // Returns ReturnType.LiveClip, so code that branches on the clip type handles this clip on the
    // live path.
    @Override public ReturnType getClipType() {
        return ReturnType.LiveClip;
    }

    public Integer getHideMinimalAge() {
        return this.hideMinimalAge;
    }

    public Integer getLid() {
        return this.lid;
    }

    public Integer getMediaBrandId() {
        return this.mediaBrandId;
    }

    public String getMediaEmbed() {
        return this.mediaEmbed;
    }

    public String getMediaStreamType() {
        return this.mediaStreamType;
    }

    public ArrayList<String> getMediaTreeId() {
        return this.mediaTreeId;
    }

    public ArrayList<WPTVUrl> getUrl() {
        return this.url;
    }

    // Scans every entry, so the last entry whose type contains "hls@live" wins. For example, given
    // [mp4, hls@live A, hls@live B], B is returned. When none matches, null is returned and the
    // list is rescanned on the next call. setUrl must have been called first.
    public WPTVUrl getWPTVUrl() {
        if (this.wptvUrl == null) {
            for (WPTVUrl u : this.url) {
                if (u.getType().contains("hls@live")) {
                    this.wptvUrl = u;
                }

                // This check runs on every entry after a pick exists. Once the address starts with
                // "https:" it is left alone, so no double prefix builds up.
                if (this.wptvUrl != null) {

                    if ((!this.wptvUrl.getUrl().get(0).startsWith("http:")) && (!this.wptvUrl.getUrl().get(0).startsWith("https:"))) {
                        this.wptvUrl.setBasicUrl("https:" + this.wptvUrl.getBasicUrl());
                    }
                }
            }
        }
        return this.wptvUrl;
    }

    public void setHideMinimalAge(final Integer hideMinimalAge) {
        this.hideMinimalAge = hideMinimalAge;
    }

    public void setLid(final Integer lid) {
        this.lid = lid;
    }

    public void setMediaBrandId(final Integer mediaBrandId) {
        this.mediaBrandId = mediaBrandId;
    }

    public void setMediaEmbed(final String mediaEmbed) {
        this.mediaEmbed = mediaEmbed;
    }

    public void setMediaStreamType(final String mediaStreamType) {
        this.mediaStreamType = mediaStreamType;
    }

    public void setMediaTreeId(final ArrayList<String> mediaTreeId) {
        this.mediaTreeId = mediaTreeId;
    }

    public void setUrl(final ArrayList<WPTVUrl> url) {
        this.url = url;
    }
}
