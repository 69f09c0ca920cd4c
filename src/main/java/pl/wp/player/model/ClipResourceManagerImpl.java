/*
 * Keeps the current ClipResources (current clip, main video, queued ads) and decides what plays
 * next: chooseNextClip takes the first queued ad while the segment budget allows, otherwise the
 * main video, and replaces the whole resources object each time. finishedPlaying must follow each
 * played clip, since it adds that clip's segments to the running total and latches hasPlayedAd
 * once a non-main clip has played; both values then steer later choices. Tracking and
 * click-through calls act only when the current clip is an Advertisement or Clickable, and the
 * metadata getters read the main video.
 */
package pl.wp.player.model;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Objects;

import pl.wp.player.tracking.EventTracker;
import pl.wp.player.view.UrlOpener;
import pl.wp.player.view.controls.AgeRating;
import pl.wp.player.view.controls.ClipLayoutInitData;

public final class ClipResourceManagerImpl implements ClipResourceManager {

    private final EventTracker trackingEventService;
    private final UrlOpener browserService;
    /**
     * Null until setClipResources or after removeSavedClipInformation; most getters then return
     * null, false or a default.
     */
    private ClipResources clipResources;
    /**
     * Set only by finishedPlaying and never cleared here; once true, an ad list without a maximum
     * stops offering ads.
     */
    private boolean hasPlayedAd;
    /**
     * Segments of the clip chosen last; 0 when that was the main video.
     */
    private int currentSegmentCount;
    /**
     * Sum of segments of finished clips, compared against the maximum segment count.
     */
    private int totalSegmentCount;

    public ClipResourceManagerImpl(EventTracker trackingEventService, UrlOpener browserService) {
        this.trackingEventService = trackingEventService;
        this.browserService = browserService;
    }

    /**
     * Returns null unless the current clip is Clickable.
     */
    private String getClickThroughUrl() {
        Object currentClip = (clipResources != null) ? clipResources.getCurrentClip() : null;
        if (!(currentClip instanceof Clickable)) {
            currentClip = null;
        }
        Clickable clickableClip = (Clickable) currentClip;
        return (clickableClip != null) ? clickableClip.getClickThroughUrl() : null;
    }

    private List<String> getEventTrackingUrls(ClipEvent event) {
        Object currentClip = (clipResources != null) ? clipResources.getCurrentClip() : null;
        if (!(currentClip instanceof Advertisement)) {
            currentClip = null;
        }
        Advertisement advertisement = (Advertisement) currentClip;
        List<String> eventTrackingUrls = (advertisement != null) ? advertisement.getEventTrackingUrls(event) : null;
        // Non-ad clips and null lists fall back to CollectionsKt.emptyList().
        return (eventTrackingUrls != null) ? eventTrackingUrls : CollectionsKt.emptyList();
    }

    private MainClip getMainVideo() {
        return (clipResources != null) ? clipResources.getMainVideo() : null;
    }

    private Integer getMaxSegmentCount() {
        AdsInfo adsInfo = (clipResources != null) ? clipResources.getAdsInfo() : null;
        return (adsInfo != null) ? adsInfo.getMaxSegmentCount() : null;
    }

    /**
     * Called only after isNextClipAd found the list non-empty; first throws on an empty list.
     */
    private Clip getNextAd() {
        AdsInfo adsInfo = (clipResources != null) ? clipResources.getAdsInfo() : null;
        List<Clip> adClips = (adsInfo != null) ? adsInfo.getAds() : null;
        return (adClips != null) ? CollectionsKt.first(adClips) : null;
    }

    /**
     * Yields 0 when there are no ads, the first ad is not Segmented, or its count is null.
     */
    private int getNextSegmentCount() {
        AdsInfo adsInfo = (clipResources != null) ? clipResources.getAdsInfo() : null;
        List<Clip> remainingAds = (adsInfo != null) ? adsInfo.getAds() : null;

        Object nextAd = (remainingAds != null) ? CollectionsKt.firstOrNull(remainingAds) : null;
        if (!(nextAd instanceof Segmented)) {
            nextAd = null;
        }
        Segmented nextSegmentedAd = (Segmented) nextAd;

        Number segmentCount = (nextSegmentedAd != null) ? nextSegmentedAd.getSegmentCount() : null;
        return (segmentCount != null) ? segmentCount.intValue() : 0;
    }

    /**
     * Drops the ad about to play, so the queue shrinks by one per ad choice; empty when there is
     * no ads info.
     */
    private List<Clip> getRemainingAds() {
        AdsInfo adsInfo = (clipResources != null) ? clipResources.getAdsInfo() : null;
        List<Clip> adClips = (adsInfo != null) ? adsInfo.getAds() : null;
        List<Clip> remainingAds = (adClips != null) ? CollectionsKt.drop(adClips, 1) : null;
        return (remainingAds != null) ? remainingAds : CollectionsKt.emptyList();
    }

    private boolean isNextClipAd() {
        AdsInfo adsInfo = (clipResources != null) ? clipResources.getAdsInfo() : null;
        if (adsInfo == null) {
            return false;
        }

        // With no maximum, ads are offered only until one has played; after that the bound falls
        // back to -1, which any non-negative total exceeds.
        boolean areSegmentsUnlimited = (adsInfo.getMaxSegmentCount() == null) && !hasPlayedAd;
        boolean hasAdsLeft = !adsInfo.getAds().isEmpty();

        // Example: maximum 3, 1 segment already played, next ad has 2: 1+2=3 <= 3, so it plays;
        // with 3 segments, 4 > 3 and the main video is chosen.
        return hasAdsLeft && (areSegmentsUnlimited || ((totalSegmentCount + getNextSegmentCount()) <= (adsInfo.getMaxSegmentCount() != null ? adsInfo.getMaxSegmentCount() : -1)));
    }

    @Override
    public void chooseNextClip() {
        if (isNextClipAd()) {
            // Read before clipResources is replaced, because afterwards the first queued ad is a
            // different one.
            currentSegmentCount = getNextSegmentCount();
            // All constructor arguments are evaluated from the old resources before the
            // assignment, so the ad taken and the ads dropped match.
            clipResources = new ClipResources(getNextAd(), getMainVideo(), new AdsInfo(getMaxSegmentCount(), getRemainingAds()));
        } else {
            currentSegmentCount = 0;
            // The main video becomes current with an empty ad queue, so later calls keep choosing
            // it.
            clipResources = new ClipResources(getMainVideo(), getMainVideo(), new AdsInfo(getMaxSegmentCount(), CollectionsKt.emptyList()));
        }
    }

    @Override
    public void finishedPlaying() {
        // Adds 0 after the main video, since chooseNextClip zeroes the count for it.
        totalSegmentCount += currentSegmentCount;
        if (!hasPlayedAd) {
            // Compared with equals against the main video; any other current clip counts as an ad.
            hasPlayedAd = !Objects.equals((clipResources != null) ? clipResources.getCurrentClip() : null, getMainVideo());
        }
    }

    public final UrlOpener getBrowserService() {
        return browserService;
    }

    @Override
    public String getClipCover() {
        MainClip mainVideo = getMainVideo();
        return (mainVideo != null) ? mainVideo.getScreenshotUrl() : null;
    }

    @Override
    public ClipLayoutInitData getClipLayoutInitData() {
        Clip currentClip = (clipResources != null) ? clipResources.getCurrentClip() : null;
        // Throws when no resources are set or the current clip is null.
        if (currentClip == null) {
            throw new NullPointerException();
        }
        return currentClip.getClipLayoutInitData();
    }

    @Override
    public ClipResources getClipResources() {
        return clipResources;
    }

    @Override
    public String getMainVideoDescription() {
        MainClip mainVideo = getMainVideo();
        return (mainVideo != null) ? mainVideo.getDescription() : null;
    }

    @Override
    public AgeRating getMainVideoMinimalAge() {
        MainClip mainVideo = getMainVideo();
        AgeRating ageRating = (mainVideo != null) ? mainVideo.getMinimalAge() : null;
        return (ageRating != null) ? ageRating : AgeRating.DEFAULT;
    }

    @Override
    public String getMainVideoTitle() {
        MainClip mainVideo = getMainVideo();
        return (mainVideo != null) ? mainVideo.getTitle() : null;
    }

    public final EventTracker getTrackingEventService() {
        return trackingEventService;
    }

    @Override
    public boolean hasMoreToPlay() {
        // Delegates to ClipResources, passing whether an ad has played; false when nothing is set.
        return (clipResources != null) ? clipResources.hasMoreToPlay(hasPlayedAd) : false;
    }

    @Override
    public boolean isMainVideoLiveStream() {
        // False when no main video is set.
        return (getMainVideo() instanceof LiveStream);
    }

    @Override
    public void onClickThrough() {
        String clickThroughUrl = getClickThroughUrl();
        // Opens only for a Clickable current clip with a non-null URL.
        if (clickThroughUrl != null) {
            browserService.open(clickThroughUrl);
        }
    }

    @Override
    public void removeSavedClipInformation() {
        // Only the resources are dropped; totalSegmentCount and hasPlayedAd keep their values.
        clipResources = null;
    }

    @Override
    public void setClipResources(ClipResources clipResources) {
        this.clipResources = clipResources;
    }

    @Override
    public void trackEvent(ClipEvent event) {
        // Sends one tracking call per URL; non-ad clips yield an empty list, so nothing is sent.
        for (String trackingUrl : getEventTrackingUrls(event)) {
            trackingEventService.trackEventUrl(trackingUrl);
        }
    }

    @Override
    public boolean wasClipInfoRetrieved() {
        return (clipResources != null);
    }
}
