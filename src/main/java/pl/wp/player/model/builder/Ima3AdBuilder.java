/*
 * Builds an Ima3Ad from the ad XML URL given at creation plus the segment count; the
 * tracking-event and click-through setters are overridden to throw UnsupportedOperationException.
 */
package pl.wp.player.model.builder;

import pl.wp.player.model.Clip;
import pl.wp.player.model.ClipEvent;
import pl.wp.player.model.Ima3Ad;

/*package*/ class Ima3AdBuilder extends AdBuilder {

    private String ima3Url;

    /*package*/ Ima3AdBuilder(String ima3Url) {
        this.ima3Url = ima3Url;
    }

    @Override
    public Clip build() {
        return new Ima3Ad(ima3Url, segmentCount);
    }

    @Override
    public AdBuilder addEventUrl(ClipEvent clipEvent, String url) {
        throw new UnsupportedOperationException("Ima3 builder does not support tracking events.");
    }

    @Override
    public AdBuilder setClickThroughUrl(String clickThrough) {
        throw new UnsupportedOperationException("Ima3 builder does not support clicks through.");
    }
}
