/*
 * Builds a MidrollAudio from clip URLs, tracking URLs, ad pool and segment count, throwing
 * PlayerException2 when no clip URL was set; no click-through URL is passed.
 */
package pl.wp.player.model.builder;

import pl.wp.player.PlayerException2;
import pl.wp.player.model.Clip;
import pl.wp.player.model.MidrollAudio;

/*package*/ class MidrollAudioBuilder extends AdBuilder {

    @Override
    public Clip build() {
        if (clipUrls.isEmpty()) {
            throw new PlayerException2("Clip url not set");
        }
        return new MidrollAudio(clipUrls, trackingEventUrls, adPool, segmentCount);
    }
}
