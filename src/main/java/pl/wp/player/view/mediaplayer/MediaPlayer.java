package pl.wp.player.view.mediaplayer;

/**
 * The media player as the control panel factory sees it: a source of playback time.
 */
public interface MediaPlayer extends CurrentMediaTimeProvider {
}
