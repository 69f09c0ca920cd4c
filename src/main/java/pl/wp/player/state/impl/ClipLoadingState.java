/*
 * Keeps the player in a loading phase. It subscribes to a stream of clip resources and hands each
 * emitted clip to the shared PlaybackController2. It then subscribes to the position stream from
 * initMediaPlayer and, once clip info has been retrieved, replaces itself through changeState with
 * a playing or ready state. Two subscriptions are held so that a new clip or a resume can cancel
 * the old stream before another starts. The playRequested flag is set by toInitial and playNow and
 * cleared by toPlaying and toError; it decides whether playback starts after loading and which
 * state follows.
 */
package pl.wp.player.state.impl;

import pl.wp.player.PlayerControls;
import pl.wp.player.PlayerEvent;
import pl.wp.player.PlayerException2;
import pl.wp.player.ima3.Ima3Loader;
import pl.wp.player.log.Logger;
import pl.wp.player.model.ClipResources;
import pl.wp.player.playback.PlaybackController2;
import pl.wp.player.playback.PlayerState;
import pl.wp.player.view.controls.ControlPanel;
import pl.wp.player.view.mediaplayer.MediaPlayerView;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Handles state in which clip is being retrieved or WPPlayer is being initialized.
 */
public final class ClipLoadingState implements PlayerState {
    /**
     * When true, onPositionChanged moves to PlayerStateImpl and playClip starts position updates;
     * when false, it moves to ReadyState and playClip pauses instead.
     */
    private boolean playRequested;
    /**
     * Stream of clip resources, replaced by each replaceClipSubscription and cancelled in run.
     */
    private Subscription clipSubscription;
    /**
     * Position stream from the media player, cancelled before each new one, on clip replacement
     * and on resume, so this state holds only one at a time.
     */
    private Subscription positionSubscription;
    /**
     * Milliseconds handed to the next state; starts at 0 and is set by withPosition, toSkipped and
     * toResumed.
     */
    private long startPosition;
    private final PlaybackController2 stateDataManager;

    public ClipLoadingState(PlaybackController2 stateDataManager) {
        this.stateDataManager = stateDataManager;
    }

    @Override
    public PlayerState withResources(Observable<ClipResources> clipResourcesObservable) {
        // Player init is reported only on this entry; the retry and next-clip paths call
        // replaceClipResources directly and report only clip init.
        stateDataManager.onPlayerInitStarted();
        return replaceClipResources(clipResourcesObservable);
    }

    public final ClipLoadingState replaceClipResources(Observable<ClipResources> clipResourcesObservable) {
        stateDataManager.onClipInitStarted();
        // A position stream left from the previous clip must not drive state changes once a new
        // clip is requested.
        if (positionSubscription != null) {
            positionSubscription.unsubscribe();
        }
        // Runs before subscribing because a synchronous source such as Observable.just, used by
        // the retry paths, reaches playClip during subscribe.
        stateDataManager.removeSavedClipInformation();
        replaceClipSubscription(clipResourcesObservable);
        return this;
    }

    private void replaceClipSubscription(Observable<ClipResources> clipResourcesObservable) {
        // Cancels the earlier clip request, so a late emission from it cannot reach playClip.
        if (clipSubscription != null) {
            clipSubscription.unsubscribe();
        }
        clipSubscription = subscribeClipResources(clipResourcesObservable);
    }

    private Subscription subscribeClipResources(Observable<ClipResources> clipResourcesObservable) {
        // Each emitted ClipResources goes to playClip, and an error is wrapped and passed to
        // reportError.
        return clipResourcesObservable.subscribe(
                new Action1<ClipResources>() {
                    @Override
                    public void call(ClipResources resources) {
                        playClip(resources);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        stateDataManager.reportError(PlayerException2.factory.wrap(error));
                    }
                });
    }

    private void playClip(ClipResources clipResources) {
        // The resources are stored and announced before hasMoreToPlay is consulted.
        stateDataManager.onClipInitFinished();
        stateDataManager.setClipResources(clipResources);
        stateDataManager.onNewVideoResources();
        if (stateDataManager.hasMoreToPlay()) {
            stateDataManager.chooseNextClip();
            stateDataManager.showCover();
            stateDataManager.showTitle();
            stateDataManager.showInfo();
            // Without a play request the clip is shown paused. Position updates then start later
            // through toInitial, withViews or toSkipped, once clip info is retrieved.
            if (playRequested) {
                startPositionUpdates();
            } else {
                stateDataManager.pausePlayback();
            }
        } else {
            // No clip is left, so loading ends here without a state change.
            stateDataManager.onAllFinished();
        }
    }

    public PlayerState playNow() {
        return toInitial();
    }

    @Override
    public PlayerState toInitial() {
        playRequested = true;
        resumeIfClipInfoRetrieved();
        return this;
    }

    private void resumeIfClipInfoRetrieved() {
        // Before clip info exists this does nothing; playClip then starts the updates itself if
        // playback was requested.
        if (stateDataManager.wasClipInfoRetrieved()) {
            startPositionUpdates();
        }
    }

    private void startPositionUpdates() {
        if (positionSubscription != null) {
            positionSubscription.unsubscribe();
        }

        // Each position emitted by initMediaPlayer goes to onPositionChanged, and the result
        // becomes the current state; errors are wrapped and reported.
        positionSubscription = stateDataManager.initMediaPlayer().subscribe(
                new Action1<Long>() {
                    @Override
                    public void call(Long position) {
                        stateDataManager.changeState(onPositionChanged(position));
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        stateDataManager.reportError(PlayerException2.factory.wrap(error));
                    }
                });
    }

    /**
     * Once clip info has been retrieved, moves to the next state (playing if playing was requested,
     * otherwise ready) at the saved start position. Stays in this state until then.
     */
    public final PlayerState onPositionChanged(long position) {
        PlayerState newState;
        if (stateDataManager.wasClipInfoRetrieved()) {
            stateDataManager.updateProgress(startPosition, position);
            // Example: after toInitial and withPosition(5000), the next state is PlayerStateImpl
            // at 5000 ms. After toPlaying instead, it is ReadyState, paused by its toPlaying, at
            // 5000 ms.
            newState = playRequested
                    ? new PlayerStateImpl(stateDataManager).toInitial().withPosition(startPosition)
                    : new ReadyState(stateDataManager).toPlaying().withPosition(startPosition);
        } else {
            newState = this;
        }
        return newState;
    }

    @Override
    public PlayerState withPosition(long milliseconds) {
        // Only stored here; onPositionChanged applies it when it builds the next state.
        startPosition = milliseconds;
        return this;
    }

    @Override
    public PlayerState toPlaying() {
        playRequested = false;
        return this;
    }

    @Override
    public PlayerState toPaused() {
        throw sneakyThrow(new PlayerException2("Can't finish playing, player hasn't been initialized yet."));
    }

    @Override
    public PlayerState toFinished() {
        // On resume, play is issued and the play request is set, which starts position updates at
        // once if clip info is already there.
        if (stateDataManager.shouldResumePlayback()) {
            stateDataManager.play();
            return toInitial();
        }
        return this;
    }

    @Override
    public PlayerState withError(PlayerException2 e) {
        Logger.instance.log("Clip initialization failed", e);
        stateDataManager.stopAds();
        // If clips remain, the stored resources are replayed through a fresh subscription in this
        // same state, keeping the play request. Otherwise the player reports completion and the
        // error and drops to UninitializedState.
        if (stateDataManager.hasMoreToPlay()) {
            return replaceClipResources(Observable.just(stateDataManager.getClipResources()));
        } else {
            stateDataManager.onAllFinished();
            stateDataManager.onPlayerError();
            stateDataManager.handleError(e);
            return new UninitializedState(stateDataManager);
        }
    }

    @Override
    public PlayerState withViews(MediaPlayerView mediaPlayerView, ControlPanel controlPanelPresenter,
            Ima3Loader ima3Player,
            MediaPlayerView.MediaPlayerListeners mediaPlayerViewListeners,
            ControlPanel.Subscriber controlPanelPresenterListener,
            PlayerControls.UiVisibilityListener uiVisibilityListener) {
        stateDataManager.attachViews(mediaPlayerView, controlPanelPresenter, ima3Player, mediaPlayerViewListeners,
                controlPanelPresenterListener);
        stateDataManager.setFullScreenCallback(uiVisibilityListener);
        // Views can arrive after clip info, so updates start here if the info is already
        // retrieved.
        resumeIfClipInfoRetrieved();
        return this;
    }

    @Override
    public PlayerState toSkipped() {
        stateDataManager.switchQuality();
        // The position read after switchQuality becomes the start position handed to the next
        // state.
        startPosition = stateDataManager.getCurrentPosition();
        stateDataManager.showCover();
        resumeIfClipInfoRetrieved();
        return this;
    }

    @Override
    public PlayerState toReady() {
        stateDataManager.switchFullScreen();
        return this;
    }

    @Override
    public PlayerState toError() {
        // Like toPlaying, clears the play request, so loading ends paused in ReadyState.
        playRequested = false;
        return this;
    }

    @Override
    public PlayerState toResumed() {
        // Saves the position and cancels position updates, so no state change follows the pause.
        // The full-screen callback is replaced with the empty listener.
        startPosition = stateDataManager.getCurrentPosition();
        if (positionSubscription != null) {
            positionSubscription.unsubscribe();
        }
        stateDataManager.pause();
        stateDataManager.setFullScreenCallback(PlayerControls.UiVisibilityListener.EMPTY);
        return this;
    }

    @Override
    public PlayerState toCompleted() {
        throw sneakyThrow(new PlayerException2("Can't skip ad when player is not initialized."));
    }

    @Override
    public PlayerState toStopped() {
        stateDataManager.onClickThrough();
        return this;
    }

    @Override
    public void run() {
        // Cancels the pending clip request before stopping.
        if (clipSubscription != null) {
            clipSubscription.unsubscribe();
        }
        stateDataManager.stop();
    }

    @Override
    public Observable<PlayerEvent> getEvents() {
        return stateDataManager.getPlayerEvents();
    }

    /**
     * Throws the given exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so a checked exception passes
        // without a throws clause. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
