/*
 * Keeps at most one Ima3AdsLoader for a fixed layer: each load tears down the previous loader,
 * removing its container and player hooks, before building a new one and returning its request
 * Observable; release and destroy both tear down and forget the current loader.
 */
package pl.wp.player.ima3.impl;

import android.view.ViewGroup;

import rx.Observable;

import pl.wp.player.ima3.Ima3Loader;
import pl.wp.player.view.mediaplayer.MediaPlayerView;

public final class Ima3LoaderImpl implements Ima3Loader {
  private final ViewGroup imaLayer;
  private Ima3AdsLoader currentLoader;

  public Ima3LoaderImpl(ViewGroup imaLayer) {
    this.imaLayer = imaLayer;
  }

  @Override
  public Observable<String> load(String ima3Url, MediaPlayerView mediaPlayerView) {
    if (this.currentLoader != null) {
      Ima3AdsLoader previous = this.currentLoader;
      if (previous != null) {
        previous.destroy();
      }
    }

    this.currentLoader = new Ima3AdsLoader(this.imaLayer, mediaPlayerView, ima3Url);
    Ima3AdsLoader loader = this.currentLoader;
    return loader.requestAds();
  }

  @Override
  public void release() {
    if (this.currentLoader != null) {
      Ima3AdsLoader loader = this.currentLoader;
      if (loader != null) {
        loader.destroy();
      }

      this.currentLoader = null;
    }

  }

  @Override
  public void destroy() {
    this.release();
  }
}
