/*
 * Main, non-ad video: a Clip that also carries clip info, quality-specific URLs and metadata.
 * DefaultImpls holds static helpers, each taking the clip as $this, that read description, owner,
 * player source, minimal age, screenshot and title from getClipInfo(). The resource URL is picked
 * by asking the VideoQuality for the one matching getClipUrls().
 */
package pl.wp.player.model;

import pl.wp.player.quality.VideoQuality;
import pl.wp.player.view.controls.AgeRating;
import pl.wp.player.view.controls.ClipLayoutInitData;

public interface MainClip extends Clip {

    ClipInfo getClipInfo();
    @Override
    ClipLayoutInitData getClipLayoutInitData();
    ClipUrls getClipUrls();
    String getDescription();
    String getMediaOwner();
    String getMediaPlayerSource();
    AgeRating getMinimalAge();
    String getResourceUrl(VideoQuality videoQuality);
    String getScreenshotUrl();
    String getTitle();


    /* DefaultImpls */

    public static final class DefaultImpls {

        /**
         * Returns ClipLayoutInitData.Companion.getDefault() for every main clip, whatever its contents.
         */
        public static ClipLayoutInitData getClipLayoutInitData(MainClip $this) {
            return ClipLayoutInitData.Companion.getDefault();
        }

        /**
         * Each info helper calls getClipInfo() afresh and reads one field, so it expects a
         * non-null ClipInfo.
         */
        public static String getDescription(MainClip $this) {
            return $this.getClipInfo().getDescription();
        }

        public static String getMediaOwner(MainClip $this) {
            return $this.getClipInfo().getMediaOwner();
        }

        public static String getMediaPlayerSource(MainClip $this) {
            return $this.getClipInfo().getMediaPlayerSource();
        }

        public static AgeRating getMinimalAge(MainClip $this) {
            return $this.getClipInfo().getMinimalAge();
        }

        public static String getResourceUrl(MainClip $this, VideoQuality videoQuality) {
            // The quality object, not the clip, decides which entry of ClipUrls matches.
            String correctQualityUrl = videoQuality.getCorrectQualityUrl($this.getClipUrls());
            return correctQualityUrl;
        }

        public static String getScreenshotUrl(MainClip $this) {
            return $this.getClipInfo().getScreenshotUrl();
        }

        public static String getTitle(MainClip $this) {
            return $this.getClipInfo().getTitle();
        }
    }
}
