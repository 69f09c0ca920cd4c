/*
 * Controls playback for one attached media player view and one IMA3 ad loader. attach stores both
 * and registers listeners, and release clears them. setSource picks a loading path from the clip
 * resources: IMA3 first resolves an ad url, a list of several urls is played as a playlist, and a
 * single url is loaded directly. The other commands and queries pass through to the view. Call
 * attach before setSource; otherwise setSource returns an empty stream with a warning.
 */
package pl.wp.player.playback;

import com.google.ads.interactivemedia.v3.api.AdError;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

import java.util.List;
import java.util.concurrent.TimeoutException;

import pl.wp.player.ima3.Ima3Loader;
import pl.wp.player.log.Logger;
import pl.wp.player.model.ClipEvent;
import pl.wp.player.model.ClipResources;
import pl.wp.player.quality.VideoQuality;
import pl.wp.player.util.RxExtensionsKt;
import pl.wp.player.view.mediaplayer.MediaPlayerView;

/**
 * Every method tolerates having no player attached, before attach or after release. Commands
 * become no-ops and queries return fallbacks: -1 for duration and position, 0 for buffer, null for
 * the url, Observable.never() for the streams.
 */
public final class PlaybackController
{
    /**
     * Set by attach and nulled by release; every method reads it into a local before using it.
     */
    private MediaPlayerView playerView;
    /**
     * Paired with playerView; stopAds releases it but keeps the reference, while release destroys
     * it and clears the field.
     */
    private Ima3Loader ima3Player;

    // Resolves the clip through the IMA3 loader, then plays the resolved url.
    private final Observable<Long> loadIma3Clip(final MediaPlayerView player, String url) {
        // When no loader is attached this returns null, which setSource replaces with the warning
        // stream.
        final Ima3Loader ima3Loader = this.ima3Player;
        // doOnError only logs the failure; the error still reaches the subscriber of the returned
        // stream.
        return ima3Loader != null ? (Observable)ima3Loader.load(url, player).doOnError((Action1)new Action1() {
            public final void onError(final Throwable throwable) {
                PlaybackController.this.handleLoadError(throwable);
            }

            @Override
            public void call(final Object o) {
                onError((Throwable) o);
            }
        }).flatMap((Func1)new Func1() {
            public final Observable<Long> load(final String s) {
                final MediaPlayerView playerView = player;
                Intrinsics.checkExpressionValueIsNotNull((Object)s, "it");
                return playerView.loadSourceAsync(s);
            }

            @Override
            public Object call(final Object o) {
                return load((String)o);
            }
        }) : null;
    }

    private final Observable<Long> loadPlaylist(final MediaPlayerView mediaPlayerView, final List<String>list){
        // concatMap subscribes to one url's load at a time, in list order. first then ends the
        // stream after the first emitted value. With urls [a, b], if a's load completes without
        // emitting, b is tried next; if a emits, b is never loaded. If no entry emits, first
        // signals an error.
        return Observable.from((Iterable) list)
                .concatMap((Func1) new ClipUrlLoader<String, Observable<Long>>(mediaPlayerView)).first();
    }

    /**
     * Turns an IMA3 failure into a warning through Logger.log(message, throwable), with the text
     * chosen by the failure type.
     */
    private final void handleLoadError(final Throwable throwable) {
        if (throwable instanceof TimeoutException) {
            Logger.instance.log("Timeout on retrieving ima3 ad", throwable);
        }
        else if (throwable instanceof AdError) {
            final AdError adError = (AdError)throwable;
            final AdError.AdErrorType errorType = adError.getErrorType();
            String string;
            // Only the LOAD error type counts as a loading failure; every other AdError type is
            // logged as a playback failure.
            if (Intrinsics.areEqual((Object)errorType, (Object)AdError.AdErrorType.LOAD)) {
                string = "Loading";
            }
            else {
                string = "Playing";

            }
            Logger.instance.log(string + " ima3 ad failed", throwable);
        }
        else {
            Logger.instance.log("Unknown error during ima3 retrieval", throwable);
        }
    }
    /**
     * Does nothing before attach has set a view.
     */
    private final void attachListeners(final MediaPlayerView.MediaPlayerListeners mediaPlayerListeners) {
        final MediaPlayerView playerView = this.playerView;
        if (playerView != null) {
            final MediaPlayerView mediaPlayerView = playerView;
            // The same listeners object is registered both for events and for media-finished, and
            // release removes both.
            mediaPlayerView.setEventListener((MediaPlayerView.MediaPlayerEventListener)mediaPlayerListeners);
            mediaPlayerView.addMediaFinishedListener((MediaPlayerView.MediaPlayerStateListener)mediaPlayerListeners);
        }
    }
    public final Observable<Long> setSource(final ClipResources clipResources, final VideoQuality videoQuality) {
        Intrinsics.checkParameterIsNotNull((Object)clipResources, "clipResources");
        Intrinsics.checkParameterIsNotNull((Object)videoQuality, "videoQuality");
        // The quality decides which url of each clip is taken.
        final List<String> currentClipUrls = clipResources.getCurrentClipUrls(videoQuality);
        Observable<Long> observable;
        // An IMA3 clip takes precedence over the url count and uses only the first url.
        if (clipResources.isCurrentClipIma3()) {
            final MediaPlayerView playerView = this.playerView;
            if (playerView != null) {
                // CollectionsKt.first throws NoSuchElementException when the url list is empty, so
                // this path needs at least one url.
                observable = this.loadIma3Clip(playerView, kotlin.collections.CollectionsKt.first(currentClipUrls));
            }
            else {
                observable = null;
            }
        }
        else if (currentClipUrls.size() > 1) {
            final MediaPlayerView playerView2 = this.playerView;
            if (playerView2 != null) {
                observable = this.loadPlaylist(playerView2, currentClipUrls);
            }
            else {
                observable = null;
            }
        }
        else {
            final MediaPlayerView playerView3 = this.playerView;
            if (playerView3 != null) {
                observable = playerView3.loadSourceAsync(kotlin.collections.CollectionsKt.first(currentClipUrls));
            }
            else {
                observable = null;
            }
        }
        // Null here means no view was attached or no IMA3 loader was set.
        if (observable == null) {
            observable = RxExtensionsKt.emptyWithWarning$default("Trying to set source to not assigned player!", null, 2, null);
        }
        return observable;
    }

    /**
     * Releases the ad loader but keeps it attached, so a later IMA3 source can reuse it.
     */
    public final void stopAds() {
        final Ima3Loader ima3Player = this.ima3Player;
        if (ima3Player != null) {
            ima3Player.release();
        }
    }

    public final void seekTo(final long positionMs) {
        final MediaPlayerView playerView = this.playerView;
        if (playerView != null) {
            playerView.seekTo(positionMs);
        }
    }

    public final void attach(final MediaPlayerView mediaPlayerView, final Ima3Loader ima3Player, final MediaPlayerView.MediaPlayerListeners listeners) {
        Intrinsics.checkParameterIsNotNull((Object)mediaPlayerView, "mediaPlayerView");
        Intrinsics.checkParameterIsNotNull((Object)ima3Player, "ima3Player");
        Intrinsics.checkParameterIsNotNull((Object)listeners, "mediaPlayerViewListeners");
        // Any earlier view and loader are overwritten, not released, by this assignment.
        this.playerView = mediaPlayerView;
        this.ima3Player = ima3Player;
        this.attachListeners(listeners);
    }

    public final void pause() {
        final MediaPlayerView playerView = this.playerView;
        if (playerView != null) {
            playerView.pause();
        }
    }

    public final void resume() {
        final MediaPlayerView playerView = this.playerView;
        if (playerView != null) {
            // Resuming calls the view's start, whatever state playback is in.
            playerView.start();
        }
    }

    public final Observable<ClipEvent> clipEvents() {
        final MediaPlayerView playerView = this.playerView;
        Observable<ClipEvent> observable;
        if (playerView != null) {
            observable = playerView.clipEvents();
            if (observable != null) {
                return observable;
            }
        }
        // never neither completes nor errors, so subscribers with no player simply wait rather
        // than finishing.
        observable = Observable.never();
        Intrinsics.checkExpressionValueIsNotNull((Object)observable, "Observable.never<ClipEvent>()");
        return observable;
    }

    public final String currentUrl() {
        final MediaPlayerView playerView = this.playerView;
        String currentUrl;
        if (playerView != null) {
            currentUrl = playerView.currentUrl();
        }
        else {
            currentUrl = null;
        }
        return currentUrl;
    }

    public final Observable<Long> positionUpdates() {
        final MediaPlayerView playerView = this.playerView;
        Observable<Long> observable;
        if (playerView != null) {
            observable = playerView.positionUpdates();
            if (observable != null) {
                return observable;
            }
        }
        observable = Observable.never();
        Intrinsics.checkExpressionValueIsNotNull((Object)observable, "Observable.never<Long>()");
        return observable;
    }

    public final long getDuration() {
        final MediaPlayerView playerView = this.playerView;
        long n;
        if (playerView != null) {
            n = playerView.duration();
        }
        else {
            // Example: a caller querying before attach gets -1 rather than 0, which tells
            // "unknown" apart from an empty clip.
            n = -1L;
        }
        return n;
    }

    public final long getPosition() {
        final MediaPlayerView playerView = this.playerView;
        long n;
        if (playerView != null) {
            n = playerView.currentPosition();
        }
        else {
            n = -1L;
        }
        return n;
    }

    public final void release() {
        final MediaPlayerView playerView = this.playerView;
        if (playerView != null) {
            final MediaPlayerView mediaPlayerView = playerView;
            // Listeners are detached before the view is released, so no callback reaches the old
            // listeners during teardown.
            mediaPlayerView.clearMediaFinishedListeners();
            mediaPlayerView.setEventListener((MediaPlayerView.MediaPlayerEventListener)null);
            mediaPlayerView.release();
        }
        // After the field is cleared, every later call takes its no-player fallback until attach
        // runs again.
        this.playerView = null;
        final Ima3Loader ima3Player = this.ima3Player;
        if (ima3Player != null) {
            // destroy, unlike the release used by stopAds, runs here before the loader reference
            // is dropped.
            ima3Player.destroy();
        }
        this.ima3Player = null;
    }

    public final int getBufferPercent() {
        final MediaPlayerView playerView = this.playerView;
        int bufferPercent;
        if (playerView != null) {
            bufferPercent = playerView.bufferPercentage();
        }
        else {
            bufferPercent = 0;
        }
        return bufferPercent;
    }
}
