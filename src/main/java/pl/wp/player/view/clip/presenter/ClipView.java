/*
 * Declares what a clip presenter can do to its view: show and hide toggles for panel parts,
 * setters for times, text and state, and one fullscreen query. User input comes back as
 * observables; ClipLayoutPresenter merges or subscribes to all five, and AutoHideTimer's timeout
 * reads isFullscreen.
 */
package pl.wp.player.view.clip.presenter;

import com.jakewharton.rxbinding.widget.SeekBarChangeEvent;
import kotlin.Unit;
import pl.wp.player.state.ToggleState;
import pl.wp.player.quality.VideoQuality;
import pl.wp.player.view.controls.AgeRating;
import pl.wp.player.view.controls.ErrorType;
import pl.wp.player.view.controls.PlayerEvent;
import rx.Observable;

public interface ClipView {
    void showLoadingIndicator();

    void showPlayButton();

    void showReplayButton();

    void showErrorView();

    void hideErrorView();

    void hideLoadingIndicator();

    void hidePlaybackProgress();

    /**
     * ClipLayoutPresenter passes the clip duration here, truncated to int.
     */
    void setSeekPosition(int duration);

    /**
     * CountdownTimer passes the whole seconds left, always 1 or more.
     */
    void setCurrentTime(long seconds);

    void setCurrentTimeAndDuration(long currentTime, long duration);

    void setCover(String title);

    void setFullScreenState(ToggleState fullScreenState);

    void setVideoQuality(VideoQuality videoQuality);

    void showError(ErrorType errorType);

    void showAgeRestriction(AgeRating ageRestriction, String posterUrl, String posterTitle);

    void showControlPanel();

    /**
     * ClipLayoutPresenter.updateProgress passes the current playback time here, truncated to int.
     */
    void setDuration(int duration);

    void setTitle(String description);

    void showEndScreen();

    void hideEndScreen();

    void enableControls();

    void disableControls();

    void pausePlayback();

    void resumePlayback();

    void showSeekBar();

    void hideSeekBar();

    void showFullscreenControls();

    void hideFullscreenControls();

    void showClipEnded();

    void hideClipEnded();

    Observable<PlayerEvent> getUserClicks();

    /**
     * Emits start, progress and stop events; ClipLayoutPresenter turns only stop events into a
     * Seek.
     */
    Observable<SeekBarChangeEvent> seekBarEvents();

    Observable<Unit> controlPanelClicks();

    boolean isFullscreen();

    void showClickThroughHint();

    void hideClickThroughHint();

    Observable<Unit> playClicks();

    Observable<Unit> pauseClicks();

    void showInfo();

    void hideInfo();

    void showBanner();

    void hideBanner();
}
