/*
 * Player-facing contract for choosing between ads and the main video, reporting ad events and
 * exposing main-video metadata. chooseNextClip and finishedPlaying bracket each played clip, and
 * the data comes from what setClipResources supplied.
 */
package pl.wp.player.model;

import pl.wp.player.view.controls.AgeRating;
import pl.wp.player.view.controls.ClipLayoutInitData;

public interface ClipResourceManager {

    void chooseNextClip();
    void finishedPlaying();
    String getClipCover();
    ClipLayoutInitData getClipLayoutInitData();
    ClipResources getClipResources();
    String getMainVideoDescription();
    AgeRating getMainVideoMinimalAge();
    String getMainVideoTitle();
    boolean hasMoreToPlay();
    boolean isMainVideoLiveStream();
    void onClickThrough();
    void removeSavedClipInformation();
    void setClipResources(ClipResources clipResources);
    void trackEvent(ClipEvent event);
    boolean wasClipInfoRetrieved();
}
