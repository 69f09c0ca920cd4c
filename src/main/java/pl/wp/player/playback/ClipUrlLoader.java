package pl.wp.player.playback;

import e.d.b.i_2;

import j.c.f_2;
import j.e_2;

import pl.wp.player.util.RxExtensionsKt;
import pl.wp.player.view.mediaplayer.MediaPlayerView;

// Maps a playlist url to its playback observable, ignoring errors of single entries.
final class ClipUrlLoader<T, R>implements f_2 {
    /**
     * Every url of one playlist is loaded into this same view.
     */
    final MediaPlayerView player;

    ClipUrlLoader(final MediaPlayerView player) {
        this.player = player;
    }

    public final e_2<Long> loadUrl(final String s) {
        final MediaPlayerView player = this.player;
        i_2.a((Object)s, "it");
        // Only this entry's load is wrapped, so other entries are unaffected by its failure.
        return RxExtensionsKt.ignoreErrors(player.loadUrl(s));
    }

    @Override
    public Object call(final Object o) {
        return loadUrl((String) o);
    }
}
