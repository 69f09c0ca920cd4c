/*
 * Turns a live-stream id or URL into a MainClip. An id is first made into a full backend URL and
 * then goes down the URL path, which fetches through LiveStreamWpTvApi and converts each emitted
 * LiveStreamWpTv with LiveStreamConverter. No scheduler is applied here, so the returned
 * Observable runs wherever the caller subscribes or observes it.
 */
package pl.wp.player.api.stream.impl.wptv;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.functions.Func1;

import pl.wp.android.tools.core.BackendUrl;
import pl.wp.player.model.MainClip;

public final class LiveStreamServiceImpl implements LiveStreamService {

    private final LiveStreamWpTvApi liveStreamWpTvApi;

    public LiveStreamServiceImpl(LiveStreamWpTvApi liveStreamWpTvApi) {
        Intrinsics.checkParameterIsNotNull(liveStreamWpTvApi, "liveStreamWpTvApi");
        this.liveStreamWpTvApi = liveStreamWpTvApi;
    }

    @Override
    public Observable<MainClip> callForLiveStreamClipById(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        // The id is placed directly into a fixed path ending in full.json, and the result is
        // passed through BackendUrl.of before the fetch.
        String url = BackendUrl.of("https://images.example/a/i/admin/livestream/" + id + "full.json");

        return callForLiveStreamClipByUrl(url);
    }

    @Override
    public Observable<MainClip> callForLiveStreamClipByUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        // map converts each emitted LiveStreamWpTv, and an error from the API call passes through
        // map unchanged to the subscriber.
        Observable<MainClip> observable = liveStreamWpTvApi.call(url).map(new Func1<LiveStreamWpTv, MainClip>() {
            @Override
            public final MainClip call(LiveStreamWpTv liveStreamWpTv) {
                LiveStreamConverter converter = LiveStreamConverter.INSTANCE;
                Intrinsics.checkExpressionValueIsNotNull(liveStreamWpTv, "liveStreamWpTv");
                return converter.toMainClip(liveStreamWpTv);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(observable, "liveStreamWpTvApi.call(u\u2026ainClip(liveStreamWpTv) }");
        return observable;
    }
}
