/*
 * Assembles a player. create() returns a fresh builder whose fields start from global
 * configuration, and the with/disable methods adjust the ads parameters and the playback flag.
 * build() then wires view factories, the network service, tracking, the playback controller and
 * the state into a PlayerPresenter, returned as PlayerControls. Because the field initializers
 * read PlayerConfig, PlayerConfig.init must have run before create(), or it throws. Each build()
 * creates a new scheduler set and object graph, but every graph built from one builder shares that
 * builder's ads parameters object.
 */
package pl.wp.player;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import pl.wp.player.api.ClipResourcesService;
import pl.wp.player.api.ClipResourcesServiceBuilder;
import pl.wp.player.api.ads.impl.wptv.AdsApiParamsFromBuilder;
import pl.wp.player.core.PlaybackFlag;
import pl.wp.player.core.PlayerPresenter;
import pl.wp.player.core.PlayerViewProviders;
import pl.wp.player.core.SchedulersWrapper;
import pl.wp.player.ima3.impl.Ima3LoaderImpl;
import pl.wp.player.playback.PlaybackController2;
import pl.wp.player.playback.PlayerState;
import pl.wp.player.state.impl.StateFactory;
import pl.wp.player.quality.VideoQuality;
import pl.wp.player.state.ToggleState;
import pl.wp.player.tracking.EventTracker;
import pl.wp.player.tracking.EventTrackerImpl;
import pl.wp.player.tracking.TrackingServiceFactory.DefaultTrackingServiceFactory;
import pl.wp.player.view.UrlOpener;
import pl.wp.player.view.WPPlayerView;
import pl.wp.player.view.clip.presenter.ClipLayoutPresenter;
import pl.wp.player.view.mediaplayer.CurrentMediaTimeProvider;
import pl.wp.player.view.mediaplayer.impl.EmVideoMediaPlayer;
import pl.wp.player.view.visibilitynotifier.VisibilityNotifier;
import pl.wp.player.view.visibilitynotifier.impl.VisibilityNotifierImpl;

public final class PlayerBuilder {

    /**
     * The shared entry point for making builders and scheduler sets, since the builder constructor
     * is private.
     */
    public static final Factory factory = new Factory();

    /**
     * Starts from FeatureFlags, and disableFlag can only turn it off.
     */
    private boolean flagEnabled = FeatureFlags.isEnabled();
    private VideoQuality quality = VideoQuality.LQ;
    private AdsApiParamsFromBuilder adsParams = new AdsApiParamsFromBuilder();
    /**
     * These two initializers call PlayerConfig getters, which throw a RuntimeException until
     * PlayerConfig.init has run.
     */
    private UrlOpener browserService = PlayerConfig.getViewConfig();
    private CookieStore cookiesRepository = PlayerConfig.getConfig();

    private PlayerBuilder() {
    }

    public static PlayerBuilder create() {
        return factory.createPlayer();
    }


    public PlayerBuilder disableFlag() {
        flagEnabled = false;
        return this;
    }

    public PlayerBuilder withAdvertisementServiceName(String serviceName) {
        adsParams.setAdvertisementServiceName(serviceName);
        return this;
    }

    /**
     * Forwards to the ads params object, which build() hands to the clip resources service;
     * AdsApiParamsFromBuilder decides how the value is used.
     */
    public PlayerBuilder withQueryParam(String key, Object value) {
        adsParams.overrideQueryParams(key, value);
        return this;
    }

    public PlayerControls build() {
        SchedulersWrapper schedulers = Factory.schedulersFor(factory);
        Function1<WPPlayerView, EmVideoMediaPlayer> mediaPlayerViewFactory = MediaPlayerViewFactory.INSTANCE;
        Function2<WPPlayerView, CurrentMediaTimeProvider, ClipLayoutPresenter> controlPanelFactory = new ControlPanelFactory(schedulers);
        Function1<WPPlayerView, Ima3LoaderImpl> imaLayerFactory = ImaLayerFactory.INSTANCE;
        Function2<WPPlayerView, VisibilityNotifier.Listener, VisibilityNotifierImpl> visibilityNotifierFactory = VisibilityNotifierFactory.INSTANCE;
        ClipResourcesService clipResourcesService = ClipResourcesServiceBuilder.create(cookiesRepository, adsParams);

        PlaybackFlag flag = new PlaybackFlag(flagEnabled);
        EventTracker eventTracker = new EventTrackerImpl(new DefaultTrackingServiceFactory(), schedulers);
        // The controller starts with the toggle OFF and receives the advertisement service name as
        // it is at build time; later withAdvertisementServiceName calls change only the shared ads
        // params.
        PlaybackController2 playbackController = new PlaybackController2(quality, flag, ToggleState.OFF, eventTracker, browserService, adsParams.getAdvertisementServiceName());
        PlayerViewProviders viewProviders = new PlayerViewProviders(mediaPlayerViewFactory, controlPanelFactory, imaLayerFactory, visibilityNotifierFactory);
        PlayerState state = StateFactory.instance.create(playbackController);
        PlayerPresenter playerPresenter = new PlayerPresenter(viewProviders, schedulers, state, clipResourcesService);
        // The presenter is built from the state that wraps the controller, so the controller's
        // error callback and state keeper can only be attached after the presenter exists.
        playbackController.setErrorCallback(playerPresenter);
        playbackController.setStateKeeper(playerPresenter);
        return playerPresenter;
    }

    public static final class Factory {

        private Factory() {
        }

        /**
         * A static bridge to the private buildSchedulers, so build() can get a scheduler set from
         * the shared factory.
         */
        static SchedulersWrapper schedulersFor(Factory factory) {
            return factory.buildSchedulers();
        }

        /**
         * Each call returns a new wrapper around RxJava's io, Android main thread and immediate
         * schedulers.
         */
        private SchedulersWrapper buildSchedulers() {
            Scheduler ioScheduler = Schedulers.io();
            Scheduler mainThreadScheduler = AndroidSchedulers.mainThread();
            Scheduler immediateScheduler = Schedulers.immediate();
            return new SchedulersWrapper(ioScheduler, mainThreadScheduler, immediateScheduler);
        }

        public PlayerBuilder createPlayer() {
            return new PlayerBuilder();
        }
    }
}
