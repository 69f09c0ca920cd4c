/*
 * Drives playback of the main clip and its ads by combining a PlaybackController, which owns the
 * media player view, with a ClipResourceManagerImpl, to which every ClipResourceManager method is
 * delegated. Lifecycle calls publish PlayerEvent snapshots on playerEventsSubject; tracking is
 * attached to that subject, and a status stream derived from it is fed to the control panel.
 * attachViews wires the player, the panel and four subscriptions together, and pause cancels them,
 * releases the player and drops the panel, so panel calls do nothing until attachViews runs again.
 * State changes are forwarded to the StateKeeper, so setStateKeeper must be called before
 * changeState.
 */
package pl.wp.player.playback;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

import java.io.IOException;

import pl.wp.player.PlayerControls;
import pl.wp.player.PlayerEvent;
import pl.wp.player.PlayerEventType;
import pl.wp.player.PlayerException;
import pl.wp.player.PlayerException2;
import pl.wp.player.core.PlaybackFlag;
import pl.wp.player.ima3.Ima3Loader;
import pl.wp.player.model.ClipEvent;
import pl.wp.player.model.ClipResourceManager;
import pl.wp.player.model.ClipResourceManagerImpl;
import pl.wp.player.model.ClipResources;
import pl.wp.player.quality.VideoQuality;
import pl.wp.player.state.ToggleState;
import pl.wp.player.tracking.EventTracker;
import pl.wp.player.tracking.PlayerStatus;
import pl.wp.player.tracking.PlayerStatusKt;
import pl.wp.player.tracking.PlayerTrackingKt;
import pl.wp.player.tracking.SecondsTickerKt;
import pl.wp.player.view.UrlOpener;
import pl.wp.player.view.controls.AgeRating;
import pl.wp.player.view.controls.ClipLayoutInitData;
import pl.wp.player.view.controls.ControlPanel;
import pl.wp.player.view.controls.ControlPanelInitialData;
import pl.wp.player.view.controls.ErrorType;
import pl.wp.player.view.mediaplayer.MediaPlayerView;

/**
 * Manages logic of playing various clips.
 * Main video and ads.
 */
public final class PlaybackController2 implements ClipResourceManager {

    /**
     * Owns the media player view and supplies position, duration, buffer, URL, clip events and
     * position updates; attachViews must attach it before those streams are subscribed.
     */
    private final PlaybackController mediaPlayerViewManager;
    /**
     * Holds the current ClipResources and clip metadata; every ClipResourceManager override below
     * forwards to it.
     */
    private final ClipResourceManagerImpl clipResourceManager;
    /**
     * Collects every subscription made in attachViews so that pause can cancel them together.
     */
    private final rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Carries each published PlayerEvent; tracking, getPlayerEvents callers and the derived status
     * stream all read from it.
     */
    private final rx.subjects.PublishSubject<PlayerEvent> playerEventsSubject;
    /**
     * Status stream built from the event subject, given to the control panel in attachViews.
     */
    private final Observable<PlayerStatus> playerEvents;
    private PlayerState.StateKeeper stateKeeper;
    /**
     * Null until attachViews and again after pause, which is why every panel call is guarded.
     */
    private ControlPanel controlPanelPresenter;
    private PlayerControls.UiVisibilityListener fullScreenCallback;
    private VideoQuality videoQuality;
    private PlayerControls.ErrorListener errorCallback;
    private ToggleState fullScreenState;
    /**
     * Read by shouldResumePlayback and replaced by play.
     */
    private PlaybackFlag wpPlayerSettings;

    public PlaybackController2(VideoQuality videoQuality, PlaybackFlag wpPlayerSettings,
            ToggleState fullScreenState, EventTracker trackingEventService,
            UrlOpener browserService, String serviceName) {

        // Rejects null arguments up front with Kotlin's parameter checks.
        Intrinsics.checkParameterIsNotNull(videoQuality, "videoQuality");
        Intrinsics.checkParameterIsNotNull(wpPlayerSettings, "wpPlayerSettings");
        Intrinsics.checkParameterIsNotNull(fullScreenState, "fullScreenState");
        Intrinsics.checkParameterIsNotNull(trackingEventService, "trackingEventService");
        Intrinsics.checkParameterIsNotNull(browserService, "browserService");
        Intrinsics.checkParameterIsNotNull(serviceName, "serviceName");

        this.clipResourceManager = new ClipResourceManagerImpl(trackingEventService, browserService);
        this.videoQuality = videoQuality;
        this.wpPlayerSettings = wpPlayerSettings;
        this.fullScreenState = fullScreenState;

        mediaPlayerViewManager = new PlaybackController();
        subscriptions = new rx.subscriptions.CompositeSubscription();
        playerEventsSubject = rx.subjects.PublishSubject.create();
        playerEvents = PlayerStatusKt.playerStatus(playerEventsSubject);
        // Attaches tracking to the subject here, before any event can be published, so no event
        // escapes tracking.
        PlayerTrackingKt.trackWith(playerEventsSubject, trackingEventService, serviceName, null, null, 12, null);
    }

    private void subscribeClipEvents() {
        // Forwards each clip event from the media player to the resource manager's tracking.
        addSubscription(mediaPlayerViewManager.clipEvents()
                .subscribe(new rx.functions.Action1<ClipEvent>() {
                    @Override
                    public void call(ClipEvent event) {
                        trackEvent(event);
                    }
                }));
    }

    private void subscribeHeartBeat() {
        // Each tick emitted by secondTicks from the player's position updates publishes a
        // PLAYING_HEART_BEAT event.
        addSubscription(SecondsTickerKt.secondTicks(mediaPlayerViewManager.positionUpdates())
                .subscribe(new rx.functions.Action1<kotlin.Unit>() {
                    @Override
                    public void call(kotlin.Unit seconds) {
                        notifyState(PlaybackController2.this, PlayerEventType.PLAYING_HEART_BEAT);
                    }
                }));
    }

    private void addSubscription(rx.Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Static entry used by the anonymous heartbeat callback to publish through the outer instance.
     */
    public static void notifyState(PlaybackController2 controller, PlayerEventType ownerAction) {
        controller.publishState(ownerAction);
    }

    /**
     * Snapshots the player into one event; when no clip resources are set, the ad and IMA flags
     * become false and every resource-derived field becomes null, while position, duration, URL
     * and buffer still come from the media player.
     */
    private void publishState(PlayerEventType ownerAction) {
        playerEventsSubject.onNext(new PlayerEvent(ownerAction,
                getClipResources() != null && getClipResources().isCurrentClipAd(),
                getClipResources() != null && getClipResources().isCurrentClipIma3(),
                mediaPlayerViewManager.currentUrl(),
                getClipResources() != null ? getClipResources().getAdCount() : null,
                mediaPlayerViewManager.getPosition(),
                getDuration(),
                videoQuality.toString(),
                getClipResources() != null ? getClipResources().getMediaPlayerSource() : null,
                getClipResources() != null ? getClipResources().getMediaOwner() : null,
                getClipResources() != null ? getClipResources().getMediaAdRequest() : null,
                getClipResources() != null ? getClipResources().getMediaAdForm() : null,
                getClipResources() != null ? getClipResources().getMediaId() : null,
                getClipResources() != null ? getClipResources().getMediaAdBlockSegmentCount() : null,
                getClipResources() != null ? getClipResources().getMediaStreamType() : null,
                mediaPlayerViewManager.getBufferPercent()
        ));
    }

    /**
     * Rebuilds the full panel data from the current clip metadata and full-screen state, with the
     * given position and duration.
     */
    private ControlPanelInitialData buildPlayerViewData(long position, long duration) {
        return new ControlPanelInitialData(
                getMainVideoTitle(), getMainVideoDescription(), getMainVideoMinimalAge(),
                position, duration, fullScreenState, isMainVideoLiveStream());
    }

    /**
     * Exposes the subject itself, so callers see every event published after they subscribe,
     * including heartbeats.
     */
    public Observable<PlayerEvent> getPlayerEvents() {
        return playerEventsSubject;
    }

    /**
     * The new quality is used by later initMediaPlayer calls and event snapshots; the panel is
     * only updated if one is attached.
     */
    public void switchQuality() {
        videoQuality = videoQuality.switchQuality();
        if (controlPanelPresenter != null) controlPanelPresenter.setVideoQuality(videoQuality);
    }

    public void setPosition(long position) {
        mediaPlayerViewManager.seekTo(position);
    }

    /**
     * Ignored while no panel is attached.
     */
    public void updateProgress(long position, long duration) {
        if (controlPanelPresenter != null) {
            controlPanelPresenter.setInitialData(buildPlayerViewData(position, duration));
        }
    }

    public void setStateKeeper(PlayerState.StateKeeper stateKeeper) {
        Intrinsics.checkParameterIsNotNull(stateKeeper, "stateKeeper");
        this.stateKeeper = stateKeeper;
    }

    /**
     * Does not change any field here; the StateKeeper decides what happens with the next state.
     */
    public void changeState(PlayerState nextState) {
        Intrinsics.checkParameterIsNotNull(nextState, "nextState");
        stateKeeper.onStateChanged(nextState);
    }

    /**
     * Replaces the full-screen state passed to the constructor with one derived from the callback;
     * the callback is not null-checked.
     */
    public void setFullScreenCallback(PlayerControls.UiVisibilityListener fullScreenCallback) {
        this.fullScreenCallback = fullScreenCallback;
        this.fullScreenState = ToggleState.forCallback(this.fullScreenCallback);
    }

    public void setErrorCallback(PlayerControls.ErrorListener onErrorCallback) {
        Intrinsics.checkParameterIsNotNull(onErrorCallback, "onErrorCallback");
        this.errorCallback = onErrorCallback;
    }

    /**
     * Silently dropped when no error callback has been set.
     */
    public void reportError(PlayerException2 throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        if (errorCallback != null) {
            errorCallback.onError(throwable);
        }
    }

    /**
     * Order matters: the media player is attached before its clip events and position updates are
     * subscribed, and the panel field is stored before those subscriptions start. Each call adds
     * four subscriptions to the composite.
     */
    public void attachViews(
            MediaPlayerView mediaPlayerView, ControlPanel controlPanelPresenter,
            Ima3Loader ima3Player, MediaPlayerView.MediaPlayerListeners mediaPlayerViewListeners,
            ControlPanel.Subscriber controlPanelPresenterListener) {

        Intrinsics.checkParameterIsNotNull(mediaPlayerView, "mediaPlayerView");
        Intrinsics.checkParameterIsNotNull(controlPanelPresenter, "controlPanelPresenter");
        Intrinsics.checkParameterIsNotNull(ima3Player, "ima3Player");
        Intrinsics.checkParameterIsNotNull(mediaPlayerViewListeners, "mediaPlayerViewListeners");
        Intrinsics.checkParameterIsNotNull(controlPanelPresenterListener, "controlPanelPresenterListener");

        mediaPlayerViewManager.attach(mediaPlayerView, ima3Player, mediaPlayerViewListeners);

        controlPanelPresenter.setVideoQuality(videoQuality);
        addSubscription(controlPanelPresenterListener
                .subscribeEvents(controlPanelPresenter.getPlayerEvents()));
        this.controlPanelPresenter = controlPanelPresenter;

        subscribeClipEvents();
        subscribeHeartBeat();
        addSubscription(controlPanelPresenter.subscribe(playerEvents));
    }

    public void play() {
        // shouldResumePlayback reads these settings, so its result reflects the value stored here.
        wpPlayerSettings = wpPlayerSettings.disabled();
        publishState(PlayerEventType.STARTED_WITH_AUTO_PLAY);
    }

    /**
     * The cause picks the error screen: an IOException maps to CONNECTION_ERROR, a PlayerException
     * to CLIP_NOT_FOUND, and anything else, including a null cause, to CODEC_ERROR; the panel is
     * shown again only for error types marked retrievable.
     */
    public void handleError(PlayerException2 error) {
        Intrinsics.checkParameterIsNotNull(error, "error");

        final Throwable cause = error.getCause();
        final ErrorType errorType;

        if (cause instanceof IOException) errorType = ErrorType.CONNECTION_ERROR;
        else if (cause instanceof PlayerException) errorType = ErrorType.CLIP_NOT_FOUND;
        else errorType = ErrorType.CODEC_ERROR;

        if (controlPanelPresenter != null) controlPanelPresenter.showError(errorType);
        if (errorType.getRetrievable() && controlPanelPresenter != null) {
            controlPanelPresenter.show();
        }
    }

    public void pause() {
        // clear unsubscribes all current subscriptions but leaves the composite usable, so a later
        // attachViews can add new ones.
        subscriptions.clear();
        if (controlPanelPresenter != null) controlPanelPresenter.hide();

        mediaPlayerViewManager.release();

        // Cleared last so the hide call above still reaches the panel; later panel calls become
        // no-ops.
        controlPanelPresenter = null;
    }

    @Override
    public void chooseNextClip() {
        clipResourceManager.chooseNextClip();
    }

    /**
     * Only publishes PLAYER_DESTROY; releasing the player and cancelling subscriptions happen in
     * pause.
     */
    public void stop() {
        publishState(PlayerEventType.PLAYER_DESTROY);
    }

    public boolean shouldResumePlayback() {
        return wpPlayerSettings.getEnabled();
    }

    public long getDuration() {
        return mediaPlayerViewManager.getDuration();
    }

    public long getCurrentPosition() {
        return mediaPlayerViewManager.getPosition();
    }

    @Override
    public void finishedPlaying() {
        clipResourceManager.finishedPlaying();
    }

    /**
     * Switches the panel to the ad-skip layout using the current clip layout data.
     */
    public void refreshLayout() {
        if (controlPanelPresenter != null) {
            controlPanelPresenter.setAdSkipLayout(getClipLayoutInitData());
        }
    }

    @Override
    public String getClipCover() {
        return clipResourceManager.getClipCover();
    }

    @Override
    public ClipLayoutInitData getClipLayoutInitData() {
        return clipResourceManager.getClipLayoutInitData();
    }

    @Override
    public ClipResources getClipResources() {
        return clipResourceManager.getClipResources();
    }

    @Override
    public String getMainVideoDescription() {
        return clipResourceManager.getMainVideoDescription();
    }

    @Override
    public AgeRating getMainVideoMinimalAge() {
        return clipResourceManager.getMainVideoMinimalAge();
    }

    @Override
    public String getMainVideoTitle() {
        return clipResourceManager.getMainVideoTitle();
    }

    /**
     * Sets the clip layout before resuming, then publishes PLAYING_STARTED so the event reflects
     * the resumed player.
     */
    public void onPlaybackStarted() {
        if (controlPanelPresenter != null) {
            controlPanelPresenter.setClipLayout(getClipLayoutInitData());
        }
        mediaPlayerViewManager.resume();
        publishState(PlayerEventType.PLAYING_STARTED);
    }

    @Override
    public boolean hasMoreToPlay() {
        return clipResourceManager.hasMoreToPlay();
    }

    /**
     * Switches the panel to the ad layout before pausing the player; no event is published here,
     * unlike pauseAndNotify.
     */
    public void pausePlayback() {
        if (controlPanelPresenter != null) {
            controlPanelPresenter.setAdLayout(getClipLayoutInitData());
        }
        mediaPlayerViewManager.pause();
    }

    @Override
    public boolean isMainVideoLiveStream() {
        return clipResourceManager.isMainVideoLiveStream();
    }

    public void pauseAndNotify() {
        pausePlayback();
        publishState(PlayerEventType.PLAYING_PAUSED);
    }

    /**
     * Publishes the skip event first, then records ClipEvent.Skip with the resource manager.
     */
    public void onSkipped() {
        publishState(PlayerEventType.PLAYING_SKIPPED);
        trackEvent(ClipEvent.Skip);
    }

    public void onPlaybackCompleted() {
        publishState(PlayerEventType.PLAYING_FINISHED);
    }

    public void onAllFinished() {
        publishState(PlayerEventType.PLAYING_ALL_FINISHED);
    }

    public void onClipInitFinished() {
        publishState(PlayerEventType.CLIP_INITIALIZING_FINISHED);
    }

    public void onPlayerInitStarted() {
        publishState(PlayerEventType.PLAYER_INITIALIZING_STARTED);
    }

    @Override
    public void onClickThrough() {
        clipResourceManager.onClickThrough();
    }

    public void onClipInitStarted() {
        publishState(PlayerEventType.CLIP_INITIALIZING_STARTED);
    }

    public void onNewVideoResources() {
        publishState(PlayerEventType.NEW_VIDEO_RESOURCES);
    }

    public void onVideoSourceInitStarted() {
        publishState(PlayerEventType.VIDEO_SOURCE_INITIALIZING_STARTED);
    }

    @Override
    public void removeSavedClipInformation() {
        clipResourceManager.removeSavedClipInformation();
    }

    public void onVideoSourceInitFinished() {
        publishState(PlayerEventType.VIDEO_SOURCE_INITIALIZING_FINISHED);
    }

    @Override
    public void setClipResources(ClipResources clipResources) {
        Intrinsics.checkParameterIsNotNull(clipResources, "clipResources");
        clipResourceManager.setClipResources(clipResources);
    }

    public void onPlayerError() {
        publishState(PlayerEventType.PLAYER_ERROR);
    }

    @Override
    public void trackEvent(ClipEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        clipResourceManager.trackEvent(event);
    }

    public void showCover() {
        if (controlPanelPresenter != null) {
            controlPanelPresenter.setCover(getClipCover());
        }
    }

    public void showTitle() {
        if (controlPanelPresenter != null) {
            controlPanelPresenter.setTitle(getMainVideoTitle());
        }
    }

    /**
     * Passes the minimal age, title and description of the main video to the panel's
     * age-restriction screen.
     */
    public void showInfo() {
        if (controlPanelPresenter != null) {
            controlPanelPresenter.showAgeRestriction(
                    getMainVideoMinimalAge(), getMainVideoTitle(), getMainVideoDescription());
        }
    }

    @Override
    public boolean wasClipInfoRetrieved() {
        return clipResourceManager.wasClipInfoRetrieved();
    }

    /**
     * Loads the current clip resources at the current quality; the start event is published when
     * the returned Observable is subscribed, not when this method is called, and the finish event
     * on completion or error but not on unsubscribe.
     */
    public Observable<Long> initMediaPlayer() {
        return mediaPlayerViewManager.setSource(getClipResources(), videoQuality)
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        onVideoSourceInitStarted();
                    }
                })
                .doOnTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        onVideoSourceInitFinished();
                    }
                });
    }

    /**
     * Toggles through the callback stored by setFullScreenCallback and mirrors the new state to
     * the panel if one is attached.
     */
    public void switchFullScreen() {
        this.fullScreenState = this.fullScreenState.switchState(this.fullScreenCallback);
        if (controlPanelPresenter != null) controlPanelPresenter.setFullScreenState(fullScreenState);
    }

    public void stopAds() {
        mediaPlayerViewManager.stopAds();
    }
}
