/*
 * Implements ControlPanel for a clip by turning player calls into ClipView updates and turning
 * view input into PlayerEvent streams. The constructor puts playback-time updates and play/pause
 * clicks into one CompositeSubscription. An AutoHideTimer handles the click-through hint, and a
 * CountdownTimer shows the seconds left before a skip offset. Two flags link the streams: seeking
 * drops time updates while the user drags the bar, and clipMode, set by setClipLayout, decides
 * whether panel clicks become Stop events or only run the hint timeout. hide tears all of this
 * down.
 */
package pl.wp.player.view.clip.presenter;

import com.jakewharton.rxbinding.widget.SeekBarProgressChangeEvent;
import com.jakewharton.rxbinding.widget.SeekBarStartChangeEvent;
import com.jakewharton.rxbinding.widget.SeekBarStopChangeEvent;

import pl.wp.player.core.SchedulersWrapper;
import pl.wp.player.quality.VideoQuality;
import pl.wp.player.state.ToggleState;
import pl.wp.player.tracking.PlayerStatus;
import pl.wp.player.view.controls.AgeRating;
import pl.wp.player.view.controls.ClipLayoutInitData;
import pl.wp.player.view.controls.ControlPanel;
import pl.wp.player.view.controls.ControlPanelInitialData;
import pl.wp.player.view.controls.ErrorType;
import pl.wp.player.view.controls.PlayerEvent;
import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.util.concurrent.TimeUnit;

public final class ClipLayoutPresenter implements ControlPanel {

    private final ClipView view;
    private final SchedulersWrapper schedulers;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final CountdownTimer countdownTimer;

    /**
     * Set by setInitialData and used as the total in every setCurrentTimeAndDuration call here; it
     * is 0 until then.
     */
    private long videoDuration;
    /**
     * True between a seek-bar start event and stop event; while it is set, playback times are
     * filtered out so they don't overwrite the dragged position.
     */
    private boolean seeking;
    /**
     * True only for an ad layout that is not IMA3.
     */
    private boolean clipMode;

    private final ClipLayoutController clipLayoutController;
    private final AutoHideTimer clickThroughTimer;

    public ClipLayoutPresenter(ClipView view, Observable<Long> currentVideoTimeObservable, SchedulersWrapper schedulersWrapper) {
        this.view = view;
        this.schedulers = schedulersWrapper;
        clipLayoutController = new ClipLayoutController(this.view);
        clickThroughTimer = new AutoHideTimer(this.view, this.schedulers);
        subscribeHideEvents();
        subscribeShowEvents();
        countdownTimer = new CountdownTimer(currentVideoTimeObservable, this.view, this.schedulers);
        // Time updates join the same composite, so the clear in hide stops them together with the
        // click subscriptions.
        subscriptions.add(
                currentVideoTimeObservable
                        .filter(time -> !seeking)
                        .observeOn(schedulers.getObserveOnScheduler())
                        .subscribe(time -> updateProgress(time))
        );
    }

    /**
     * The time is sent twice: once as the duration, truncated to int, and once as the current time
     * against videoDuration.
     */
    private void updateProgress(long time) {
        view.setDuration(((int) time));
        view.setCurrentTimeAndDuration(time, videoDuration);
    }

    /**
     * The side effects run for every seek-bar event, but only stop events pass the filter and
     * become a Seek with the bar's progress at release; dragging from 10 to 50 yields one
     * Seek(50).
     */
    private Observable<PlayerEvent.Seek> seekBarEvents() {
        return view.seekBarEvents().doOnNext(event -> {
            if (event instanceof SeekBarStartChangeEvent) {
                seeking = true;
                // The hint timer is cancelled during the drag and is re-armed at stop only if it
                // is active.
                clickThroughTimer.cancelTimer();
            } else if (event instanceof SeekBarProgressChangeEvent) {
                view.setCurrentTimeAndDuration(((SeekBarProgressChangeEvent) event).progress(), videoDuration);
            } else if (event instanceof SeekBarStopChangeEvent) {
                seeking = false;
                clickThroughTimer.restartIfActive();
            }
        }
        )
                .filter(SeekStopFilter.INSTANCE)
                .map(SeekProgressMapper.INSTANCE);
    }


    /**
     * Outside clip mode a click only runs the timer's onTimeout and is then filtered out; in clip
     * mode it becomes a Stop event.
     */
    private Observable<PlayerEvent.Stop> controlPanelClicks() {
        return view.controlPanelClicks()
                .doOnNext(it -> {
                    if (!clipMode) {
                        clickThroughTimer.getOnTimeout().invoke();
                    }
                })
                .filter(it -> clipMode)
                .map(ClickThroughMapper.INSTANCE);
    }

    private void subscribeHideEvents() {
        subscriptions.add(
                view.playClicks().subscribe(unit -> hideControls()));
    }

    private void subscribeShowEvents() {
        subscriptions.add(
                view.pauseClicks().subscribe(unit -> showControls())
        );
    }

    /**
     * Shows the hint and cancels its timer, then pauses playback.
     */
    private void hideControls() {
        clickThroughTimer.hideNow();
        view.pausePlayback();
    }

    /**
     * Resumes playback, then hides the hint and re-arms the timer if it is active.
     */
    private void showControls() {
        view.resumePlayback();
        clickThroughTimer.onHidden();
    }

    /**
     * Samples every 20 ms on the observe scheduler, so only the latest status in each window
     * reaches the view. The returned Subscription is the caller's and is not in the composite, so
     * hide does not end it.
     */
    @Override
    public Subscription subscribe(Observable<PlayerStatus> playerStates) {
        return playerStates
                .sample(20L, TimeUnit.MILLISECONDS, schedulers.getObserveOnScheduler())
                .subscribe(playerStatus -> {
                    if (playerStatus == null) {
                        view.hidePlaybackProgress();
                        view.enableControls();
                        return;
                    }
                    switch (playerStatus) {
                        case ERROR:
                            view.hidePlaybackProgress();
                            view.hideEndScreen();
                            break;
                        case INITIALIZING:
                            view.showControlPanel();
                            view.showErrorView();
                            view.hideLoadingIndicator();
                            view.hideSeekBar();
                            view.enableControls();
                            break;
                        default:
                            view.hidePlaybackProgress();
                            view.enableControls();
                    }
                });
    }

    @Override
    public Observable<PlayerEvent> getPlayerEvents() {
        // Merges direct user clicks, seek-stop Seek events and clip-mode Stop events; the seek and
        // panel side effects run only while this merged stream is subscribed.
        return view.getUserClicks()
                .mergeWith(seekBarEvents())
                .mergeWith(controlPanelClicks());
    }

    @Override
    public void show() {
        view.disableControls();
    }

    @Override
    public void hide() {
        // clear unsubscribes the time and click subscriptions but keeps the composite usable.
        subscriptions.clear();
        clickThroughTimer.cancel();
        countdownTimer.cancel();
        view.showEndScreen();
    }

    @Override
    public void reset() {
        view.showClipEnded();
    }

    @Override
    public void hideAll() {
        view.hideClipEnded();
    }

    @Override
    public void setCover(String title) {
        view.setCover(title);
    }

    @Override
    public void setTitle(String description) {
        view.setTitle(description);
    }

    @Override
    public void setFullScreenState(ToggleState fullScreenState) {
        view.setFullScreenState(fullScreenState);
    }

    @Override
    public void setVideoQuality(VideoQuality videoQuality) {
        view.setVideoQuality(videoQuality);
    }

    @Override
    public void showError(ErrorType errorType) {
        view.showError(errorType);
    }

    @Override
    public void showAgeRestriction(AgeRating age, String posterUrl, String posterTitle) {
        view.showAgeRestriction(age, posterUrl, posterTitle);

    }

    @Override
    public void setInitialData(ControlPanelInitialData controlPanelInitialData) {
        ControlPanelInitialData initialData = controlPanelInitialData;
        setFullScreenState(initialData.getFullScreenState());
        // Stored before the live check, so setAdSkipLayout can use it for live streams as well.
        videoDuration = initialData.getDuration();
        if (controlPanelInitialData.isLiveStream()) {
            view.showFullscreenControls();
        } else {
            view.hideFullscreenControls();
            view.setCurrentTimeAndDuration(initialData.getCurrentTime(), initialData.getDuration());
            // The seek position is set to the full duration, truncated to int; updateProgress(0)
            // then shows time 0 against videoDuration.
            view.setSeekPosition(((int) initialData.getDuration()));
            updateProgress(0L);
        }
    }

    @Override
    public void setAdSkipLayout(ClipLayoutInitData clipLayoutInitData) {
        clipLayoutController.updateClipLayout(clipLayoutInitData);
        // Shows playback as complete, with both current and total set to videoDuration.
        view.setCurrentTimeAndDuration(videoDuration, videoDuration);
    }

    @Override
    public void setClipLayout(ClipLayoutInitData clipLayoutInitData) {
        // Example: isAd true with isIMA3 false gives true; an IMA3 ad or a non-ad gives false.
        clipMode = clipLayoutInitData.isAd() && !clipLayoutInitData.isIMA3();
        clipLayoutController.applyClipLayout(clipLayoutInitData);

        // Non-ads start the hint timer. Non-IMA3 ads stop it and, if skippable, count down to the
        // skip offset. IMA3 ads leave both timers unchanged.
        if (!clipLayoutInitData.isAd()) {
            clickThroughTimer.start();
        } else if (!clipLayoutInitData.isIMA3()) {
            if (clipLayoutInitData.isSkippable()) {
                countdownTimer.startCountdown(clipLayoutInitData.getSkipOffsetInMillis());
            }
            clickThroughTimer.stop();
        }
    }

    @Override
    public void setAdLayout(ClipLayoutInitData clipLayoutInitData) {
        clipLayoutController.updateClipLayout(clipLayoutInitData);
        // Stops both timers, so neither the hint nor the countdown updates the view during this
        // layout.
        clickThroughTimer.stop();
        countdownTimer.cancel();
    }


}
