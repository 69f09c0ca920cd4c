/*
 * Opens a given URL; IntentUrlOpener does so through an Android view intent.
 */
package pl.wp.player.view;

public interface UrlOpener {
	void open(String url);
}
