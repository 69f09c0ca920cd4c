/*
 * Names two video qualities. Each one picks its url from ClipUrls and switches to the other, so
 * calling switchQuality twice returns the starting quality.
 */
package pl.wp.player.quality;

import pl.wp.player.model.ClipUrls;

public enum VideoQuality {
    HD {
        public String getCorrectQualityUrl(ClipUrls $receiver) {
            return $receiver.getHighQualityUrl();
        }

        public VideoQuality switchQuality() {
            return VideoQuality.LQ;
        }
    },
    LQ {
        public String getCorrectQualityUrl(ClipUrls $receiver) {
            return $receiver.getLowQualityUrl();
        }

        public VideoQuality switchQuality() {
            return VideoQuality.HD;
        }
    };

    public abstract String getCorrectQualityUrl(ClipUrls clipUrls);

    public abstract VideoQuality switchQuality();
}
