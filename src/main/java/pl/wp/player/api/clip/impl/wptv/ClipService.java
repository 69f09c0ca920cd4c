/*
 * Contract for loading a clip by mid as an Observable ClipResourceWrapper.
 */
package pl.wp.player.api.clip.impl.wptv;

import rx.Observable;

import pl.wp.player.model.ClipResourceWrapper;

public interface ClipService {
    Observable<ClipResourceWrapper> callForClipInfo(String mid);
}
