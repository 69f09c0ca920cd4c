package pl.wp.player.model.builder;

import pl.wp.player.PlayerException;
import pl.wp.player.model.Clip;
import pl.wp.player.model.Preroll;

/*package*/ class PrerollAdBuilder extends AdBuilder {

    @Override
    public Clip build() {
        // At least one clip URL is required before building.
        if (clipUrls.isEmpty()) {
            throw new PlayerException("Clip url not set");
        }
        return new Preroll(clipUrls, trackingEventUrls, clickThroughUrl, adPool, segmentCount);
    }
}
