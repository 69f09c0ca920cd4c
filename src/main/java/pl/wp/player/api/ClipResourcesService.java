/*
 * An Rx interface for fetching ClipResources by live stream URL, stream id or clip id, or for ads
 * alone, each as an Observable.
 */
package pl.wp.player.api;

import rx.Observable;

import pl.wp.player.model.ClipResources;

public interface ClipResourcesService {

    Observable<ClipResources> callForLiveStreamResourcesWithUrl(String url);

    Observable<ClipResources> callForLiveStreamResourcesWithId(String streamId);

    Observable<ClipResources> callForClipResourcesWithId(String clipId);

    Observable<ClipResources> callForAdsOnly();
}
