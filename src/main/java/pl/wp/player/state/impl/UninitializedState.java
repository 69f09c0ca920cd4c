/*
 * Guards the player before any clip has been loaded. toInitial, withPosition, toReady,
 * toCompleted, toPlaying and toPaused throw PlayerException2 without declaring it. withResources
 * moves to a new ClipLoadingState. withViews attaches the views and the full-screen callback to
 * the controller and stays in this state. Its withError is also used by ReadyState: it stops ads,
 * then either reloads the stored clip resources with playback requested, or reports completion and
 * the error.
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
 * State guarding against illegal actions taken on WPPlayer not yet initialized.
 */
public final class UninitializedState implements PlayerState {
    /**
     * Shared controller, passed on to the ClipLoadingState created here.
     */
    private final PlaybackController2 stateDataManager;

    public UninitializedState(PlaybackController2 stateDataManager) {
        this.stateDataManager = stateDataManager;
    }

    @Override
    public PlayerState withResources(Observable<ClipResources> clipResourcesObservable) {
        // Loading happens in a new ClipLoadingState, which also reports player init.
        return new ClipLoadingState(stateDataManager)
                .withResources(clipResourcesObservable);
    }

    @Override
    public PlayerState toInitial() {
        throw sneakyThrow(new PlayerException2("WPPlayer haven't been initialized yet."));
    }

    @Override
    public PlayerState withPosition(long milliseconds) {
        throw sneakyThrow(new PlayerException2("Can't seek to if WPPlayer hasn't been initialized."));
    }

    @Override
    public PlayerState withError(PlayerException2 e) {
        // Ads are stopped before either branch runs.
        Logger.instance.logError(e);
        stateDataManager.stopAds();
        if (stateDataManager.hasMoreToPlay()) {
            // toInitial sets the play request, so the retried clip plays once its info and
            // position arrive.
            return new ClipLoadingState(stateDataManager)
                    .replaceClipResources(Observable.just(stateDataManager.getClipResources()))
                    .toInitial();
        } else {
            // Same order as in ClipLoadingState.withError: completion, player error, then the
            // error handler; the player stays in this state.
            stateDataManager.onAllFinished();
            stateDataManager.onPlayerError();
            stateDataManager.handleError(e);
            return this;
        }
    }

    @Override
    public PlayerState withViews(MediaPlayerView mediaPlayerView, ControlPanel controlPanelPresenter,
            Ima3Loader ima3Player,
            MediaPlayerView.MediaPlayerListeners mediaPlayerViewListeners,
            ControlPanel.Subscriber controlPanelPresenterListener,
            PlayerControls.UiVisibilityListener uiVisibilityListener) {
        // Attaching views does not start loading; only withResources does that.
        stateDataManager.attachViews(mediaPlayerView, controlPanelPresenter, ima3Player, mediaPlayerViewListeners,
                controlPanelPresenterListener);
        stateDataManager.setFullScreenCallback(uiVisibilityListener);
        return this;
    }

    @Override
    public PlayerState toSkipped() {
        // Quality is switched on the controller, and nothing is loaded or resumed.
        stateDataManager.switchQuality();
        return this;
    }

    @Override
    public PlayerState toReady() {
        throw sneakyThrow(new PlayerException2("Can't set full screen on not initialized player."));
    }

    @Override
    public PlayerState toCompleted() {
        throw sneakyThrow(new PlayerException2("Can't skip ad when player is not initialized."));
    }

    @Override
    public PlayerState toPlaying() {
        throw sneakyThrow(new PlayerException2("WPPlayer haven't been initialized yet."));
    }

    @Override
    public PlayerState toPaused() {
        throw sneakyThrow(new PlayerException2("Can't finish playing, player haven't been initialized yet."));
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
        // Pauses and installs the empty full-screen listener; unlike ClipLoadingState, no position
        // is saved.
        stateDataManager.pause();
        stateDataManager.setFullScreenCallback(PlayerControls.UiVisibilityListener.EMPTY);
        return this;
    }

    @Override
    public void run() {
        stateDataManager.stop();
    }

    @Override
    public Observable<PlayerEvent> getEvents() {
        return stateDataManager.getPlayerEvents();
    }

    @Override
    public PlayerState toStopped() {
        return this;
    }

    /**
     * Throws the given exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets any Throwable, checked or not, escape without a throws clause.
        throw (T) thrown;
    }
}
