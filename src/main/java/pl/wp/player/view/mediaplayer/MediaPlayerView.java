package pl.wp.player.view.mediaplayer;

import pl.wp.player.PlayerException2;
import pl.wp.player.model.ClipEvent;
import rx.Observable;

/**
 * The view that plays clips and ads. Positions and durations are in milliseconds.
 */
public interface MediaPlayerView extends MediaPlayer {

    /**
     * Emits the duration once the source is prepared, then completes; fails if it can't be loaded.
     */
    Observable<Long> loadSourceAsync(String url);

    void start();

    void pause();

    void seekTo(long position);

    void release();

    long duration();

    long currentPosition();

    int bufferPercentage();

    String currentUrl();

    /**
     * Emits the position while it changes, so nothing comes while paused.
     */
    Observable<Long> positionUpdates();

    Observable<ClipEvent> clipEvents();

    void setEventListener(MediaPlayerEventListener listener);

    void addMediaFinishedListener(MediaPlayerStateListener listener);

    void removeMediaFinishedListener(MediaPlayerStateListener listener);

    void clearMediaFinishedListeners();

    @Override
    default Observable<Long> getCurrentTimeObservable() {
        return positionUpdates();
    }

    interface MediaPlayerEventListener {
        void onError(PlayerException2 error);
    }

    interface MediaPlayerStateListener {
        void onMediaFinished();
    }

    /**
     * Both listeners in one, as the player presenter takes them.
     */
    interface MediaPlayerListeners extends MediaPlayerEventListener, MediaPlayerStateListener {
    }
}
