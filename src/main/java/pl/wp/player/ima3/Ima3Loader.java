/*
 * Contract for loading a URL against a media player view as an Observable of strings, plus
 * cleanup.
 */
package pl.wp.player.ima3;

import rx.Observable;

import pl.wp.player.view.mediaplayer.MediaPlayerView;

public interface Ima3Loader {

  /** Clears the container layout */
  void release();

  void destroy();

  Observable<String> load(String url, MediaPlayerView mediaPlayerView);

}
