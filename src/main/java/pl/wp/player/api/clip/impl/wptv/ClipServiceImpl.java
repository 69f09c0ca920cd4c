/*
 * Fetches clip JSON through the injected Retrofit API and converts each response with
 * ClipConverter.
 */
package pl.wp.player.api.clip.impl.wptv;

import rx.Observable;
import rx.functions.Func1;

import pl.wp.player.model.ClipResourceWrapper;

public final class ClipServiceImpl implements ClipService {
    private final ClipInfoWpTvApi clipInfoWpTvApi;

    public ClipServiceImpl(ClipInfoWpTvApi clipInfoWpTvApi) {
        this.clipInfoWpTvApi = clipInfoWpTvApi;
    }

    @Override
    public Observable<ClipResourceWrapper> callForClipInfo(String mid) {
        // An exception from the converter, such as the one for an empty URL list, reaches
        // subscribers as onError.
        return this.clipInfoWpTvApi.call(mid).map(new Func1<ClipFromWpTv, ClipResourceWrapper>() {
            @Override
            public ClipResourceWrapper call(ClipFromWpTv clipFromWpTv) {
                return ClipConverter.INSTANCE.toClipResourceWrapper(clipFromWpTv);
            }
        });
    }
}
