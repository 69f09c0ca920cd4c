package pl.wp.player.ima3;

import j.e_2;

import pl.wp.player.view.mediaplayer.MediaPlayerView;

public interface Ima3Loader {

  /** Clears the container layout */
  void release();

  void destroy();

  e_2<String> load(String url, MediaPlayerView mediaPlayerView);

}
