package pl.wp.player.view.mediaplayer;

import rx.Observable;

/**
 * Source of the playback position, in milliseconds, that the control panel shows.
 */
public interface CurrentMediaTimeProvider {

    Observable<Long> getCurrentTimeObservable();
}
