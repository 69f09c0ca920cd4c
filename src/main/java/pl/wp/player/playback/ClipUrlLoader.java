/*
 * Adapts a view's loadSourceAsync into a Func1 for concatMap in PlaybackController.loadPlaylist.
 * Each playlist url becomes the view's load observable, passed through
 * RxExtensionsKt.ignoreErrors.
 */
package pl.wp.player.playback;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;
import rx.Observable;

import pl.wp.player.util.RxExtensionsKt;
import pl.wp.player.view.mediaplayer.MediaPlayerView;

// Maps a playlist url to its playback observable, ignoring errors of single entries.
final class ClipUrlLoader<T, R>implements Func1 {
    /**
     * Every url in one playlist is loaded into the same view, fixed at construction.
     */
    final MediaPlayerView player;

    ClipUrlLoader(final MediaPlayerView player) {
        this.player = player;
    }

    public final Observable<Long> loadUrl(final String s) {
        final MediaPlayerView player = this.player;
        Intrinsics.checkExpressionValueIsNotNull((Object)s, "it");
        return RxExtensionsKt.ignoreErrors(player.loadSourceAsync(s));
    }

    @Override
    public Object call(final Object o) {
        // The untyped Func1 entry point casts each item to String, so the stream must carry only
        // strings.
        return loadUrl((String) o);
    }
}
