/*
 * A stateless one-argument function that creates an EmVideoMediaPlayer inside the media player
 * layer of a player view. PlayerBuilder hands the shared INSTANCE to PlayerViewProviders, so each
 * invocation yields a new player.
 */
package pl.wp.player;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import pl.wp.player.view.WPPlayerView;
import pl.wp.player.view.mediaplayer.impl.EmVideoMediaPlayer;

final class MediaPlayerViewFactory extends Lambda<EmVideoMediaPlayer> implements Function1<WPPlayerView, EmVideoMediaPlayer> {
    public static final MediaPlayerViewFactory INSTANCE = new MediaPlayerViewFactory();

    MediaPlayerViewFactory() {
        super(1);
    }

    @Override
    public final EmVideoMediaPlayer invoke(WPPlayerView view) {
        ViewGroup mediaPlayerView = view.getMediaPlayerViewLayer();
        return new EmVideoMediaPlayer(mediaPlayerView);
    }
}
