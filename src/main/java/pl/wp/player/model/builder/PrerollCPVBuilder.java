/*
 * Like the preroll builder but also passes a skip offset in milliseconds, fixed when the factory
 * creates the builder; build throws PlayerException2 without a clip URL.
 */
package pl.wp.player.model.builder;

import pl.wp.player.PlayerException2;
import pl.wp.player.model.Clip;
import pl.wp.player.model.PrerollCPV;

/*package*/ class PrerollCPVBuilder extends AdBuilder {

    private final long skipOffsetInMillis;

    /*package*/ PrerollCPVBuilder(long skipOffsetInMillis) {
        this.skipOffsetInMillis = skipOffsetInMillis;
    }

    @Override
    public Clip build() {
        if (clipUrls.isEmpty()) {
            throw new PlayerException2("Clip url not set");
        }
        return new PrerollCPV(skipOffsetInMillis, clipUrls, trackingEventUrls, clickThroughUrl, adPool, segmentCount);
    }
}
