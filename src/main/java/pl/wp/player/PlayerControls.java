package pl.wp.player;

import pl.wp.player.view.WPPlayerView;

/**
 * High level controls for the player.
 *
 */
public interface PlayerControls {

    /**
     * Load Player with given content URL.
     *
     * @param url content URL
     */
    void loadClip(String url);

    /**
     * Pauses playing as the pause button does, publishing PLAYING_PAUSED.
     */
    void pauseByUser();

    /**
     * Loads the clip with the given id.
     *
     * @param id clip id
     */
    void loadClipWithId(String id);

    /**
     * Pauses playing of the media stream.
     */
    void pause();

    /**
     * Starts playing, or plays as soon as the clip is loaded.
     */
    void play();

    /**
     * Loads the live stream with the given id.
     *
     * @param id live stream id
     */
    void loadLiveStreamWithId(String id);

    /**
     * Notified when the player UI is hidden or shown.
     */
    interface UiVisibilityListener {
        /**
         * FullscreenController implements this: onHide enters fullscreen and onShow leaves it.
         */
        void onHide();

        void onShow();

        /**
         * A shared no-op listener for callers that need no visibility callbacks. It holds no
         * state, so one instance serves every caller.
         */
        UiVisibilityListener EMPTY = new UiVisibilityListener() {
            @Override
            public void onHide() {}

            @Override
            public void onShow() {}
        };
    }

    /**
     * Attach to the given {@link WPPlayerView}.
     *
     * @param view              Track view to use to draw player's views.
     * @param closeFullscreen   close fullscreen listener
     */
    void attachView(WPPlayerView view, UiVisibilityListener closeFullscreen);

    /**
     * Resumes the player: starts watching whether its view is in sight.
     */
    void resume();

    /**
     * Destroys the player: publishes PLAYER_DESTROY and cancels a pending clip load.
     */
    void destroy();

    /**
     * Notifies about error occured inside player.
     */
    interface ErrorListener {
        /**
         * Receives PlayerException2, which ExoMediaException extends. PlayerException is a
         * separate RuntimeException and is not passed here.
         */
        void onError(PlayerException2 playerException);
    }

    /**
     * Loads the live stream at the given URL.
     *
     * @param url live stream URL
     */
    void loadLiveStreamWithUrl(String url);

    /**
     * Releases the visibility notifier and the views, keeping the playback position.
     */
    void release();
}
