/*
 * Fetches a live-stream clip by id or by URL as an Observable.
 */
package pl.wp.player.api.stream.impl.wptv;

import rx.Observable;

import pl.wp.player.model.MainClip;

public interface LiveStreamService {

    Observable<MainClip> callForLiveStreamClipById(String id);

    Observable<MainClip> callForLiveStreamClipByUrl(String url);
}
