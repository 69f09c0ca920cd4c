package pl.wp.player.state.impl;

import pl.wp.player.PlayerControls;
import pl.wp.player.PlayerEvent;
import pl.wp.player.PlayerException2;
import pl.wp.player.ima3.Ima3Loader;
import pl.wp.player.model.ClipResources;
import pl.wp.player.playback.PlaybackController2;
import pl.wp.player.playback.PlayerState;
import pl.wp.player.view.controls.ControlPanel;
import pl.wp.player.view.mediaplayer.MediaPlayerView;
import rx.Observable;

/**
 * Handles the state in which the current clip is playing.
 */
public final class PlayerStateImpl implements PlayerState {
    private final PlaybackController2 stateDataManager;

    public PlayerStateImpl(PlaybackController2 stateDataManager) {
        this.stateDataManager = stateDataManager;
    }

    /**
     * Starts playback: the clip's layout is set, the media player resumes and PLAYING_STARTED is
     * published.
     */
    @Override
    public PlayerState toInitial() {
        stateDataManager.onPlaybackStarted();
        return this;
    }

    @Override
    public PlayerState withResources(Observable<ClipResources> clipResourcesObservable) {
        return new ClipLoadingState(stateDataManager).withResources(clipResourcesObservable);
    }

    @Override
    public PlayerState withPosition(long milliseconds) {
        stateDataManager.setPosition(milliseconds);
        return this;
    }

    @Override
    public PlayerState withError(PlayerException2 e) {
        // Same handling as ReadyState: retry with playback if more is left, otherwise report.
        return new UninitializedState(stateDataManager).withError(e);
    }

    @Override
    public PlayerState withViews(MediaPlayerView mediaPlayerView, ControlPanel controlPanelPresenter,
            Ima3Loader ima3Player,
            MediaPlayerView.MediaPlayerListeners mediaPlayerViewListeners,
            ControlPanel.Subscriber controlPanelPresenterListener,
            PlayerControls.UiVisibilityListener uiVisibilityListener) {
        throw sneakyThrow(new PlayerException2("onViewCreated should be called only on InitializingState."));
    }

    /**
     * The user's pause: playback pauses, PLAYING_PAUSED is published and the player waits ready.
     */
    @Override
    public PlayerState toPlaying() {
        stateDataManager.pauseAndNotify();
        return new ReadyState(stateDataManager);
    }

    /**
     * The clip finished: the next clip is loaded and played, or the player is finished.
     */
    @Override
    public PlayerState toPaused() {
        return new FinishedState(stateDataManager).toPaused();
    }

    /**
     * Already playing, so there is nothing to resume.
     */
    @Override
    public PlayerState toFinished() {
        return this;
    }

    @Override
    public PlayerState toCompleted() {
        return new FinishedState(stateDataManager).toCompleted();
    }

    @Override
    public PlayerState toReady() {
        stateDataManager.switchFullScreen();
        return this;
    }

    /**
     * The quality is switched and the clip loaded again from the current position, and it goes
     * on playing.
     */
    @Override
    public PlayerState toSkipped() {
        return new ClipLoadingState(stateDataManager).toSkipped().toInitial();
    }

    /**
     * The player left the sight: it pauses without a PLAYING_PAUSED event and waits ready.
     */
    @Override
    public PlayerState toError() {
        stateDataManager.pausePlayback();
        return new ReadyState(stateDataManager);
    }

    @Override
    public PlayerState toStopped() {
        stateDataManager.onClickThrough();
        return this;
    }

    /**
     * The views are released with the position saved. The play request is kept, so the clip
     * plays on once views are attached again.
     */
    @Override
    public PlayerState toResumed() {
        return new ClipLoadingState(stateDataManager)
                .toResumed()
                .toInitial();
    }

    @Override
    public void run() {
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
        throw (T) thrown;
    }
}
