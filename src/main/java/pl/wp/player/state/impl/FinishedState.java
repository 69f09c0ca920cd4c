/*
 * Represents the player after a clip has ended. Most requests build a fresh ClipLoadingState on
 * the same PlaybackController2 and return it, so loading begins again. toPaused and toCompleted
 * report to the controller and then go through advanceOrFinish. That method either queues the
 * stored clip resources with playback requested, or refreshes the layout and stays in this state.
 * Errors are logged and handled without leaving the state, and withViews throws PlayerException2
 * without declaring it.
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

/**
 * Handles states after player has finished playing.
 */
public final class FinishedState implements PlayerState {
    /**
     * Shared controller, passed on to every state created here.
     */
    private final PlaybackController2 stateDataManager;

    public FinishedState(PlaybackController2 stateDataManager) {
        this.stateDataManager = stateDataManager;
    }

    @Override
    public PlayerState withResources(Observable<ClipResources> clipResourcesObservable) {
        return new ClipLoadingState(stateDataManager)
                .withResources(clipResourcesObservable);
    }

    @Override
    public PlayerState withPosition(long milliseconds) {
        // playNow sets the play request and toPlaying clears it, so the new loading state ends in
        // ReadyState. For example, withPosition(3000) yields a loading state that later moves to
        // ReadyState at 3000 ms.
        return new ClipLoadingState(stateDataManager).playNow().toPlaying().withPosition(milliseconds);
    }

    @Override
    public PlayerState withError(PlayerException2 e) {
        Logger.instance.logError(e);
        // Reported on the controller; the player stays in this state.
        stateDataManager.onPlayerError();
        stateDataManager.handleError(e);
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
    public PlayerState toInitial() {
        return playNow();
    }

    public PlayerState playNow() {
        return new ClipLoadingState(stateDataManager).playNow();
    }

    @Override
    public PlayerState toSkipped() {
        return new ClipLoadingState(stateDataManager).toSkipped();
    }

    @Override
    public PlayerState toReady() {
        stateDataManager.switchFullScreen();
        return this;
    }

    @Override
    public PlayerState toPlaying() {
        return this;
    }

    @Override
    public PlayerState toPaused() {
        stateDataManager.onPlaybackCompleted();
        return advanceOrFinish();
    }

    /**
     * Marks the current clip as finished and either starts loading the next one or finishes.
     *
     * @return state loading the next clip, or this state if nothing is left to play.
     */
    private PlayerState advanceOrFinish() {
        stateDataManager.finishedPlaying();
        if (stateDataManager.hasMoreToPlay()) {
            // The stored resources are re-emitted through Observable.just, and toInitial requests
            // playback, so the next clip starts without a further call.
            return new ClipLoadingState(stateDataManager)
                    .replaceClipResources(Observable.just(stateDataManager.getClipResources()))
                    .toInitial();
        } else {
            // Nothing is left to play: the layout is refreshed and this state is kept.
            stateDataManager.refreshLayout();
            stateDataManager.onAllFinished();
            return this;
        }
    }

    @Override
    public PlayerState toFinished() {
        return this;
    }

    @Override
    public PlayerState toError() {
        return this;
    }

    @Override
    public PlayerState toResumed() {
        // The new ClipLoadingState saves the current position and pauses; toPlaying then clears
        // its play request.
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
        // Reports onSkipped instead of onPlaybackCompleted, then takes the same path as toPaused.
        stateDataManager.onSkipped();
        return advanceOrFinish();
    }

    @Override
    public PlayerState toStopped() {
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
        // The erased cast lets any Throwable, checked or not, escape without being declared.
        throw (T) thrown;
    }
}
