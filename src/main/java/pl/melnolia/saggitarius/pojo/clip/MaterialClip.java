/*
 * Describes an on-demand clip: it adds a list of MaterialUrl variants to the shared clip metadata
 * and lazily picks one "HQ" and one "LQ" variant. A type containing "mobile" is preferred;
 * otherwise the first webm or mp4 match is used. The pick is cached and its address gets an https:
 * prefix when it has no scheme. setUrl must run before the pickers, which iterate the list
 * directly.
 */
package pl.melnolia.saggitarius.pojo.clip;

import java.util.ArrayList;

import pl.melnolia.saggitarius.customcomponent.player.ReturnType;

@SuppressWarnings ("unused")
public class MaterialClip extends Clip {
    // This clip carries the value as a Boolean, whereas LiveClip and WPTVClip carry an Integer.
    private Boolean hideMinimalAge = null;
    private MaterialUrl hdUrl;
    private MaterialUrl sdUrl;
    private ArrayList<MaterialUrl> url;

    @Override
    public ReturnType getClipType () {
        return ReturnType.MaterialClip;
    }

    // Any "mobile" entry replaces the current pick. For example, given [HQ mp4, HQ mobile], the
    // mp4 is picked first and then replaced. With no "mobile" entry, the earliest webm or mp4 HQ
    // entry stays. When nothing matches, null is returned and the list is rescanned on the next
    // call.
    public MaterialUrl getHdUrl () {
        if (this.hdUrl == null) {
            for (final MaterialUrl u : this.url) {
                if (u.getQuality().equals("HQ")) {
                    if (u.getType().contains("mobile")) {
                        this.hdUrl = u;
                    }
                    if (u.getType().contains("webm")) {
                        if (this.hdUrl == null) {
                            this.hdUrl = u;
                        }
                    }
                    if (u.getType().contains("mp4")) {
                        if (this.hdUrl == null) {
                            this.hdUrl = u;
                        }
                    }

                    // The prefix is written into the MaterialUrl object itself, so the same entry
                    // read through getUrl also shows the https: form.
                    if (this.hdUrl != null) {

                        if ((!this.hdUrl.getUrl().startsWith("http:")) && (!this.hdUrl.getUrl().startsWith("https:"))) {
                            this.hdUrl.setUrl("https:" + this.hdUrl.getUrl());
                        }
                    }
                }
            }
        }
        return this.hdUrl;
    }

    public Boolean getHideMinimalAge () {
        return this.hideMinimalAge;
    }

    // Mirrors getHdUrl for "LQ" entries with the same mobile-first rule.
    public MaterialUrl getSdUrl () {
        if (this.sdUrl == null) {
            for (final MaterialUrl u : this.url) {
                if (u.getQuality().equals("LQ")) {
                    if (u.getType().contains("mobile")) {
                        this.sdUrl = u;
                    }
                    if (u.getType().contains("webm")) {
                        if (this.sdUrl == null) {
                            this.sdUrl = u;
                        }
                    }
                    if (u.getType().contains("mp4")) {
                        if (this.sdUrl == null) {
                            this.sdUrl = u;
                        }
                    }

                    if (this.sdUrl != null) {

                        if ((!this.sdUrl.getUrl().startsWith("http:")) && (!this.sdUrl.getUrl().startsWith("https:"))) {
                            this.sdUrl.setUrl("https:" + this.sdUrl.getUrl());
                        }
                    }
                }
            }
        }
        return this.sdUrl;
    }

    public ArrayList<MaterialUrl> getUrl () {
        return this.url;
    }

    public void setHideMinimalAge (final Boolean hideMinimalAge) {
        this.hideMinimalAge = hideMinimalAge;
    }

    // Copies the list, so later changes to the caller's list do not reach the pickers. The
    // MaterialUrl objects inside the list are still shared.
    public void setUrl (final ArrayList<MaterialUrl> url) {
        this.url = new ArrayList<>(url);
    }
}
