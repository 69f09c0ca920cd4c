/*
 * Builds a Preroll from the collected URLs, click-through, ad pool and segment count; build throws
 * PlayerException2 if no clip URL was set.
 */
package pl.wp.player.model.builder;

import pl.wp.player.PlayerException2;
import pl.wp.player.model.Clip;
import pl.wp.player.model.Preroll;

/*package*/ class PrerollAdBuilder extends AdBuilder {

    @Override
    public Clip build() {
        if (clipUrls.isEmpty()) {
            throw new PlayerException2("Clip url not set");
        }
        return new Preroll(clipUrls, trackingEventUrls, clickThroughUrl, adPool, segmentCount);
    }
}
