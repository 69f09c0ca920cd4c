/*
 * Embeddable video player view that downloads clip metadata, builds a queue of clips and VAST
 * adverts, and plays the queue item by item on an Android MediaPlayer drawn onto a TextureView. A
 * clip URL goes through ClipDataDownloader on a background thread and then processClipRawData,
 * which fills the queue through setVideos; setVideos may ask PrerollLoader for a preroll, whose
 * result comes back through onDataDownloaded. Surface, download, VAST, prepare and pause events
 * are posted to a PlayerEventsHandler. Its flags (clip data downloaded, surface ready, VAST
 * loading) decide when the play button is shown and when playback starts. prepareMediaPlayer
 * builds a fresh MediaPlayer for each item, and onCompletion moves to the next one until the queue
 * is empty. Subclasses supply all views and animations through the abstract methods.
 */
package pl.melnolia.saggitarius.customcomponent.player;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import pl.melnolia.saggitarius.core.Saggitarius;
import pl.melnolia.saggitarius.core.SaggitariusUtils;
import pl.melnolia.saggitarius.customcomponent.SaggitariusWebViewDialog;
import pl.melnolia.saggitarius.customcomponent.player.interfaces.IOnAppEventListener;
import pl.melnolia.saggitarius.customcomponent.player.interfaces.IOnPlayerEventsListener;
import pl.melnolia.saggitarius.pojo.clip.Clip;
import pl.melnolia.saggitarius.pojo.clip.LiveClip;
import pl.melnolia.saggitarius.pojo.clip.MaterialClip;
import pl.melnolia.saggitarius.pojo.clip.WPTVClip;
import pl.melnolia.saggitarius.pojo.clip.WrappedLiveClip;
import pl.melnolia.saggitarius.pojo.clip.WrappedMaterialClip;
import pl.melnolia.saggitarius.pojo.clip.WrappedWPTVClip;
import pl.melnolia.saggitarius.pojo.vast.Creative;
import pl.melnolia.saggitarius.pojo.vast.VastAdData;
import pl.melnolia.saggitarius.statistics.QuartileShooter;
import pl.melnolia.saggitarius.statistics.wrapper.PlayerDataWrapper;
import pl.wp.android.tools.core.BackendUrl;
import pl.wp.android.tools.web.UserAgentProvider;

public abstract class NativePlayerController extends RelativeLayout implements MediaPlayer.OnCompletionListener, TextureView.SurfaceTextureListener, PrerollLoader.IOnVastDataDownloaded, IOnAppEventListener {

    private static String TAG = "NativePlayerController";
    /**
     * Kept by setVideoClipUrl so that ClipDataUpdater can download the same URL again as refresh
     * data.
     */
    protected String mClipUrl;

    /**
     * Created in a field initializer with the no-argument Handler constructor, so it is bound to
     * the looper of the thread that builds the view. MediaPlayer, surface and loader callbacks
     * post here, and the state changes then run on that thread.
     */
    public class PlayerEventsHandler extends Handler {
        /**
         * Every code is sent with sendEmptyMessage, so msg.what alone picks the branch and no
         * payload travels with it.
         */
        public static final int CLIP_DATA_DOWNLOADED = 1;
        public static final int SURFACE_CREATED = 2;
        public static final int READY_TO_PLAY = 3;
        public static final int MEDIA_PLAYER_PREPARED = 4;
        public static final int FULLSCREEN_CLOSED = 5;
        public static final int APP_PAUSED = 6;
        public static final int VAST_LOADED = 7;
        public static final int QUEUE_PLAYBACK_FINISHED = 8;
        public static final int DATA_LOAD_ERROR = 9;
        /**
         * Each case reads and changes the controller's shared flags, so the order in which events
         * arrive decides what the user sees. For example, the play button appears on whichever of
         * SURFACE_CREATED or VAST_LOADED finds the other's condition already met.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                // processClipRawData also posts this message after a load error, when no clip was
                // queued; the null check skips the UI setup when no state exists.
                case CLIP_DATA_DOWNLOADED:
                    mIsClipDataDownloaded = true;
                    if (mPlayerState != null) {
                        setupUi((mPlayerState.getQueue().getFirstClip().getType())) ;
                        setupClipData(mPlayerState.getQueue().getFirstClip());
                    }
                    hideLoadingAndShowPlayButton();
                    break;
                // Nothing happens after a media error. A pending play request wins first. While a
                // companion ad is shown no branch starts playback. Otherwise the first ready
                // event, fullscreen mode and moving to the next item start playback, and every
                // other case only shows the control bars.
                case READY_TO_PLAY:
                    if (!mIsError) {
                        setupPlaybackReady();
                        if (mShouldPlayAfterPrepared) {
                            mShouldPlayAfterPrepared = false;
                            setPlay(true);
                        }  else if (!mPlayerState.isDisplayingCompanionAd()) {
                            if (mIsJustOpened) {
                                mIsJustOpened = false;
                                setPlay(true);
                            } else if (mIsFullScreen) {
                                setPlay(true);
                            } else if (mIsPlayingNext) {
                                setPlay(true);
                                // Reset after starting so that only the automatic advance started
                                // by releaseMediaPlayerAndPlayNextItem autoplays.
                                mIsPlayingNext = false;
                            } else if (mIsJustOpened) {
                                showBars();
                            } else {
                                showBars();
                            }
                        }
                    }
                    break;
                // The play button is shown only when clip data exists (or a fullscreen state was
                // handed over) and no VAST request is pending. The fullscreen controller rebuilds
                // its player on each new surface, and the player resumes from the state's current
                // item.
                case SURFACE_CREATED :
                    mIsSurfaceReady = true;
                    if ((mIsClipDataDownloaded || (mPlayerState != null && mPlayerState.isFullscreen())) && !mIsLoadingVast) {
                        hideLoadingAndShowPlayButton();
                        if (mMediaPlayer != null && getSurface() != null) {
                            mMediaPlayer.setSurface(getSurface());
                        }
                        if (mIsFullScreen) {
                            releaseMediaObserverAndPlayer();
                            prepareMediaPlayer();
                        }
                    }
                    break;
                // prepareMediaPlayer turned touch off while preparing. The surface is attached
                // again here because it may have become available while prepareAsync was still
                // running.
                case MEDIA_PLAYER_PREPARED:
                    mIsTouchEnabled = true;
                    mPrepared = true;
                    handlePreparedMediaPlayerAndPlayItem();
                    if (getSurface() != null && mMediaPlayer != null) {
                        mMediaPlayer.setSurface(getSurface());
                    }
                    break;
                case FULLSCREEN_CLOSED:
                    // The position has to be read before the release, because the player instance
                    // is gone afterwards.
                    savePlayerState();
                    releaseMediaObserverAndPlayer();
                    break;
                case APP_PAUSED:
                    // Order matters: pause first, then save the position, then detach the surface,
                    // then release the player.
                    if (mMediaPlayer != null) {
                        setPlay(false);
                        savePlayerState();
                        setSurface(null);
                        releaseMediaObserverAndPlayer();
                    }
                    break;
                case VAST_LOADED:
                    // Second half of the gate in SURFACE_CREATED: the button appears only if the
                    // surface and the clip data were both ready before the VAST answer.
                    if (mIsSurfaceReady && mIsClipDataDownloaded) {
                        hideLoadingAndShowPlayButton();
                    }
                    // Ad-only mode, set by displayAdvertForRekId, has no inline clip to show, so
                    // the advert opens in fullscreen as soon as the queue holds anything.
                    if (mPlayerState.isDisplayingAdOnly() && mPlayerState.getQueue().getSize() > 0) {
                        displayFullScreen();
                    }
                    break;
                // Posted by prepareNextItemToPlay when the queue has no next item. In ad-only mode
                // the fullscreen dialog is closed; otherwise a replay button is offered.
                case QUEUE_PLAYBACK_FINISHED:
                    releaseMediaObserverAndPlayer();
                    if(mPlayerEventsListener != null) {
                        mPlayerEventsListener.onPlaybackQueueFinished(NativePlayerController.this);
                    }
                    if (mPlayerState.isDisplayingAdOnly()) {
                        if (mFullscreenPlayer != null) {
                            mFullscreenPlayer.dismiss();
                        }
                    } else {
                        setReplayButton();
                    }
                    break;
                case DATA_LOAD_ERROR:
                    displayConnectionError();
                    if (mPlayerState.isDisplayingAdOnly()) {
                        if (mFullscreenPlayer != null) {
                            mFullscreenPlayer.dismiss();
                        }
                    }
                    break;
            }
        }
    }

    public class ClipDataDownloader extends AsyncTask<String, Void, String> {

        private ReturnType type;
        /**
         * When true, a successful parse only refreshes the playing stream and leaves the queue and
         * the clip data flag untouched.
         */
        private boolean mIsRefreshData;
        /**
         * Set only for UnknownHostException; every other failure still goes through parsing with
         * an empty body.
         */
        private boolean mIsConnectionError;

        public ClipDataDownloader(boolean isRefreshData) {
            //false means it's new data, true means it's refresh data
            mIsRefreshData = isRefreshData;
        }

        @Override
        protected String doInBackground(String... params) {
            // Starts empty, so after any exception the post step parses empty input, which ends as
            // a CANNOT_LOAD_DATA error and a connection error display.
            String res = "";
            if (params[0].startsWith("http://video.example/player/lid") || params[0].startsWith("https://video.example/player/lid")) {
                type = ReturnType.LiveClip;
            } else if (params[0].startsWith("http://video.example/api/tvchannel/stream") || params[0].startsWith("https://video.example/api/tvchannel/stream")) {
                type = ReturnType.WPTVClip;
            } else if (params[0].startsWith("http://video.example/player/mid") || params[0].startsWith("https://video.example/player/mid")) {
                type = ReturnType.MaterialClip;
            }
            if (type == null && params[0].contains("lid")) {
                type = ReturnType.LiveClip;
            }
            if (type == null && params[0].contains("stream")) {
                type = ReturnType.WPTVClip;
            }
            if (type == null && params[0].contains("mid")) {
                type = ReturnType.MaterialClip;
            }
            try {
                // Uses the same User-Agent as the headers that getPlayerHeaderMap gives to
                // MediaPlayer for the stream itself.
                Request request = new Request.Builder()
                        .url(BackendUrl.of(params[0]))
                        .addHeader("User-Agent", UserAgentProvider.getUserAgent(mContext))
                        .build();
                res = SaggitariusUtils.executeHttpWithCookie(request).body().string();
            } catch (UnknownHostException e) {
                mIsConnectionError = true;
                // This listener call happens on the background thread, not on the UI thread.
                if (mPlayerEventsListener != null) {
                    mPlayerEventsListener.onError(NativePlayerController.this, PlayerError.CONNECTION_ERROR, e);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mPlayerEventsListener != null) {
                    mPlayerEventsListener.onError(NativePlayerController.this, PlayerError.CANNOT_LOAD_DATA, e);
                }
            }
            return res;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the UI thread, so the subclass view methods reached from here can touch
            // views.
            if (mIsConnectionError) {
                displayConnectionError();
            } else {
                processClipRawData(s, type, mIsRefreshData);
            }
        }
    }

    /**
     * Statistics values passed to PlayerDataWrapper; mMaterialCounter counts the items that
     * reached their first play in setPlay.
     */
    protected Context mContext;
    protected String mMco;
    private String mRekId;
    protected PlayerState mPlayerState;
    protected FullScreenPlayer mFullscreenPlayer;
    protected QuartileShooter mQuartileShooter;
    protected int playerId = 0;
    protected int mMaterialCounter = 0;
    protected boolean mAreBarsHidden = true;
    protected boolean mIsMuted = false;
    protected boolean mIsInfoOpened = false;
    /**
     * Cleared by the first automatic start in READY_TO_PLAY; onAppResumed reloads the inline
     * player only after that.
     */
    protected boolean mIsJustOpened = true;
    /**
     * True only when built with the fullscreen constructor, which receives the inline player's
     * state.
     */
    protected boolean mIsFullScreen = false;
    protected SaggitariusWebViewDialog mCompanionAdDialog = null;

    protected boolean mShouldPlay = false;
    protected boolean mIsClipDataDownloaded = false;
    protected boolean mIsSurfaceReady = false;
    protected boolean mIsLoadingVast = false;
    protected boolean mHasStartedPlaying = false;
    protected boolean mIsPlayingNext = false;
    protected boolean mShouldPlayAfterPrepared = false;
    /**
     * Turned off while a MediaPlayer is preparing and back on once it is prepared or has failed.
     */
    protected boolean mIsTouchEnabled = true;
    /**
     * Set by the MediaPlayer error listener; it blocks READY_TO_PLAY and onCompletion until the
     * next prepareMediaPlayer clears it.
     */
    protected boolean mIsError = false;
    protected boolean mPrepared = false;

    protected MediaPlayer mMediaPlayer;
    protected PlayerEventsHandler mEventHandler = new PlayerEventsHandler();
    protected IOnPlayerEventsListener mPlayerEventsListener;

    private ClipDataUpdater mClipDataUpdater;
    /**
     * 60 * 1000 ms, so one minute.
     */
    private static int CLIP_UPDATE_INTERVAL = 60 * 1000;

    public NativePlayerController(Context context) {
        super(context);
        initialize(context);
    }

    public NativePlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public NativePlayerController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * State and fullscreen owner are assigned before initialize, so the subclass already sees
     * fullscreen mode inside initialize.
     */
    public NativePlayerController(Context context, PlayerState playerState, FullScreenPlayer fullScreenPlayer) {
        super(context);
        mPlayerState = playerState;
        mFullscreenPlayer = fullScreenPlayer;
        mIsFullScreen = true;
        initialize(context);
    }

    /**
     * Called from the base constructors, so by Java's rules it runs before the subclass's own
     * field initializers; a subclass field with an initializer that is set here gets overwritten
     * afterwards.
     */
    public abstract void initialize(Context context);
    protected abstract void togglePlayButtonDrawable(boolean hide);
    protected abstract void setPlayButtonDrawable(boolean hide);
    protected abstract void hideLoadingAndShowPlayButton();
    protected abstract void setCenterUiPartVisibility(boolean visible);
    protected abstract void setSurface(SurfaceTexture surface);
    protected abstract void setupPlaybackReady();
    protected abstract void runAnimatorCallbackInstant();
    protected abstract void runAnimatorCallbackDelayed();
    protected abstract void removeAnimatorCallback();
    protected abstract void hideBars();
    protected abstract void showBars();
    protected abstract void restartAnimator();
    protected abstract void setupSkipForLinear(QueueItem queueItem);
    protected abstract void hideThumbnail();
    protected abstract void setupClipData(QueueItem queueItem);
    protected abstract void setReplayButton();
    protected abstract PlayerState getMediaPlayerState();
    protected abstract void releaseMediaObserverAndPlayer();
    public abstract void onPaused();
    public abstract void onStarted();
    protected abstract void onPlay(boolean play);
    protected abstract void setupUi(ReturnType type);
    protected abstract void handlePreparedMediaPlayerAndPlayItem();
    protected abstract void displayConnectionError();
    protected abstract void displayGeolockInfo();
    protected abstract void displayFullScreen();
    protected abstract Surface getSurface();
    protected abstract void refreshVideoStream(Clip clip);
    protected abstract void toggleInfo(Boolean open);
    protected abstract void toggleQualityButton(boolean enabled);
    protected abstract void applyVideoSurfaceTransformation();

    //Displays advertisement for a given rekId param
    public void displayAdvertForRekId(String rekId) {
        // Any earlier queue is dropped. The preroll result comes back through onDataDownloaded,
        // whose VAST_LOADED message then opens fullscreen in ad-only mode.
        if (mPlayerState != null) {
            mPlayerState = null;
        }
        mPlayerState = new PlayerState();
        mPlayerState.setIsDisplayingAdOnly(true);
        PrerollLoader.getInstance().loadPreroll(rekId, null, this);
    }

    protected void savePlayerState() {
        // Needs mPlayerState whenever a player exists; the saved position is what a rebuilt player
        // resumes from.
        if (mMediaPlayer != null) {
            mPlayerState.setPosition(mMediaPlayer.getCurrentPosition());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        // The surface is handed to the subclass first, so getSurface already returns it when
        // SURFACE_CREATED is handled.
        setSurface(surfaceTexture);
        mEventHandler.sendEmptyMessage(PlayerEventsHandler.SURFACE_CREATED);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells TextureView not to release the SurfaceTexture itself when its
        // surface is destroyed.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        // The video transform depends on the view size, so it is applied again on each resize.
        applyVideoSurfaceTransformation();
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    //************************ Media player codes ***************************//

    public String getRekId() {
        return mRekId;
    }

    /**
     * Both setters return this so calls can be chained.
     */
    public NativePlayerController setOnPlayerEventsListener(IOnPlayerEventsListener listener) {
        this.mPlayerEventsListener = listener;
        return this;
    }

    public NativePlayerController setRekId(String rekId) {
        this.mRekId = rekId;
        return this;
    }

    public int getPosition() {
        // Reports 0 while no player exists, for example between items or after an app pause.
        if (mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    public void setVideoClipUrl(String url) {
        // The download is asynchronous; the clip reaches the queue later, in processClipRawData on
        // the UI thread.
        mClipUrl = url;
        new ClipDataDownloader(false).execute(url);
    }

    protected void releaseMediaPlayerAndPlayNextItem() {
        // Makes READY_TO_PLAY start the next item automatically; clearing the current item makes
        // prepareNextItemToPlay take a fresh item from the queue instead of resuming this one.
        mIsPlayingNext = true;
        releaseMediaObserverAndPlayer();
        mPlayerState.setCurrentItem(null);
        prepareMediaPlayer();
    }

    //Creates a new media player and prepares the next queue item on it
    protected void prepareMediaPlayer() {
        try {
            // Every item gets a new MediaPlayer, so per-player settings such as mute are applied
            // again in the play methods.
            mIsError = false;
            mIsTouchEnabled = false;
            mPrepared = false;
            MediaPlayer mediaPlayer = new MediaPlayer();
            mMediaPlayer = mediaPlayer;
            mMediaPlayer.setOnCompletionListener(NativePlayerController.this);
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    // Returning false means MediaPlayer then calls onCompletion, which does
                    // nothing because mIsError is now set.
                    mIsError = true;
                    displayConnectionError();
                    if (Saggitarius.getInstance().isLogsEnabled()) {
                        Log.d("Saggitarius", "player onError: (" + what + ", " + extra + ")");
                    }
                    return false;
                }
            });
            // True means no media is to be prepared: a companion ad is shown, the queue has
            // finished, or the item type was skipped. In each of these cases
            // CANNOT_PREPARE_MEDIA_PLAYER is reported.
            boolean throwError = prepareNextItemToPlay();
            if (throwError) {
                mediaPlayer.release();
                // A skipped item calls prepareMediaPlayer again from inside prepareNextItemToPlay,
                // which puts a newer player in the field. The identity check keeps that player and
                // clears the field only when it still holds this one.
                if (mMediaPlayer == mediaPlayer) {
                    mMediaPlayer = null;
                }
                mIsTouchEnabled = true;
                if (mPlayerEventsListener != null) {
                    mPlayerEventsListener.onError(NativePlayerController.this, PlayerError.CANNOT_PREPARE_MEDIA_PLAYER, null);
                }
            } else {
                if (getSurface() != null) {
                    mMediaPlayer.setSurface(getSurface());
                }
                //Set the media player in the prepared state
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mEventHandler.sendEmptyMessage(PlayerEventsHandler.MEDIA_PLAYER_PREPARED);
                    }
                });
                mMediaPlayer.prepareAsync();
            }
        } catch(Exception e) {
            //On exception we need to assume that the result is error
            mIsTouchEnabled = true;
            mPrepared = false;
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer = null;
            if (mPlayerEventsListener != null) {
                mPlayerEventsListener.onError(NativePlayerController.this, PlayerError.CANNOT_PREPARE_MEDIA_PLAYER, null);
            }
        }
    }

    //Plays or displays the given queue item; returns true when the media player is not to be prepared for it
    private boolean handleNextQueueItem(QueueItem nextItem, boolean skipPlayedQueue) throws IOException {
        // skipPlayedQueue is true when the current item is resumed, so it is neither added to the
        // played queue a second time nor counted with a new impression.
        if(!skipPlayedQueue) {
            mPlayerState.getPlayedQueue().addItem(nextItem);
        }
        // Impressions go out only when the item is taken fresh from the queue, not when it is
        // resumed.
        if(!skipPlayedQueue && nextItem.getCreative() != null) {
            PrerollLoader.getInstance().sendImpressions(nextItem.getCreative().getImpressions());
        }
        switch (nextItem.getType()) {
            case MaterialClip:
                playMaterialClip(nextItem);
                return false;
            case LiveClip:
                playLiveClip(nextItem);
                return false;
            case Linear:
                playLinear(nextItem);
                return false;
            case CompanionAd:
                displayCompanionAd(nextItem);
                return true;
        }
        // Items of any other type are not played: the controller moves straight on to the
        // following item and reports that this one needs no preparation.
        releaseMediaPlayerAndPlayNextItem();
        return true;
    }

    /**
     * Linear adverts hide the bars, get a QuartileShooter for their creative and set up the skip
     * control; mute is applied to the new player by volume 0.
     */
    private void playLinear(QueueItem nextItem) throws IOException {
        hideBars();
        if(mPlayerEventsListener != null) {
            mPlayerEventsListener.onAdvertDisplayed(NativePlayerController.this, ReturnType.Linear);
        }
        Uri uri = nextItem.getCreative().getDefaultMediaFile().getUri();
        mMediaPlayer.setDataSource(mContext, uri, getPlayerHeaderMap(mContext));
        mQuartileShooter = new QuartileShooter(nextItem.getCreative());
        setupSkipForLinear(nextItem);
        if (mIsMuted) {
            mMediaPlayer.setVolume(0, 0);
        }
    }

    private void displayCompanionAd(QueueItem nextItem) {
        if(mPlayerEventsListener != null) {
            mPlayerEventsListener.onAdvertDisplayed(NativePlayerController.this, ReturnType.CompanionAd);
        }
        // The player is released while the HTML dialog is open. The READY_TO_PLAY and onAppResumed
        // checks on this flag keep playback from starting until the dialog is dismissed.
        mPlayerState.setIsDisplayingCompanionAd(true);
        releaseMediaObserverAndPlayer();
        mCompanionAdDialog = SaggitariusWebViewDialog.openDialogWithUrl(mContext, nextItem.getCreative().getHtmlResource());
        mCompanionAdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mPlayerState.setIsDisplayingCompanionAd(false);
                mCompanionAdDialog = null;
                // Dismissing the dialog is what continues the queue.
                prepareMediaPlayer();
            }
        });
    }

    private void playLiveClip(QueueItem nextItem) throws IOException {
        setupClipData(nextItem);
        // Clearing the shooter means quartile events are kept only for linear adverts.
        mQuartileShooter = null;
        Uri uri = Uri.parse(getClipUrl(nextItem.getClip()));
        mMediaPlayer.setDataSource(mContext, uri, getPlayerHeaderMap(mContext));
    }

    private void playMaterialClip(QueueItem nextItem) throws IOException {
        setupClipData(nextItem);
        mQuartileShooter = null;
        Uri uri = Uri.parse(getClipUrl(nextItem.getClip()));
        mMediaPlayer.setDataSource(mContext, uri, getPlayerHeaderMap(mContext));
    }

    //Sets the next item in queue to the player
    private boolean prepareNextItemToPlay() throws IOException {
        // A non-null current item means playback resumes after a pause or a move to fullscreen;
        // otherwise the next queue item becomes current.
        QueueItem nextItem = null;
        boolean skipPlayedQueue = false;
        if (mPlayerState != null) {
            nextItem = mPlayerState.getCurrentItem();
        }
        if (nextItem != null) {
            skipPlayedQueue = true;
        } else {
            nextItem = mPlayerState.getQueue().getNextItem();
            // Reset for each fresh item so that setPlay reports onMaterialFirstPlay once per item.
            mPlayerState.setHasSentStatsForMaterial(false);
            if (nextItem != null) {
                mPlayerState.setCurrentItem(nextItem);
                if (nextItem.getType().equals(ReturnType.MaterialClip)) {
                    // Durations are kept in milliseconds: a clip duration of 90 becomes 90000, and
                    // a creative duration of 00:00:15 becomes 15 seconds and then 15000.
                    mPlayerState.setDuration(nextItem.getClip().getDuration() * 1000);
                } else if (nextItem.getType().equals(ReturnType.Linear)) {
                    mPlayerState.setDuration((int) convertTimeToSeconds(nextItem.getCreative().getDuration()) * 1000);
                }
            }
        }
        //If nextItem is not null then we handle it, if it is null then queue has finished playing
        if (nextItem != null) {
            return handleNextQueueItem(nextItem, skipPlayedQueue);
        } else {
            // An empty queue ends playback through the handler, and the method returns true so
            // that no player is prepared.
            mEventHandler.sendEmptyMessage(PlayerEventsHandler.QUEUE_PLAYBACK_FINISHED);
        }
        return true;
    }

    public long convertTimeToSeconds(String timeString) {
        long seconds = 0;
        // Parsing in GMT puts the date on 1970-01-01, so the epoch milliseconds equal the time of
        // day. For example, 00:01:30 gives 90000 ms and so 90 seconds. DateFormat.parse may stop
        // before the end of the text, so a trailing fraction such as .000 is ignored.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));

        try {
            Date date = format.parse(timeString);
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            calendar.setTime(date);
            calendar.set(Calendar.ZONE_OFFSET, 0);
            seconds = calendar.getTimeInMillis() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            // A bad string yields 0 seconds and an UNKNOWN error, so the item's duration becomes
            // 0.
            if(mPlayerEventsListener != null) {
                mPlayerEventsListener.onError(this, PlayerError.UNKNOWN, e);
            }
        }
        return seconds;
    }

    /**
     * Occurs when media file completed to play, either call next item in queue or finish it
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mMediaPlayer != null && !mIsError) {
            // Counts as finished when the whole second of the position equals that of duration,
            // duration - 500 or duration + 500. For a 15000 ms item these are 15, 14 and 15, so
            // any position from 14000 to 15999 ms passes.
            boolean hasFinished = mMediaPlayer.getCurrentPosition() / 1000 == (mPlayerState.getDuration() - 500) / 1000
                    || mMediaPlayer.getCurrentPosition() / 1000 == (mPlayerState.getDuration() + 500) / 1000
                    || mMediaPlayer.getCurrentPosition() / 1000 == mPlayerState.getDuration() / 1000;
            if (hasFinished) {
                mPlayerState.setDuration(0);
                mPlayerState.setPosition(0);
                mPlayerState.setCurrentItem(null);
                releaseMediaPlayerAndPlayNextItem();
                if(mPlayerEventsListener != null) {
                    mPlayerEventsListener.onCompleted(NativePlayerController.this);
                }
            } else {
                // An early completion advances the queue only in ad-only mode; otherwise the
                // player stays where it stopped.
                if (mPlayerState.isDisplayingAdOnly()) {
                    mPlayerState.setCurrentItem(null);
                    releaseMediaPlayerAndPlayNextItem();
                    if(mPlayerEventsListener != null) {
                        mPlayerEventsListener.onCompleted(NativePlayerController.this);
                    }
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is at most the offered width. Fullscreen uses the full height; inline height is
        // width * 720 / 1080, so a width of 1080 gives 720.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mFullscreenPlayer != null) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(width * 720 / 1080, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void onDataDownloaded(VastAdData vastAdData) {
        // An answer with no ad or no creatives leaves the queue without VAST data; in ad-only mode
        // the listener is told the queue is finished, because there is nothing to show.
        if (vastAdData != null) {
            if (vastAdData.getDefaultAd() == null
                    || vastAdData.getDefaultAd().getCreatives() == null || vastAdData.getDefaultAd().getCreatives().size() == 0) {
                if (mPlayerState.isDisplayingAdOnly() && mPlayerEventsListener != null) {
                    mPlayerEventsListener.onPlaybackQueueFinished(NativePlayerController.this);
                }
            } else {
                mPlayerState.getQueue().setVastData(vastAdData);
            }
        }
        // The flag is cleared and VAST_LOADED posted even for a null or empty answer, so the play
        // button gate can open.
        mIsLoadingVast = false;
        mEventHandler.sendEmptyMessage(PlayerEventsHandler.VAST_LOADED);
    }

    @Override
    public void onDownloadError() {
        // Only clears the flag; no VAST_LOADED is posted from here.
        mIsLoadingVast = false;
        if (mPlayerEventsListener != null) {
            mPlayerEventsListener.onError(NativePlayerController.this, PlayerError.CANNOT_LOAD_DATA, new Exception("Cannot load Vast data"));
        }
    }

    // Puts the given clips in the queue and loads the preroll when the first clip has adverts
    public void setVideos(boolean clearQueue, Clip... clips) {
        // clips[0] is read, so at least one clip is needed. Only the first clip's advert flag
        // decides whether a preroll is requested, keyed by the current rekId.
        ArrayList<Clip> clipList = new ArrayList<Clip>();
        for (Clip clip : clips) {
            clipList.add(clip);
        }
        if (mPlayerState == null) {
            mPlayerState = new PlayerState();
        }
        if (clearQueue) {
            mPlayerState.getQueue().clearClips();
        }
        mPlayerState.getQueue().setClips(clipList);
        if (clips[0].getAdv()) {
            // Keeps SURFACE_CREATED from showing the play button until the VAST answer arrives.
            mIsLoadingVast = true;
            PrerollLoader.getInstance().loadPreroll(getRekId(), clips[0], this);
        }
    }

    @Override
    public void onAppPaused() {
        // The posted message is handled later; the direct branches below pause and release right
        // away. An inline controller with its fullscreen player open passes the pause on to that
        // player.
        mEventHandler.sendEmptyMessage(PlayerEventsHandler.APP_PAUSED);
        if(mFullscreenPlayer != null && mFullscreenPlayer.getPlayer() != null && !mIsFullScreen) {
            mFullscreenPlayer.getPlayer().onAppPaused();
        } else if (mPlayerState != null) {
            setPlay(false);
            // Marks the state as paused by the app; the saved position stays in the state for the
            // next prepare.
            mPlayerState.setIsAfterAppPause(true);
            if (mMediaPlayer != null) {
                savePlayerState();
            }
            releaseMediaObserverAndPlayer();
        } else {
            releaseMediaObserverAndPlayer();
        }
    }

    @Override
    public void onAppResumed() {
        // Mirrors onAppPaused: when the fullscreen player is open from the inline one, only that
        // player is resumed.
        if(mFullscreenPlayer != null && mFullscreenPlayer.getPlayer() != null && !mIsFullScreen) {
            mFullscreenPlayer.getPlayer().onAppResumed();
        } else {
            // The inline player resumes only if it had been opened before and no companion ad
            // dialog is open. The fullscreen one resumes unless a companion ad dialog is open.
            if (!mIsJustOpened && !mIsFullScreen && !mPlayerState.isDisplayingCompanionAd()) {
                prepareMediaPlayer();
            }
            if (mIsFullScreen && !mPlayerState.isDisplayingCompanionAd()) {
                prepareMediaPlayer();
            }
        }
    }

    protected void setPlay(boolean play) {
        // Does nothing without a player, so calls made while preparing or after a release are
        // dropped.
        if(mMediaPlayer != null) {
            if (play) {
                onStarted();
                // Needs a current item, which prepareNextItemToPlay always sets before the player
                // can be prepared.
                setupUi(mPlayerState.getCurrentItem().getType());
                mShouldPlay = true;
                mMediaPlayer.start();
                togglePlayButtonDrawable(play);
                restartAnimator();
                onPlay(true);
                if (mPlayerEventsListener != null) {
                    mPlayerEventsListener.onPlay(NativePlayerController.this);
                    // First play of an item: the counter rises before the wrapper is built, so the
                    // first item is reported with counter 1. Nothing is recorded when no listener
                    // is set.
                    if (!mPlayerState.isHasSentStatsForMaterial()) {
                        mPlayerState.setHasSentStatsForMaterial(true);
                        mMaterialCounter++;
                        mPlayerEventsListener.onMaterialFirstPlay(NativePlayerController.this, getFilledDataWrapper());
                    }
                }
            } else {
                onPaused();
                mMediaPlayer.pause();
                togglePlayButtonDrawable(play);
                showBars();
                onPlay(false);
                if(mPlayerEventsListener != null) {
                    mPlayerEventsListener.onPause(NativePlayerController.this);
                }
            }
        }
    }

    public PlayerDataWrapper getFilledDataWrapper() {
        // Reads the current item, so it needs one. Base fields come from the item; material clips
        // add clip metadata and HQ or LQ from the HD setting.
        PlayerDataWrapper.PlayerDataWrapperBuilder builder = new PlayerDataWrapper.PlayerDataWrapperBuilder(playerId,
                mPlayerState.getCurrentItem().getStatisticsMp(),
                mPlayerState.getCurrentItem().getStatisticsMu(mPlayerState.isHd()),
                0,
                0,
                mPlayerState.getCurrentItem().getStatisticsMtt(),
                mPlayerState.getCurrentItem().getStatisticMre(),
                "wideo",
                mMaterialCounter,
                mMco);
        if (mPlayerState.getCurrentItem().getType().equals(ReturnType.MaterialClip)) {
            Clip clip = mPlayerState.getCurrentItem().getClip();
            builder.setMid(clip.getMid().toString())
                    .setMn(clip.getTitle())
                    .setMt(clip.getTags())
                    .setMdc(clip.getMediaCategory())
                    .setMdp(clip.getMediaProgram())
                    .setMds(clip.getMediaSource())
                    .setMdm(clip.getMediaPBICategory())
                    .setMdq(mPlayerState.isHd() ? "HQ" : "LQ")
                    .setMdr(clip.getDrastic())
                    .setMcd(clip.getMediaCreateDate())
                    .setMgt("49")
                    .setMow(clip.getMediaOwner())
                    .setMin(0);
        } else if (mPlayerState.getCurrentItem().getType().equals(ReturnType.Linear)) {
            Creative creative = mPlayerState.getCurrentItem().getCreative();
            // Form Preroll gives 0 and any other form gives 1; ad system VPAID or VPAIDIMA3 gives
            // RTB and any other gives OAS.
            builder.setMad(creative.getForm().equals("Preroll") ? 0 : 1)
                    .setMas(creative.getAdSystem().equals("VPAID") || creative.getAdSystem().equals("VPAIDIMA3") ? "RTB" : "OAS");
        }
        return builder.build();
    }

    public void processClipRawData(String clipRawData, ReturnType type, boolean refreshData) {
        Clip clip = null;
        try {
            Gson mGson = new Gson();
            // The type from ClipDataDownloader picks the wrapper class; a null type falls to the
            // material wrapper.
            if (ReturnType.LiveClip.equals(type)) {
                WrappedLiveClip wrappedLiveClip = mGson.fromJson(clipRawData, WrappedLiveClip.class);
                if (wrappedLiveClip != null) {
                    clip = wrappedLiveClip.getClip();
                }
            } else if (ReturnType.WPTVClip.equals(type)) {
                WrappedWPTVClip wrappedWPTVClip = mGson.fromJson(clipRawData, WrappedWPTVClip.class);
                if (wrappedWPTVClip != null) {
                    clip = wrappedWPTVClip.getClip();
                }
            } else {
                WrappedMaterialClip wrappedClip = mGson.fromJson(clipRawData, WrappedMaterialClip.class);
                if (wrappedClip != null) {
                    clip = wrappedClip.getClip();
                }
            }
            // A clip whose geo flag is false shows the geolock info and reports an error, and
            // CLIP_DATA_DOWNLOADED is not posted. A missing flag counts as allowed.
            if (clip != null && clip.getGeoTargetAllow() != null && !clip.getGeoTargetAllow()) {
                displayGeolockInfo();
                if (mPlayerEventsListener != null) {
                    mPlayerEventsListener.onError(this, PlayerError.CANNOT_LOAD_DATA, null);
                }
            } else {
                if (clip != null) {
                    if (!refreshData) {
                        setVideos(false, clip);
                    }
                } else {
                    if (mPlayerEventsListener != null) {
                        mPlayerEventsListener.onError(this, PlayerError.CANNOT_LOAD_DATA, null);
                    }
                    displayConnectionError();
                }
                // New data always marks the download done and posts CLIP_DATA_DOWNLOADED, even
                // when no clip could be parsed; refresh data only replaces the stream of a parsed
                // clip.
                if (!refreshData) {
                    mIsClipDataDownloaded = true;
                    mEventHandler.sendEmptyMessage(PlayerEventsHandler.CLIP_DATA_DOWNLOADED);
                } else if (clip != null) {
                    refreshVideoStream(clip);
                }
            }
        } catch (JsonSyntaxException e) {
            if (mPlayerEventsListener != null) {
                mPlayerEventsListener.onError(this, PlayerError.CANNOT_LOAD_DATA, null);
            }
            displayConnectionError();
        }
    }

    protected String generateMco() {
        StringBuilder mco = new StringBuilder();
        // Builds 26 letters a to z and the digits 0 to 9.
        char[] letters = new char[26];
        letters[0] = 'a';
        for (int i = 1; i < letters.length; i++) letters[i] = (char) (letters[i - 1] + 1);
        int[] numbers = new int[10];
        for (int i = 0; i < 10; i++) numbers[i] = i;
        // Runs for i from 1 to 20, so the code has 20 characters, each a letter or a digit with
        // equal chance. The index is (int) (random * 1000) mod size. For example, 0.4321 gives
        // 432, and 432 mod 26 = 16, which is q.
        for (int i = 1; i < 21; i++) {
            if (Math.random() > .5) {
                mco.append(letters[(int) (Math.random() * 1000) % letters.length]);
            } else {
                mco.append(numbers[(int) (Math.random() * 1000) % numbers.length]);
            }
        }
        return mco.toString();
    }

    // Picks the HD or SD stream URL of the clip
    private String getClipUrl(Clip item) {
        // A WPTV clip uses the same URL in HD and SD. A Clip of any other class gives an empty
        // string.
        if (mPlayerState.isHd()) {
            if (item instanceof MaterialClip) {
                return ((MaterialClip) item).getHdUrl().getUrl();
            } else if (item instanceof LiveClip) {
                return ((LiveClip) item).getHdUrl().getBasicUrl();
            } else if (item instanceof WPTVClip) {
                return ((WPTVClip) item).getWPTVUrl().getBasicUrl();
            }
        } else {
            if (item instanceof MaterialClip) {
                return ((MaterialClip) item).getSdUrl().getUrl();
            } else if (item instanceof LiveClip) {
                return ((LiveClip) item).getSdUrl().getBasicUrl();
            } else if (item instanceof WPTVClip) {
                return ((WPTVClip) item).getWPTVUrl().getBasicUrl();
            }
        }
        return "";
    }

    private static Map<String, String> getPlayerHeaderMap(Context context) {
        // A new map on each call, carrying only the User-Agent header.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("User-Agent", UserAgentProvider.getUserAgent(context));
        return headerMap;
    }

    /**
     * Starts from a random value in 0 to 99999.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger((int) (Math.random() * 100000));

    //get unique (session level) id
    public static int generateCustomViewId() {
        // Compare-and-set loop: read the value, add a random step of 0 to 9999, and wrap to 1 past
        // 0x00FFFFFF so ids stay within 24 bits. If another thread changed the value meanwhile,
        // the loop retries. The value read is what gets returned, so the first call returns the
        // seed.
        for (;;) {
            final int result = sNextGeneratedId.get();
            int newValue = result + ((int) (Math.random() * 10000));
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * One refresh step: it drops any pending posts of itself from the view and then starts a
     * refresh download of mClipUrl, whose result goes to refreshVideoStream.
     */
    private class ClipDataUpdater implements Runnable {
        @Override
        public void run() {
            removeCallbacks(this);
            new ClipDataDownloader(true).execute(mClipUrl);
        }
    }
}
