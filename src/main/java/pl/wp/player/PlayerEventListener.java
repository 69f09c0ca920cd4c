package pl.wp.player;

/**
 * Listener interface for the player events.
 */
public interface PlayerEventListener {
    /**
     * Callback for player event.
     *
     * @param playerEvent triggered event
     */
    void onPlayerEvent(PlayerEvent playerEvent);
}
