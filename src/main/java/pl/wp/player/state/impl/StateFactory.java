package pl.wp.player.state.impl;

import pl.wp.player.playback.PlaybackController2;
import pl.wp.player.playback.PlayerState;

/**
 * Makes the state a new player starts in: uninitialized, until resources are given.
 */
public final class StateFactory {

    public static final StateFactory instance = new StateFactory();

    private StateFactory() {
    }

    public PlayerState create(PlaybackController2 stateDataManager) {
        return new UninitializedState(stateDataManager);
    }
}
