/*
 * Adapter for the player event callbacks in which every callback has an empty body. A listener can
 * extend it and override only the events it needs, and the rest are quietly ignored.
 */
package pl.melnolia.saggitarius.customcomponent.player.interfaces;

import pl.melnolia.saggitarius.customcomponent.player.NativePlayerController;
import pl.melnolia.saggitarius.customcomponent.player.PlayerError;
import pl.melnolia.saggitarius.customcomponent.player.ReturnType;
import pl.melnolia.saggitarius.statistics.wrapper.PlayerDataWrapper;

public abstract class AOnPlayerEventsListener implements IOnPlayerEventsListener {

    @Override
    public void onPlay(NativePlayerController controller) {

    }

    @Override
    public void onPause(NativePlayerController controller) {

    }

    @Override
    public void onFullscreen(NativePlayerController controller, boolean isFullscreen) {

    }

    /**
     * currentMiliseconds is the seek target in milliseconds. By default it is dropped like every
     * other event here.
     */
    @Override
    public void onSeek(NativePlayerController controller, int currentMiliseconds) {

    }

    @Override
    public void onCompleted(NativePlayerController controller) {

    }

    @Override
    public void onEmptyVastLoaded(NativePlayerController controller) {

    }

    @Override
    public void onAdvertDisplayed(NativePlayerController controller, ReturnType adType) {

    }

    @Override
    public void onError(NativePlayerController controller, PlayerError error, Exception exception) {

    }

    @Override
    public void onMaterialFirstPlay(NativePlayerController controller, PlayerDataWrapper wrapper) {

    }

    /**
     * Time is reported in whole seconds, as played so far and as the total length. The default
     * does nothing with either.
     */
    @Override
    public void onRefreshedPlayingTime(NativePlayerController controller, int secondsPlayed, int secondsTotal) {

    }

    @Override
    public void onPlaybackQueueFinished(NativePlayerController controller) {

    }

    @Override
    public void onQualityChanged(NativePlayerController controller, boolean isHD) {

    }

    @Override
    public void onMoreInfoOpened(NativePlayerController controller, boolean isOpen) {

    }
}
