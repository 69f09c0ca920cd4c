package pl.melnolia.saggitarius.customcomponent.player.interfaces;

import pl.melnolia.saggitarius.customcomponent.player.PlayerState;

/**
 * Told by FullScreenPlayer when it is dismissed, with the state to continue from.
 */
public interface IOnFullScreenClosedListener {

    void onFullScreenClosed(PlayerState playerState);
}
