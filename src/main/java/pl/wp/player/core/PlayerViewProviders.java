/*
 * Bundles the four factory functions that PlayerPresenter.attachView uses to build its parts from
 * one WPPlayerView: the media player view, the control panel (which also takes the media player),
 * the Ima3Loader and the visibility notifier. It only stores and returns these functions, and
 * calling them, in whatever order, is left to the caller.
 */
package pl.wp.player.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import pl.wp.player.ima3.Ima3Loader;
import pl.wp.player.view.WPPlayerView;
import pl.wp.player.view.controls.ControlPanel;
import pl.wp.player.view.mediaplayer.MediaPlayer;
import pl.wp.player.view.mediaplayer.MediaPlayerView;
import pl.wp.player.view.visibilitynotifier.VisibilityNotifier;

public final class PlayerViewProviders {

    /**
     * Called with the WPPlayerView and the media player. attachView passes the MediaPlayerView it
     * has just built, so that view must be created first.
     */
    private final Function2<WPPlayerView, MediaPlayer, ControlPanel> controlPanelPresenter;
    private final Function1<WPPlayerView, Ima3Loader> ima3Player;
    private final Function1<WPPlayerView, MediaPlayerView> mediaPlayerView;
    /**
     * Receives the view and the presenter, acting as VisibilityNotifier.Listener.
     */
    private final Function2<WPPlayerView, VisibilityNotifier.Listener, VisibilityNotifier> visibilityNotifier;

    /**
     * The parameters take wildcard function types so that functions with compatible narrower or
     * wider types fit. Each one is null-checked and then cast to the exact field type.
     */
    public PlayerViewProviders(Function1<? super WPPlayerView, ? extends MediaPlayerView> getMediaPlayerView, Function2<? super WPPlayerView, ? super MediaPlayer, ? extends ControlPanel> getControlPanelPresenter, Function1<? super WPPlayerView, ? extends Ima3Loader> getIma3Player, Function2<? super WPPlayerView, ? super VisibilityNotifier.Listener, ? extends VisibilityNotifier> getVisibilityNotifier) {
        Intrinsics.checkParameterIsNotNull(getMediaPlayerView, "getMediaPlayerView");
        Intrinsics.checkParameterIsNotNull(getControlPanelPresenter, "getControlPanelPresenter");
        Intrinsics.checkParameterIsNotNull(getIma3Player, "getIma3Player");
        Intrinsics.checkParameterIsNotNull(getVisibilityNotifier, "getVisibilityNotifier");
        // The casts only narrow the wildcard types for the getters, and because of type erasure
        // they are not checked at runtime.
        this.mediaPlayerView = (Function1<WPPlayerView, MediaPlayerView>) getMediaPlayerView;
        this.controlPanelPresenter = (Function2<WPPlayerView, MediaPlayer, ControlPanel>) getControlPanelPresenter;
        this.ima3Player = (Function1<WPPlayerView, Ima3Loader>) getIma3Player;
        this.visibilityNotifier = (Function2<WPPlayerView, VisibilityNotifier.Listener, VisibilityNotifier>) getVisibilityNotifier;
    }

    public final Function1<WPPlayerView, MediaPlayerView> getMediaPlayerView() {
        return this.mediaPlayerView;
    }

    public final Function2<WPPlayerView, MediaPlayer, ControlPanel> getControlPanelPresenter() {
        return this.controlPanelPresenter;
    }

    public final Function1<WPPlayerView, Ima3Loader> getIma3Player() {
        return this.ima3Player;
    }

    public final Function2<WPPlayerView, VisibilityNotifier.Listener, VisibilityNotifier> getVisibilityNotifier() {
        return this.visibilityNotifier;
    }
}
