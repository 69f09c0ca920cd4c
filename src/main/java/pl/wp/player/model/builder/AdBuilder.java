/*
 * Fluent builder for ad clips: static factories pick a package-private subclass per ad type, and
 * setters collect the click-through URL, clip URLs, per-event tracking URLs, ad pool and segment
 * count into package-visible fields. Each subclass's build() turns those fields into its Clip.
 * Setters return this so calls chain before build.
 */
package pl.wp.player.model.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.wp.player.model.Clip;
import pl.wp.player.model.ClipEvent;
import pl.wp.player.util.NonNullUtils;

public abstract class AdBuilder {

    String clickThroughUrl;
    /**
     * Replaced wholesale by setClipUrls; the preroll and midroll builders reject an empty list in
     * build().
     */
    List<String> clipUrls = new ArrayList<>();
    Map<ClipEvent, List<String>> trackingEventUrls = new HashMap<>();
    String adPool;
    Integer segmentCount;

    /*package*/ AdBuilder() {
    }

    public static AdBuilder ima3(String adXmlUrl) {
        return new Ima3AdBuilder(adXmlUrl);
    }
    public static AdBuilder midrollAudio() {
        return new MidrollAudioBuilder();
    }
    public static AdBuilder preroll() {
        return new PrerollAdBuilder();
    }
    public static AdBuilder prerollCPV(long skipOffsetInMillis) {
        return new PrerollCPVBuilder(skipOffsetInMillis);
    }

    /**
     * Appends, so repeated calls for one event build a list: Start with a then b gives [a, b];
     * duplicates are kept.
     */
    public AdBuilder addEventUrl(ClipEvent clipEvent, String url) {
        // reuse the list already stored for this event, or start a new one
        List<String> urls = NonNullUtils.firstNonNull(new List[]{trackingEventUrls.get(clipEvent), new ArrayList<>()});
        urls.add(url);
        // Needed when the list is new; for an existing list it stores the same object again.
        trackingEventUrls.put(clipEvent, urls);
        return this;
    }
    public abstract Clip build();
    public AdBuilder setClickThroughUrl(String clickThroughUrl) {
        this.clickThroughUrl = clickThroughUrl;
        return this;
    }

    public AdBuilder setAdPool(String adPool) {
        this.adPool = adPool;
        return this;
    }

    public AdBuilder setClipUrl(String clipUrl) {
        return setClipUrls(Collections.singletonList(clipUrl));
    }

    public AdBuilder setClipUrls(List<String> clipUrls) {
        this.clipUrls.clear();
        this.clipUrls.addAll(clipUrls);
        return this;
    }

    public AdBuilder setSegmentCount(Integer segmentCount) {
        this.segmentCount = segmentCount;
        return this;
    }
}
