/*
 * Represents a loaded clip whose playback is handled through the controller. A seek goes straight
 * to the controller. Loading, resuming and skipping each build a new ClipLoadingState. The
 * end-of-clip and skip calls are delegated to a new FinishedState. Starting playback hands over to
 * PlayerStateImpl, and errors are routed through UninitializedState.
 */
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
 * Handles states after playback was initialized.
 */
public final class ReadyState implements PlayerState {
    private final PlaybackController2 stateDataManager;

    public ReadyState(PlaybackController2 stateDataManager) {
        this.stateDataManager = stateDataManager;
    }

    /**
     * Creates regular initial state.
     *
     * @return {@link PlayerStateImpl} moved to its initial state.
     */
    @Override
    public PlayerState toInitial() {
        return new PlayerStateImpl(stateDataManager).toInitial();
    }

    @Override
    public PlayerState withResources(Observable<ClipResources> clipResourcesObservable) {
        return new ClipLoadingState(stateDataManager).withResources(clipResourcesObservable);
    }

    @Override
    public PlayerState withError(PlayerException2 e) {
        // Reuses UninitializedState's error handling. If clips remain, it returns a
        // ClipLoadingState that replays the stored resources with playback requested; otherwise it
        // returns that UninitializedState.
        return new UninitializedState(stateDataManager).withError(e);
    }

    @Override
    public PlayerState withPosition(long milliseconds) {
        // Applied to the controller at once, unlike ClipLoadingState, which only stores the
        // position.
        stateDataManager.setPosition(milliseconds);
        return this;
    }

    @Override
    public PlayerState withViews(MediaPlayerView mediaPlayerView, ControlPanel controlPanelPresenter,
            Ima3Loader ima3Player,
            MediaPlayerView.MediaPlayerListeners mediaPlayerViewListeners,
            ControlPanel.Subscriber controlPanelPresenterListener,
            PlayerControls.UiVisibilityListener uiVisibilityListener) {
        throw sneakyThrow(new PlayerException2("onViewCreated should be called only on InitializingState."));
    }

    @Override
    public PlayerState toPlaying() {
        // Pauses and notifies without a state change. ClipLoadingState calls this when loading
        // ends without a play request.
        stateDataManager.pauseAndNotify();
        return this;
    }

    @Override
    public PlayerState toPaused() {
        // Delegates to FinishedState.toPaused, which returns either a loading state for the next
        // clip or that FinishedState.
        return new FinishedState(stateDataManager).toPaused();
    }

    @Override
    public PlayerState toFinished() {
        // Playback resumes only if the controller allows it; otherwise the call leaves the state
        // unchanged.
        if (stateDataManager.shouldResumePlayback()) {
            stateDataManager.play();
            return new PlayerStateImpl(stateDataManager).toInitial();
        }
        return this;
    }

    @Override
    public PlayerState toSkipped() {
        // Uses ClipLoadingState's skip handling: it switches quality, keeps the current position
        // and resumes if clip info is present.
        return new ClipLoadingState(stateDataManager).toSkipped();
    }

    @Override
    public PlayerState toReady() {
        stateDataManager.switchFullScreen();
        return this;
    }

    @Override
    public PlayerState toError() {
        return this;
    }

    @Override
    public PlayerState toResumed() {
        // The new ClipLoadingState saves the position and pauses, and toPlaying clears its play
        // request.
        return new ClipLoadingState(stateDataManager)
                .toResumed()
                .toPlaying();
    }

    @Override
    public void run() {
        stateDataManager.stop();
    }

    @Override
    public PlayerState toCompleted() {
        // Reports the skip and advances to the next clip or finishes, through FinishedState.
        return new FinishedState(stateDataManager).toCompleted();
    }

    @Override
    public PlayerState toStopped() {
        stateDataManager.onClickThrough();
        return this;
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
        // The erased cast lets any Throwable escape undeclared; callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
