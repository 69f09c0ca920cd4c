/*
 * Describes an ad: its pool, tracking URLs per event, and resource URLs.
 */
package pl.wp.player.model;

import java.util.List;

public interface Advertisement {

    String getAdPool();
    List<String> getEventTrackingUrls(ClipEvent event);
    List<String> getResourceUrls();
}
