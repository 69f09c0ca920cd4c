package pl.wp.player.tracking;

/**
 * Sends tracking hits: the player's analytics pixel and the ads' VAST tracking URLs.
 */
public interface EventTracker {

    /**
     * Fires a GET at the URL in the background. The answer is not read, and a failure is only
     * logged.
     */
    void trackEventUrl(String url);
}
