/*
 * Drives playback by keeping a current PlayerState and replacing it with whatever that state's
 * transition or with-methods return, so every control call, view callback and user event ends in
 * one reassignment of state. Clip resources arrive as an Observable, either wrapped on the spot
 * from a URL or ClipResources, or fetched through ClipResourcesService on the wrapper's
 * schedulers. The last stored observable can be replayed by reloadClipResources. A virtual clock
 * stamps loads so onError can tell early media errors from late ones. attachView builds the views
 * through PlayerViewProviders, and pause, resume and release drive the visibility notifier it
 * creates.
 */
package pl.wp.player.core;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import pl.wp.player.ClipResourcesBuilder;
import pl.wp.player.ExoMediaException;
import pl.wp.player.PlayerControls;
import pl.wp.player.PlayerException2;
import pl.wp.player.api.ClipResourcesService;
import pl.wp.player.ima3.Ima3Loader;
import pl.wp.player.model.ClipResources;
import pl.wp.player.playback.PlayerState;
import pl.wp.player.view.WPPlayerView;
import pl.wp.player.view.controls.ControlPanel;
import pl.wp.player.view.controls.PlayerEvent;
import pl.wp.player.view.mediaplayer.MediaPlayerView;
import pl.wp.player.view.visibilitynotifier.VisibilityNotifier;

public final class PlayerPresenter implements PlayerState.StateKeeper, PlayerControls, PlayerControls.ErrorListener, ControlPanel.Subscriber, VisibilityNotifier.Listener, MediaPlayerView.MediaPlayerListeners {

    /**
     * Only set in the constructor here, and attachView uses it to decide whether the new control
     * panel hides everything or resets.
     */
    private boolean autoplayEnabled;
    /**
     * Last observable stored by setClipResources, kept so that reloadClipResources can resubmit
     * it; it stays null until a load goes through that path.
     */
    private Observable<ClipResources> clipResourcesObservable;
    private final ClipResourcesService clipResourcesService;
    private final PlayerEventDispatcher eventDispatcher;
    /**
     * Virtual time of the latest load, read from the wrapper's clock; it stays 0 until a load or
     * reload stamps it.
     */
    private long loadTimeMillis;
    /**
     * Set by armRestart and cleared by the next pause, which then skips onOutOfSight.
     */
    private boolean restartPending;
    /**
     * Milliseconds after a load during which a media error stays an error instead of triggering a
     * reload.
     */
    private final int resumeThresholdMs;
    private final SchedulersWrapper schedulers;
    /**
     * Replaced on every transition, and the result of each PlayerState method is stored back here.
     */
    private PlayerState state;
    /**
     * Starts as EMPTY so that pause, resume and release can be called before attachView builds the
     * real notifier.
     */
    private VisibilityNotifier visibilityNotifier;
    private final PlayerViewProviders viewProviders;

    public PlayerPresenter(PlayerViewProviders providers, SchedulersWrapper schedulersWrapper, PlayerState state, ClipResourcesService clipResourcesService) {
        Intrinsics.checkParameterIsNotNull(providers, "providers");
        Intrinsics.checkParameterIsNotNull(schedulersWrapper, "schedulersWrapper");
        Intrinsics.checkParameterIsNotNull(state, "state");
        Intrinsics.checkParameterIsNotNull(clipResourcesService, "clipResourcesService");
        // Subscribes to the events of the state passed in, and later replacements of state do not
        // resubscribe the dispatcher.
        this.eventDispatcher = new PlayerEventDispatcher(state.getEvents());
        this.viewProviders = providers;
        this.schedulers = schedulersWrapper;
        this.state = state;
        this.clipResourcesService = clipResourcesService;
        this.resumeThresholdMs = 10000;
        this.visibilityNotifier = VisibilityNotifier.EMPTY;
        this.autoplayEnabled = true;
    }

    @Override
    public void play() {
        this.state = this.state.toInitial();
    }

    private final void applyAutoplayState(ControlPanel controlPanel) {
        if (this.autoplayEnabled) {
            controlPanel.hideAll();
        } else {
            controlPanel.reset();
        }
    }

    /**
     * Stores the observable for later reloads and hands it to the state, without moving to the
     * initial state or stamping the load time.
     */
    private final void setClipResources(Observable<ClipResources> observable) {
        this.clipResourcesObservable = observable;
        this.state = this.state.withResources(observable);
    }

    public final void seekTo(long currentPositionMillis) {
        this.state = this.state.withPosition(currentPositionMillis);
    }

    /**
     * Stamps the load time before the state change, so the error threshold counts from here.
     * Unlike setClipResources it does not store the observable, so a later reload still uses the
     * one setClipResources kept.
     */
    public final void loadClipResourcesObservable(Observable<ClipResources> clipResourcesObservable) {
        Intrinsics.checkParameterIsNotNull(clipResourcesObservable, "clipResourcesObservable");
        this.loadTimeMillis = SchedulersWrapperKt.currentVirtualTime(this.schedulers);
        this.state = this.state.withResources(clipResourcesObservable).toInitial();
    }

    @Override
    public void loadClip(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        // Builds the resources synchronously from the URL and wraps them with Observable.just, so
        // no schedulers are applied, unlike the id and live-stream loads.
        ClipResources resources = ClipResourcesBuilder.buildFromUrl(url);
        Intrinsics.checkExpressionValueIsNotNull(resources, "ClipResourcesBuilder.fromUrl(url)");
        loadClipResources(resources);
    }

    @Override
    public void onStateChanged(PlayerState nextState) {
        Intrinsics.checkParameterIsNotNull(nextState, "nextState");
        this.state = nextState;
    }

    @Override
    public void pause() {
        // The notifier is stopped first so that this happens whether or not a restart is pending.
        this.visibilityNotifier.stop();
        // A pending restart consumes one pause without changing the playback state
        if (this.restartPending) {
            this.restartPending = false;
        } else {
            onOutOfSight();
        }
    }

    @Override
    public void destroy() {
        this.state.run();
    }

    public void loadClipResources(ClipResources clipResources) {
        Intrinsics.checkParameterIsNotNull(clipResources, "clipResources");
        Observable<ClipResources> observable = Observable.just(clipResources);
        Intrinsics.checkExpressionValueIsNotNull(observable, "just(clipResources)");
        setClipResources(observable);
    }

    /**
     * Stamps the load time and, if an observable was stored, loads it again and moves the state to
     * initial; with none stored, only the timestamp changes.
     */
    public void reloadClipResources() {
        this.loadTimeMillis = SchedulersWrapperKt.currentVirtualTime(this.schedulers);
        Observable<ClipResources> observable = this.clipResourcesObservable;
        if (observable != null) {
            loadClipResourcesObservable(observable);
        }
    }

    public final void switchQuality() {
        this.state = this.state.toSkipped();
    }

    public final void switchFullScreen() {
        armRestart();
    }

    /**
     * Marks a restart so the next pause is absorbed, then moves the state to ready.
     */
    public void armRestart() {
        this.restartPending = true;
        this.state = this.state.toReady();
    }

    public final void skipAd() {
        this.state = this.state.toCompleted();
    }

    public final void clickThrough() {
        this.state = this.state.toStopped();
    }

    @Override
    public void onOutOfSight() {
        this.state = this.state.toError();
    }

    /**
     * True while less than resumeThresholdMs has passed since the last load. For example, loaded
     * at 5000 ms, an error at 12000 gives 7000 < 10000 and stays an error, while one at 20000
     * gives 15000 and, for an ExoMediaException, reloads.
     */
    private final boolean isWithinThreshold() {
        return SchedulersWrapperKt.currentVirtualTime(this.schedulers) - this.loadTimeMillis < ((long) this.resumeThresholdMs);
    }

    @Override
    public void onError(PlayerException2 e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        // Media errors past the threshold reload the clip instead of entering the error state
        if ((e instanceof ExoMediaException) && !isWithinThreshold()) {
            reloadClipResources();
        } else {
            this.state = this.state.withError(e);
        }
    }

    @Override
    public void onInSight() {
        this.state = this.state.toFinished();
    }

    @Override
    public void onMediaFinished() {
        this.state = this.state.toPaused();
    }

    @Override
    public void attachView(WPPlayerView wpPlayerView, PlayerControls.UiVisibilityListener uiVisibilityListener) {
        // Creates the notifier with this presenter passed as its VisibilityNotifier.Listener.
        this.visibilityNotifier = this.viewProviders.getVisibilityNotifier().invoke(wpPlayerView, this);
        MediaPlayerView mediaPlayerView = this.viewProviders.getMediaPlayerView().invoke(wpPlayerView);
        // The control panel is built from the media player view created just above, so these two
        // steps must stay in this order.
        ControlPanel controlPanel = this.viewProviders.getControlPanelPresenter().invoke(wpPlayerView, mediaPlayerView);
        applyAutoplayState(controlPanel);
        Ima3Loader ima3Loader = this.viewProviders.getIma3Player().invoke(wpPlayerView);
        // The state receives all the built views, this presenter in two of its slots, and the
        // caller's UI visibility listener.
        this.state = this.state.withViews(mediaPlayerView, controlPanel, ima3Loader, this, this, uiVisibilityListener);
    }

    @Override
    public Subscription subscribeEvents(Observable<PlayerEvent> userActions) {
        Intrinsics.checkParameterIsNotNull(userActions, "userActions");
        // Maps each user action to one presenter call, and each of those calls ends in a state
        // transition or a reload.
        Subscription subscription = userActions.subscribe(new Action1<PlayerEvent>() {

            public final void call(PlayerEvent action) {
                Object obj;
                if (action instanceof PlayerEvent.Resume) {
                    play();
                    obj = Unit.INSTANCE;
                } else if (action instanceof PlayerEvent.Pause) {
                    pauseByUser();
                    obj = Unit.INSTANCE;
                } else if (action instanceof PlayerEvent.Complete) {
                    skipAd();
                    obj = Unit.INSTANCE;
                } else if (action instanceof PlayerEvent.Seek) {
                    seekTo(((PlayerEvent.Seek) action).getPositionInMillis());
                    obj = Unit.INSTANCE;
                } else if (action instanceof PlayerEvent.Error) {
                    switchQuality();
                    obj = Unit.INSTANCE;
                } else if (action instanceof PlayerEvent.Start) {
                    switchFullScreen();
                    obj = Unit.INSTANCE;
                } else if (action instanceof PlayerEvent.Stop) {
                    clickThrough();
                    obj = Unit.INSTANCE;
                } else if (action instanceof PlayerEvent.Finish) {
                    reloadClipResources();
                    obj = Unit.INSTANCE;
                } else {
                    // Any PlayerEvent subtype not listed above throws NoWhenBranchMatchedException
                    // inside this subscriber.
                    throw new NoWhenBranchMatchedException();
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(subscription, "userActions.subscribe {\n\u2026e handled\n        }\n    }");
        return subscription;
    }

    @Override
    public void pauseByUser() {
        this.state = this.state.toPlaying();
    }

    @Override
    public void loadClipWithId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        // Requests run on the subscribe-on scheduler and results arrive on the observe-on
        // scheduler, and both live-stream loads below follow the same pattern.
        Observable<ClipResources> observable = this.clipResourcesService.callForClipResourcesWithId(id).subscribeOn(this.schedulers.getSubscribeOnScheduler()).observeOn(this.schedulers.getObserveOnScheduler());
        Intrinsics.checkExpressionValueIsNotNull(observable, "clipResourcesService.cal\u2026apper.observeOnScheduler)");
        setClipResources(observable);
    }

    @Override
    public void resume() {
        this.visibilityNotifier.start();
    }

    @Override
    public void loadLiveStreamWithId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Observable<ClipResources> observable = this.clipResourcesService.callForLiveStreamResourcesWithId(id).subscribeOn(this.schedulers.getSubscribeOnScheduler()).observeOn(this.schedulers.getObserveOnScheduler());
        Intrinsics.checkExpressionValueIsNotNull(observable, "clipResourcesService.cal\u2026apper.observeOnScheduler)");
        setClipResources(observable);
    }

    @Override
    public void loadLiveStreamWithUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Observable<ClipResources> observable = this.clipResourcesService.callForLiveStreamResourcesWithUrl(url).subscribeOn(this.schedulers.getSubscribeOnScheduler()).observeOn(this.schedulers.getObserveOnScheduler());
        Intrinsics.checkExpressionValueIsNotNull(observable, "clipResourcesService.cal\u2026apper.observeOnScheduler)");
        setClipResources(observable);
    }

    @Override
    public void release() {
        // The released notifier is replaced by EMPTY so that later pause and resume calls no
        // longer reach it.
        this.visibilityNotifier.release();
        this.visibilityNotifier = VisibilityNotifier.EMPTY;
        this.state = this.state.toResumed();
    }
}
