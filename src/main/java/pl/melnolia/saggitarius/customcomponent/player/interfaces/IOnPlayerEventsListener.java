package pl.melnolia.saggitarius.customcomponent.player.interfaces;

import pl.melnolia.saggitarius.customcomponent.player.NativePlayerController;
import pl.melnolia.saggitarius.customcomponent.player.PlayerError;
import pl.melnolia.saggitarius.customcomponent.player.ReturnType;
import pl.melnolia.saggitarius.statistics.wrapper.PlayerDataWrapper;

/**
 * Events of a native player, each with the player that sends it. AOnPlayerEventsListener gives
 * empty bodies for all of them.
 */
public interface IOnPlayerEventsListener {

    void onPlay(NativePlayerController controller);

    void onPause(NativePlayerController controller);

    void onFullscreen(NativePlayerController controller, boolean isFullscreen);

    void onSeek(NativePlayerController controller, int currentMiliseconds);

    void onCompleted(NativePlayerController controller);

    void onEmptyVastLoaded(NativePlayerController controller);

    void onAdvertDisplayed(NativePlayerController controller, ReturnType adType);

    void onError(NativePlayerController controller, PlayerError error, Exception exception);

    void onMaterialFirstPlay(NativePlayerController controller, PlayerDataWrapper wrapper);

    /**
     * The position and duration of the current item, as NativePlayerBasic's polling thread reads
     * them from the MediaPlayer about every 500 ms while playing.
     */
    void onRefreshedPlayingTime(NativePlayerController controller, int position, int duration);

    void onPlaybackQueueFinished(NativePlayerController controller);

    void onQualityChanged(NativePlayerController controller, boolean isHD);

    void onMoreInfoOpened(NativePlayerController controller, boolean isOpen);
}
