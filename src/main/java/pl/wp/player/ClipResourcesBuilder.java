/*
 * Assembles a ClipResources from an optional URL. Without a URL the result carries no clip, only
 * ads info; with one it wraps a regular clip using default clip info. Instances come only from
 * create, and buildFromUrl chains setUrl and build in one call.
 */
package pl.wp.player;

import java.util.ArrayList;
import java.util.List;

import pl.wp.player.model.AdsInfo;
import pl.wp.player.model.Clip;
import pl.wp.player.model.ClipInfo;
import pl.wp.player.model.ClipResources;
import pl.wp.player.model.ClipUrls;
import pl.wp.player.model.RegularClip;
import pl.wp.player.view.controls.AgeRating;

public class ClipResourcesBuilder {

    private ClipUrls clipUrls;
    private List<Clip> clips = new ArrayList<>();
    private ClipInfo clipInfo = defaultClipInfo();
    private Integer adPosition = null;

    private ClipResourcesBuilder() {
    }

    public static ClipResourcesBuilder create() {
        return new ClipResourcesBuilder();
    }

    public static ClipResources buildFromUrl(String url) {
        return create()
                .setUrl(url)
                .build();
    }

    private static ClipInfo defaultClipInfo() {
        // Every field is null except the age rating, which is AgeRating.DEFAULT.
        return new ClipInfo(
                null,
                null,
                null,
                AgeRating.DEFAULT,
                null,
                null,
                null
        );
    }

    public ClipResourcesBuilder setUrl(String url) {
        // The same URL fills both ClipUrls arguments; calling again replaces the earlier URL.
        clipUrls = new ClipUrls(url, url);
        return this;
    }

    public ClipResources build() {
        return clipUrls != null ?
             new ClipResources(new RegularClip(clipInfo, clipUrls), new AdsInfo(adPosition, clips)) :
             new ClipResources(null, new AdsInfo(adPosition, clips));
    }
}
