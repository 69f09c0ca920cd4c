/*
 * Implements the IMA VideoAdPlayer without playing anything itself: loadAd forwards the ad URL
 * into the shared subject and completes it, progress and stop read or seek the attached
 * MediaPlayerView, and the view's media-finished signal is relayed to every registered SDK
 * callback as onEnded. The play, pause and resume calls do nothing. After detach unhooks the view,
 * progress reports not-ready and stopAd has no effect.
 */
package pl.wp.player.ima3.impl;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.HashSet;
import java.util.Iterator;

import pl.wp.player.view.mediaplayer.MediaPlayerView;
import pl.wp.player.view.mediaplayer.MediaPlayerView.MediaPlayerStateListener;

public final class Ima3VideoAdPlayer implements VideoAdPlayer, MediaPlayerStateListener {

  private MediaPlayerView playerView;
  private final rx.subjects.PublishSubject<String> subject;
  /**
   * A set, so adding the same callback twice still yields one onEnded per finish.
   */
  private final HashSet<VideoAdPlayerCallback> callbacks;

  public Ima3VideoAdPlayer(MediaPlayerView mediaPlayerView, rx.subjects.PublishSubject<String> subject) {
    this.playerView = mediaPlayerView;
    this.subject = subject;
    this.callbacks = new HashSet();
    MediaPlayerView view = this.playerView;
    if (view != null) {
      view.addMediaFinishedListener((MediaPlayerStateListener)this);
    }

  }

  @Override
  public void onMediaFinished() {
    Iterator iterator = this.callbacks.iterator();

    while(iterator.hasNext()) {
      VideoAdPlayerCallback callback = (VideoAdPlayerCallback)iterator.next();
      callback.onEnded();
    }

  }

  @Override
  public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
    this.callbacks.add(videoAdPlayerCallback);
  }

  public final void detach() {
    MediaPlayerView view = this.playerView;
    if (view != null) {
      view.removeMediaFinishedListener((MediaPlayerStateListener)this);
    }

    this.playerView = null;
  }

  @Override
  public VideoProgressUpdate getAdProgress() {
    MediaPlayerView positionView = this.playerView;
    Long position;
    if (positionView != null) {
      position = Long.valueOf(positionView.currentPosition());
    } else {
      position = null;
    }

    MediaPlayerView durationView = this.playerView;
    Long duration;
    if (durationView != null) {
      duration = Long.valueOf(durationView.duration());
    } else {
      duration = null;
    }

    VideoProgressUpdate update;
    if (position != null && duration != null) {
      // Reports the position plus 10 against the duration: a position of 5000 and a duration of
      // 30000 give an update of 5010 of 30000.
      update = new VideoProgressUpdate(position.longValue() + 10L, duration.longValue());
    } else {
      update = VideoProgressUpdate.VIDEO_TIME_NOT_READY;
    }

    return update;
  }

  @Override
  public void loadAd(String advertisementUrl) {
    this.subject.onNext(advertisementUrl);
    // Completing right after the single item means the request Observable delivers at most one
    // URL; later loadAd calls are ignored by the terminated subject.
    this.subject.onCompleted();
  }

  @Override
  public void pauseAd() {
  }

  @Override
  public void playAd() {
  }

  @Override
  public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
    this.callbacks.remove(videoAdPlayerCallback);
  }

  @Override
  public void resumeAd() {
  }

  @Override
  public void stopAd() {
    // stopping the ad moves the player to the end of the media
    MediaPlayerView view = this.playerView;
    if (view != null) {
      long pos = view.duration();
      MediaPlayerView seekView = this.playerView;
      if (seekView != null) {
        seekView.seekTo(pos);
      }

    }
  }
}
