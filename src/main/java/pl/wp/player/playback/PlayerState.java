/*
 * Declares the states of the player as an interface whose transition and configuration methods
 * each return the next PlayerState instead of returning nothing. States can also be run, and
 * expose a stream of player events.
 */
package pl.wp.player.playback;

import rx.Observable;

import pl.wp.player.PlayerControls;
import pl.wp.player.PlayerEvent;
import pl.wp.player.PlayerException2;
import pl.wp.player.ima3.Ima3Loader;
import pl.wp.player.model.ClipResources;
import pl.wp.player.view.controls.ControlPanel;
import pl.wp.player.view.mediaplayer.MediaPlayerView;

public interface PlayerState {

    PlayerState withResources(Observable<ClipResources> resourcesObservable);

    PlayerState withPosition(long positionMs);

    PlayerState withError(PlayerException2 error);

    PlayerState toInitial();

    PlayerState withViews(MediaPlayerView mediaPlayerView, ControlPanel controlPanelPresenter, Ima3Loader ima3Player,
            MediaPlayerView.MediaPlayerListeners mediaPlayerViewListeners, ControlPanel.Subscriber controlPanelPresenterListener, PlayerControls.UiVisibilityListener fullScreenCallback);

    PlayerState toReady();

    PlayerState toPlaying();

    PlayerState toPaused();

    PlayerState toFinished();

    PlayerState toCompleted();

    PlayerState toResumed();

    PlayerState toSkipped();

    PlayerState toError();

    PlayerState toStopped();

    void run();

    Observable<PlayerEvent> getEvents();

    /**
     * Receives each next state; PlaybackController2.changeState forwards to it.
     */
    interface StateKeeper {
        void onStateChanged(PlayerState nextState);
    }

}
