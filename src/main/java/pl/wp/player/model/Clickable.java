/*
 * Implemented by clips whose click-through URL the manager opens when the viewer clicks.
 */
package pl.wp.player.model;

public interface Clickable {

    String getClickThroughUrl();
}
