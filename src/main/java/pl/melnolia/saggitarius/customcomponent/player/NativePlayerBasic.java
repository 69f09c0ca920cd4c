/*
 * A video player view: it inflates its controls, turns user input into calls on the inherited
 * media player, and redraws overlays as clips, ads and live streams change. The controls are bound
 * and the bar animator is created only in initialize, so that call must come before anything that
 * touches them. Shared state lives in mPlayerState (queue, current item, saved position, quality),
 * which passes to a FullScreenPlayer dialog and comes back when it closes. While playback runs, a
 * MediaObserver thread polls the player every 500 ms and posts time-label and quartile updates
 * back to the UI thread. BarsAnimator shows and hides the top and bottom bars, and delayed posts
 * of it hide them 3500 ms after they appear.
 */
package pl.melnolia.saggitarius.customcomponent.player;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import pl.melnolia.saggitarius.R;
import pl.melnolia.saggitarius.customcomponent.ProgressBarCounter;
import pl.melnolia.saggitarius.customcomponent.SaggitariusWebViewDialog;
import pl.melnolia.saggitarius.customcomponent.player.interfaces.IOnFullScreenClosedListener;
import pl.melnolia.saggitarius.pojo.clip.Clip;
import pl.melnolia.saggitarius.pojo.clip.LiveClip;
import pl.melnolia.saggitarius.pojo.clip.MaterialClip;
import pl.melnolia.saggitarius.statistics.enums.Quartiles;

public class NativePlayerBasic extends NativePlayerController
{
    /**
     * Shows the clip screenshot until playback begins; setupClipData makes it visible only once
     * Picasso has loaded the image.
     */
    private ImageView mVideoThumbnail;
    /**
     * Overlay that shows the connection-error or geolock image, set by displayConnectionError and
     * displayGeolockInfo.
     */
    private ImageView mErrorLayer;
    /**
     * Tapping the video toggles the bars only while the player is playing. The listener returns
     * true for every event, so the TextureView consumes all touches, not just ACTION_DOWN. setupUi
     * detaches it for Linear and None items.
     */
    private View.OnTouchListener mVideoOnTouchListener = new View.OnTouchListener()
    {
        public boolean onTouch(View v, MotionEvent event)
        {
            if(event.getAction() == MotionEvent.ACTION_DOWN)
            {
                if(mMediaPlayer != null)
                {
                    if(mMediaPlayer.isPlaying())
                    {
                        post(mAnimator);
                    }
                }
            }
            return true;
        }
    };

    private static String TAG = "NativePlayerBasic";

    private RelativeLayout mSkipWholeContainer;
    private ImageView mMuteButton;
    private TextureView mVideo;
    private SeekBar mProgress;
    private TextView mRemainingTime;
    private TextView mCurrentTime;
    private TextView mTitle;
    private TextView mAdvertIndicator;
    private TextView mAdvertOpenMore;
    private TextView mLiveIndicator;
    private ImageView mAgeIndicator;
    private ImageView mFullscreen;
    private ImageView mQuality;
    private ImageView mInfo;
    private ProgressBar mLoadingBar;
    private ImageView mPlay;
    private LinearLayout mTopLayout;
    private LinearLayout mSkipContainer;
    private RelativeLayout mBottomLayout;
    private TextView mCenteredText;
    /**
     * Wraps the TextureView's SurfaceTexture; setSurface creates it and getSurface hands it to the
     * controller.
     */
    private Surface mSurface;
    private ProgressBarCounter mSkipCounter;
    private RelativeLayout mInfoContainer;
    private TextView mInfoText;
    /**
     * Created in initialize, so the touch listener and the animator helpers need initialize to
     * have run first.
     */
    private BarsAnimator mAnimator;

    /**
     * Non-null only between onPlay(true) and onPlay(false) or releaseMediaObserverAndPlayer, which
     * set it back to null.
     */
    protected MediaObserver mMediaObserver;


    public NativePlayerBasic(Context context)
    {
        super(context);
    }

    public NativePlayerBasic(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NativePlayerBasic(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Used when a player is built from an existing PlayerState. Unlike the other constructors it
     * requests play and marks itself as not fullscreen with no fullscreen dialog attached.
     */
    public NativePlayerBasic(Context context, PlayerState pState, FullScreenPlayer pFullScreenPlayer)
    {
        super(context, pState, pFullScreenPlayer);
        mShouldPlay = true;
        mFullscreenPlayer = null;
        mIsFullScreen = false;
    }


    /**
     * Must be called once after construction, because every view field is bound here.
     * setOnClickListeners runs last because its listeners dereference the views found above.
     */
    public void initialize(Context context)
    {
        mContext = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.native_player_layout, this, true);

        // Keeps an id that was already assigned and generates one only when playerId is still 0.
        if (playerId == 0)
        {
            playerId = generateCustomViewId();
        }

        mMco = generateMco();

        mTitle = (TextView) view.findViewById(R.id.native_player_title);
        mCurrentTime = (TextView) view.findViewById(R.id.native_player_current_time);
        mRemainingTime = (TextView) view.findViewById(R.id.native_player_total_time);
        mCenteredText = (TextView) view.findViewById(R.id.native_player_centered_text);
        mAdvertIndicator = (TextView) view.findViewById(R.id.native_player_advert_indicator);
        mLiveIndicator = (TextView) view.findViewById(R.id.native_player_live_indicator);
        mAdvertOpenMore = (TextView) view.findViewById(R.id.native_player_advert_open_more);
        mVideo = (TextureView) view.findViewById(R.id.native_player_texture_view);
        mAgeIndicator = (ImageView) view.findViewById(R.id.native_player_age_indicator);
        mInfo = (ImageView) view.findViewById(R.id.native_player_info_button);
        mQuality = (ImageView) view.findViewById(R.id.native_player_quality_indicator);
        // The quality icon comes from the saved state; without a state it keeps the layout's
        // default image.
        if(mPlayerState != null)
        {
            if(!mPlayerState.isHd())
            {
                mQuality.setImageResource(R.drawable.sd_blue);
            }
            else
            {
                mQuality.setImageResource(R.drawable.hd_blue);
            }
        }
        mFullscreen = (ImageView) view.findViewById(R.id.native_player_fullscreen);
        // A player that already has a fullscreen dialog attached shows the minimize icon instead.
        if(mFullscreenPlayer != null)
        {
            mFullscreen.setImageResource(R.drawable.min_new);
        }
        mPlay = (ImageView) view.findViewById(R.id.native_player_play_button);
        mProgress = (SeekBar) view.findViewById(R.id.native_player_seek_bar);
        mLoadingBar = (ProgressBar) view.findViewById(R.id.native_player_loading_progress_bar);
        mTopLayout = (LinearLayout) view.findViewById(R.id.native_player_top);
        mBottomLayout = (RelativeLayout) view.findViewById(R.id.native_player_bottom);
        mSkipContainer = (LinearLayout) view.findViewById(R.id.native_player_skip);
        mMuteButton = (ImageView) view.findViewById(R.id.native_player_mute);
        mVideoThumbnail = (ImageView) view.findViewById(R.id.native_player_video_thumbnail);
        mErrorLayer = (ImageView) view.findViewById(R.id.native_player_error_layer);
        mSkipCounter = (ProgressBarCounter) view.findViewById(R.id.native_player_skip_counter);
        mInfoContainer = (RelativeLayout) view.findViewById(R.id.native_player_info_container);
        mInfoText = (TextView) view.findViewById(R.id.native_player_info_text);
        mSkipWholeContainer = (RelativeLayout) view.findViewById(R.id.native_player_skip_container);

        mSkipContainer.setClickable(false);

        mVideo.setSurfaceTextureListener(this);


        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            public void onStartTrackingTouch(SeekBar seekBar) {}

            public void onStopTrackingTouch(SeekBar seekBar) {}

            // Only user drags act: progress set by the observer thread arrives with fromUser false
            // and is ignored, so it does not trigger a seek. The seek value is in milliseconds
            // because the max is set as duration in seconds times 1000.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if(fromUser)
                {
                    if(mMediaPlayer != null)
                    {
                        mMediaPlayer.seekTo(progress);
                        // Playback resumes after every user seek, even if the player was paused.
                        mMediaPlayer.start();

                        if(mPlayerEventsListener != null)
                        {
                            mPlayerEventsListener.onSeek(NativePlayerBasic.this, progress);
                        }
                    }
                }
            }
        });

        mAnimator = new BarsAnimator();
        setOnClickListeners();
    }

    /**
     * Stretches the dialog window to fill the screen. It copies the current window attributes
     * first so only width and height change, and displayFullScreen calls it after show().
     */
    private static void doKeepDialog(Dialog dialog)
    {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
    }

    private void setOnClickListeners()
    {
        mPlay.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Taps are ignored while mIsTouchEnabled is false.
                if (mIsTouchEnabled)
                {

                    // After a finished playback the replay icon is showing, so clearing the flag
                    // and preparing again restarts the item.
                    if (mPlayerState != null && mPlayerState.isAfterPlaybackFinished())
                    {
                        mPlayerState.setIsAfterPlaybackFinished(false);
                        prepareMediaPlayer();
                    } else
                    {
                        mVideoThumbnail.setVisibility(GONE);
                        // On first use the player has not been created yet, so it is prepared
                        // rather than toggled.
                        if (mIsJustOpened)
                        {
                            prepareMediaPlayer();
                        } else if (mMediaPlayer != null)
                        {
                            // An existing player simply flips between play and pause.
                            setPlay(!mMediaPlayer.isPlaying());
                        } else
                        {
                            if (mMediaPlayer == null)
                            {
                                prepareMediaPlayer();
                                // The flag is set after prepareMediaPlayer returns.
                                mShouldPlayAfterPrepared = true;
                            }
                        }
                    }
                }
            }
        });

        mInfo.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                toggleInfo(null);
            }
        });

        mQuality.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });

        mVideo.setOnTouchListener(mVideoOnTouchListener);
        mSkipContainer.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {

                // Both branches skip to the next item. Only when the state shows an ad alone is
                // the listener also told the item has completed.
                if (mPlayerState != null && mPlayerState.isDisplayingAdOnly())
                {
                    releaseMediaPlayerAndPlayNextItem();
                    if (mPlayerEventsListener != null)
                    {
                        mPlayerEventsListener.onCompleted(NativePlayerBasic.this);
                    }
                } else
                {
                    releaseMediaPlayerAndPlayNextItem();
                }
            }
        });
        mMuteButton.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                // mIsMuted flips even when no player exists. The volume is applied only to a live
                // player, and the icon always follows the flag.
                if (mIsMuted)
                {
                    mIsMuted = false;
                    if (mMediaPlayer != null)
                    {
                        mMediaPlayer.setVolume(1.0f, 1.0f);
                    }
                    mMuteButton.setImageResource(R.drawable.ic_volume_up);
                } else
                {
                    mIsMuted = true;
                    if (mMediaPlayer != null)
                    {
                        mMediaPlayer.setVolume(0.0f, 0.0f);
                    }
                    mMuteButton.setImageResource(R.drawable.ic_volume_mute);
                }
            }
        });

        mFullscreen.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                // The button toggles: a dialog that is already open is dismissed and dropped;
                // otherwise fullscreen opens and the listener is told with true.
                if (mFullscreenPlayer != null)
                {
                    mFullscreenPlayer.dismiss();
                    mFullscreenPlayer = null;
                } else
                {
                    displayFullScreen();
                    if (mPlayerEventsListener != null)
                    {
                        mPlayerEventsListener.onFullscreen(NativePlayerBasic.this, true);
                    }
                }
            }
        });


    }

    /**
     * Fires a quartile when the position is within 500 ms of a quarter mark. For a 20000 ms
     * duration, quarter is 5000, so FIRST fires for positions in [4500, 5500), SECOND in [9500,
     * 10500), THIRD in [14500, 15500), and FOURTH from 19500 on. The windows are 1000 ms wide and
     * the observer ticks every 500 ms, so one quartile can be shot on two ticks. This method does
     * nothing itself to stop repeats.
     */
    private void shouldShootQuartile()
    {
        // Duration and position are read only after preparation, because before that the player
        // has no valid timing.
        if(mMediaPlayer != null && mPrepared)
        {
            long time = mMediaPlayer.getDuration();
            long quarter = time / 4;

            if(mMediaPlayer.getCurrentPosition() < quarter + 500 && mMediaPlayer.getCurrentPosition() >= quarter - 500)
            {
                mQuartileShooter.shoot(Quartiles.FIRST);
            }

            if(mMediaPlayer.getCurrentPosition() < quarter*2 + 500 && mMediaPlayer.getCurrentPosition() >= quarter*2 - 500)
            {
                mQuartileShooter.shoot(Quartiles.SECOND);
            }

            if(mMediaPlayer.getCurrentPosition() < quarter*3 + 500 && mMediaPlayer.getCurrentPosition() >= quarter*3 - 500)
            {
                mQuartileShooter.shoot(Quartiles.THIRD);
            }

            if(mMediaPlayer.getCurrentPosition() >= mMediaPlayer.getDuration() - 500)
            {
                mQuartileShooter.shoot(Quartiles.FOURTH);
            }
        }
    }

    private void showPlayButton()
    {
        mPlay.setVisibility(VISIBLE);
    }

    /**
     * Scales the TextureView content to a fixed 16:9 box centred in the view, whatever the
     * stream's real size. A 1080x1920 view gives 1080*0.5625 = 607, which is less than 1920, so
     * the content becomes 1080x607 with yoff (1920-607)/2 = 656. A 2000x1000 view fails the test
     * because 1125 > 1000, so the content becomes 1777x1000 with xoff 111.
     */
    @Override
    protected void applyVideoSurfaceTransformation()
    {
        int videoWidth = mVideo.getWidth(),
                videoHeight = mVideo.getHeight();
        double originalWidth = videoWidth, originalHeight = videoHeight, aspectRatio = 9.0 / 16.0;

        int newWidth, newHeight;

        if (videoHeight > (int) (originalWidth * aspectRatio))
        {
            newHeight = (int) (aspectRatio * originalWidth);
            newWidth = videoWidth;
        } else
        {
            newWidth = (int) (originalHeight / aspectRatio);
            newHeight = videoHeight;
        }

        int xoff = (videoWidth - newWidth) / 2;
        int yoff = (videoHeight - newHeight) / 2;

        Matrix txform = new Matrix();
        mVideo.getTransform(txform);
        // setScale replaces whatever getTransform copied in, so the result does not build on an
        // earlier transform.
        txform.setScale((float) newWidth / videoWidth, (float) newHeight / videoHeight);
        txform.postTranslate(xoff, yoff);

        mVideo.setTransform(txform);
    }


    @Override
    protected void displayConnectionError()
    {
        // Hiding every control first leaves the error image as the only visible overlay.
        setupUi(ReturnType.None);
        mErrorLayer.setImageResource(R.drawable.wptv_error);
        mErrorLayer.setVisibility(VISIBLE);
    }

    /**
     * Moves playback into a FullScreenPlayer dialog. Before that it saves the position into the
     * shared state and releases the local player, so the dialog can resume from the same point
     * with its own player.
     */
    @Override
    protected void displayFullScreen()
    {
        toggleInfo(false);
        mPlayerState.toggleIsFullscreen();
        mPlayerState.setPosition(getPosition());
        releaseMediaObserverAndPlayer();
        mAreBarsHidden = true;
        mFullscreenPlayer = new FullScreenPlayer(mContext, mPlayerState, mPlayerEventsListener, new IOnFullScreenClosedListener()
        {
            @Override
            public void onFullScreenClosed(PlayerState pPlayerState)
            {
                // When the state shows an ad alone, the inline player stays released and
                // mFullscreenPlayer is left set, so the fullscreen button's next click takes the
                // dismiss path.
                if (mPlayerState.isDisplayingAdOnly())
                {
                    releaseMediaObserverAndPlayer();
                } else
                {
                    // The dialog returns its own state, which replaces the inline one so the queue
                    // and position carry over.
                    mPlayerState = pPlayerState;

                    if(!mPlayerState.isDisplayingAdOnly())
                    {
                        prepareMediaPlayer();
                    }
                    showBars();
                    if (mPlayerEventsListener != null)
                    {
                        mPlayerEventsListener.onFullscreen(NativePlayerBasic.this, false);
                    }

                    if (mPlayerState != null && mPlayerState.isHasComeFromFullscreen())
                    {
                        mPlayerState.setHasComeFromFullscreen(false);
                    }
                    mFullscreenPlayer = null;
                }
            }
        });

        mFullscreenPlayer.show();
        doKeepDialog(mFullscreenPlayer);
    }

    @Override
    protected void displayGeolockInfo()
    {
        setupUi(ReturnType.None);
        mErrorLayer.setImageResource(R.drawable.wptv_geolocked);
        mErrorLayer.setVisibility(VISIBLE);
    }

    @Override
    protected PlayerState getMediaPlayerState()
    {
        return mPlayerState;
    }

    /**
     * Formats the time left as a negative minutes:seconds label. Duration 125000 and current 20000
     * give a difference of 105000 ms: 1 minute, and 105 % 60 = 45 seconds, so the result is
     * "-01:45". Minutes are not wrapped at 60, so 3900000 ms shows as 65:00.
     */
    protected String getRemainingTime(int pCurrentTime, int pDuration)
    {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(pDuration - pCurrentTime);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(pDuration - pCurrentTime);
        return (String.format("-%02d:%02d", minutes, seconds % 60));
    }

    @Override
    protected Surface getSurface()
    {
        return mSurface;
    }

    /**
     * Same format as getRemainingTime without the minus sign; 75000 ms gives "01:15".
     */
    protected String getTime(int pTime)
    {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(pTime);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(pTime);
        return (String.format("%02d:%02d", minutes, seconds % 60));
    }

    /**
     * Runs once the player is prepared. For a MaterialClip it sizes the seek bar, then hides the
     * loading bar, resumes from a saved position and enables the quality button.
     */
    @Override
    protected void handlePreparedMediaPlayerAndPlayItem()
    {
        applyVideoSurfaceTransformation();
        QueueItem currentItem;
        // A current MaterialClip item is preferred; otherwise the queue's first clip decides, such
        // as before anything has started playing.
        if (mPlayerState.getCurrentItem() != null &&
                mPlayerState.getCurrentItem().getType().equals(ReturnType.MaterialClip))
        {
            currentItem = mPlayerState.getCurrentItem();
        } else
        {
            currentItem = mPlayerState.getQueue().getFirstClip();
        }

        if ((currentItem != null && currentItem.getClip() instanceof MaterialClip))
        {
            if (mPrepared)
            {
                // Clip duration is in whole seconds while the player works in milliseconds, so a
                // 90-second clip gives a max of 90000.
                int duration = currentItem.getClip().getDuration().intValue() * 1000;
                mProgress.setMax(duration);
                mProgress.setEnabled(true);
                mRemainingTime.setText(getTime(duration));
            }
        }

        mLoadingBar.setVisibility(GONE);

        // A saved position comes from fullscreen, quality or stream switches. Seeking is done only
        // for MaterialClip items, so live streams and ads always start fresh.
        if (mPlayerState.getPosition() > 0)
        {
            if (mMediaPlayer != null && mPlayerState != null)
            {
                if (currentItem != null)
                {
                    if (currentItem.getClip() instanceof MaterialClip)
                    {
                        mMediaPlayer.seekTo(mPlayerState.getPosition());
                    }
                }
            }
        }
        mQuality.setEnabled(true);
        mEventHandler.sendEmptyMessage(3);
    }

    @Override
    protected void hideBars()
    {
        removeAnimatorCallback();
        mAreBarsHidden = true;
        setCenterUiPartVisibility(false);
        mTopLayout.setVisibility(GONE);
        mBottomLayout.setVisibility(GONE);
    }

    @Override
    protected void hideLoadingAndShowPlayButton()
    {
        mPlay.setVisibility(VISIBLE);
        mLoadingBar.setVisibility(GONE);
    }

    @Override
    protected void hideThumbnail()
    {
        mVideoThumbnail.setVisibility(GONE);
    }


    /**
     * Shows the connection error and raises a touch-blocking layer over the player. Its empty
     * click listener makes it clickable, so it consumes taps that would otherwise reach the
     * controls beneath.
     */
    public void lockPlayerForOffline()
    {
        displayConnectionError();
        LinearLayout mTouchBlocker = (LinearLayout) findViewById(R.id.native_player_touch_blocker);
        mTouchBlocker.setVisibility(VISIBLE);
        mTouchBlocker.bringToFront();
        mTouchBlocker.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });
    }

    /**
     * Only Linear items have a running skip countdown, so only they pause it.
     */
    @Override
    public void onPaused()
    {
        if (mPlayerState.getCurrentItem() != null &&
                mPlayerState.getCurrentItem().getType().equals(ReturnType.Linear))
        {
            mSkipCounter.pauseCounting();
        }
    }

    /**
     * true starts a new MediaObserver on its own thread. false stops the current one through its
     * flag; the loop ends after its current 500 ms sleep. onPlay(true) does not stop an observer
     * that is already running.
     */
    @Override
    protected void onPlay(boolean pIsPlaying)
    {
        if (pIsPlaying)
        {
            mMediaObserver = new MediaObserver();
            new Thread(mMediaObserver).start();
        } else
        {
            removeCallbacks(mMediaObserver);
            if (mMediaObserver != null)
            {
                mMediaObserver.stop();
            }
            mMediaObserver = null;
        }
    }

    /**
     * Starts the skip countdown for Linear items; setupSkipForLinear set its length beforehand.
     */
    @Override
    public void onStarted()
    {
        if (mPlayerState.getCurrentItem() != null &&
                mPlayerState.getCurrentItem().getType().equals(ReturnType.Linear))
        {
            mSkipCounter.startCounting();
        }
    }

    /**
     * Switches the playing item to pClip. If playback is running, the position is saved (except
     * for live streams), the clip is pushed to the queue head, and the queue advances so it starts
     * next from that position. If playback is not running, setVideos takes over.
     */
    @Override
    protected void refreshVideoStream(Clip pClip)
    {
        if (mPlayerState != null)
        {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying())
            {
                if (mMediaPlayer != null &&
                        !mPlayerState.getCurrentItem().getType().equals(ReturnType.LiveClip))
                {
                    mPlayerState.setPosition(mMediaPlayer.getCurrentPosition());
                }
                if (mPlayerState != null && mPlayerState.getCurrentItem() != null)
                {
                    mPlayerState.getQueue().insertAtHead(new
                            QueueItem(pClip));
                    releaseMediaPlayerAndPlayNextItem();
                }

            } else
            {
                setVideos(true, pClip);
            }
        }
    }


    /**
     * The observer is stopped before the player is released so the polling loop stops reading it.
     * Any exception the loop does hit, such as from a nulled player, also ends it.
     */
    @Override
    protected void releaseMediaObserverAndPlayer()
    {
        removeCallbacks(mMediaObserver);
        if (mMediaObserver != null)
        {
            mMediaObserver.stop();
            mMediaObserver = null;
        }
        if (mMediaPlayer != null)
        {
            // stop, reset and release run in that order, and the field is nulled so every null
            // check elsewhere treats the player as gone.
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void removeAnimatorCallback()
    {
        removeCallbacks(mAnimator);
    }

    /**
     * Removes pending runs, then posts one immediate and one delayed run. BarsAnimator.run calls
     * removeCallbacks(this) first, which also cancels that delayed run. The net effect is one
     * toggle, and a 3500 ms auto-hide only when that toggle showed the bars.
     */
    @Override
    protected void restartAnimator()
    {
        removeCallbacks(mAnimator);
        runAnimatorCallbackInstant();
        runAnimatorCallbackDelayed();
    }

    @Override
    protected void runAnimatorCallbackDelayed()
    {
        // 3500 ms is how long the bars stay visible before BarsAnimator hides them.
        postDelayed(mAnimator, 3500);
    }

    @Override
    protected void runAnimatorCallbackInstant()
    {
        post(mAnimator);
    }


    /**
     * Only the play button makes up the centre part.
     */
    @Override
    protected void setCenterUiPartVisibility(boolean pVisible)
    {
        if (pVisible)
        {
            mPlay.setVisibility(VISIBLE);
        } else
        {
            mPlay.setVisibility(GONE);
        }
    }

    public void setIsQualityChangingEnabled(boolean pIsEnabled)
    {
        mQuality.setEnabled(pIsEnabled);
    }


    @Override
    protected void setPlayButtonDrawable(boolean pIsPlaying)
    {
        // DO NOT CHANGE PLAY BUTTON DRAWABLE
    }

    /**
     * Shows the resume icon and sets the after-finished flag, so the play button's next tap
     * prepares the item again instead of toggling a finished player. A fresh mco is also generated
     * for the replay.
     */
    @Override
    protected void setReplayButton()
    {
        mMco = generateMco();
        mPlay.setVisibility(VISIBLE);
        mPlay.setImageResource(R.drawable.resume);
        mPlayerState.onReplayDisplayed();
        mPlayerState.setIsAfterPlaybackFinished(true);
    }

    @Override
    protected void setSurface(SurfaceTexture pSurface)
    {

        // A null texture is ignored, so the previous Surface is kept.
        if (pSurface != null)
        {
            mSurface = new Surface(pSurface);
        }
    }

    /**
     * Fills the title, progress limits, age badge and time labels from the item's clip, and loads
     * the screenshot while nothing is playing. A null clip leaves all views untouched.
     */
    @Override
    protected void setupClipData(QueueItem pItem)
    {
        Clip clip = pItem.getClip();

        if (clip != null)
        {
            mTitle.setText(clip.getTitle());
            // Live clips have no end, so the seek bar and remaining time are hidden and the live
            // badge shown.
            if (clip.getClipType().equals(ReturnType.LiveClip))
            {
                mLiveIndicator.setVisibility(VISIBLE);
                mProgress.setVisibility(GONE);
                mRemainingTime.setVisibility(GONE);
            } else if (clip.getClipType().equals(ReturnType.MaterialClip))
            {
                int duration = clip.getDuration().intValue() * 1000;
                mProgress.setMax(duration);
            }

            // The hide flags win over any age value: a MaterialClip hides the badge when its flag
            // is true, a LiveClip when its value is non-zero. If neither applies and the age is
            // null, the badge keeps its previous visibility.
            if ((clip instanceof MaterialClip
                    && ((MaterialClip) clip).getHideMinimalAge())
                    || (clip instanceof LiveClip
                    && ((LiveClip) clip).getHideMinimalAge() != 0))
            {
                mAgeIndicator.setVisibility(GONE);
            } else if (clip.getMinimalAge() != null)
            {
                mAgeIndicator.setVisibility(VISIBLE);
                switch (clip.getMinimalAge())
                {
                    case 0:
                        mAgeIndicator.setImageDrawable(mContext.getResources().getDrawable(R.drawable.age_zero));
                        break;
                    case 7:
                        mAgeIndicator.setImageDrawable(mContext.getResources().getDrawable(R.drawable.age_seven));
                        break;
                    case 12:
                        mAgeIndicator.setImageDrawable(mContext.getResources().getDrawable(R.drawable.age_twelve));
                        break;
                    case 16:
                        mAgeIndicator.setImageDrawable(mContext.getResources().getDrawable(R.drawable.age_sixteen));
                        break;
                    case 18:
                        mAgeIndicator.setImageDrawable(mContext.getResources().getDrawable(R.drawable.age_eighteen));
                        break;
                    // Only the ages 0, 7, 12, 16 and 18 have icons; any other value hides the
                    // badge.
                    default:
                        mAgeIndicator.setVisibility(GONE);
                        break;
                }
            }
            // Time labels are filled only for MaterialClip items, from the saved position, so a
            // resumed clip shows where it will continue.
            if (mPlayerState != null && mPlayerState.getCurrentItem() != null
                    && mPlayerState.getCurrentItem().getType().equals(ReturnType.MaterialClip))
            {
                mCurrentTime.setText(getTime(mPlayerState.getPosition() != 0 ? mPlayerState.getPosition() : 0));
                mRemainingTime.setText(getRemainingTime(mPlayerState.getPosition(), mPlayerState.getDuration()));
            }
            if (clip != null)
            {
                // Loading the screenshot over running video is skipped. The thumbnail becomes
                // visible only on success, and a failed load leaves it as it was.
                if (mMediaPlayer == null || !mMediaPlayer.isPlaying())
                {
                    Picasso.with(mContext).load(clip.getScreenshot())
                            .into(mVideoThumbnail, new Callback()
                            {
                                @Override
                                public void onError()
                                {

                                }

                                @Override
                                public void onSuccess()
                                {
                                    mVideoThumbnail.setVisibility(VISIBLE);
                                }
                            });
                }
            }
        }
    }

    /**
     * The first call lays out the queue's first clip with the play icon and waits for a tap. Later
     * calls use the current item and hide the bars. In fullscreen, play starts automatically;
     * otherwise the play button is shown unless mIsPlayingNext is set.
     */
    @Override
    protected void setupPlaybackReady()
    {
        if (!mHasStartedPlaying)
        {
            QueueItem item = mPlayerState.getQueue().getFirstClip();

            if (item != null)
            {
                setupUi(item.getType());
                setupClipData(item);
                mLoadingBar.setVisibility(GONE);
                mPlay.setVisibility(VISIBLE);
                mPlay.setImageResource(R.drawable.play);
                mHasStartedPlaying = true;
            }
        } else
        {
            QueueItem item = mPlayerState.getCurrentItem();

            if (item != null)
            {
                setupUi(item.getType());
                setupClipData(item);
                hideBars();
                if (mIsFullScreen)
                {
                    setPlay(true);
                } else
                {
                    if (!mIsPlayingNext)
                    {
                        showPlayButton();
                    }
                }
            }
        }
    }

    /**
     * The skip button stays invisible while the counter runs for the skip offset. When that
     * countdown ends, the button appears and the counter is reused for the rest of the ad. With a
     * 30000 ms ad and an offset converting to 5 seconds, the second count is 30 - 5 - 1 = 24
     * seconds.
     */
    @Override
    protected void setupSkipForLinear(final QueueItem pItem)
    {
        mSkipContainer.setVisibility(INVISIBLE);
        mSkipCounter.setOnCountdownCompletitionListener(new ProgressBarCounter.OnCountdownCompletionListener()
        {
            @Override
            public void countdownCompleted()
            {
                mSkipContainer.setVisibility(VISIBLE);
                // The listener is removed before the counter restarts, so the second countdown's
                // completion does not run this block again.
                mSkipCounter.setOnCountdownCompletitionListener(null);
                if (mMediaPlayer != null && mPrepared)
                {
                    mSkipCounter.setTimeToCount(
                            mMediaPlayer.getDuration() / 1000 -
                                    convertTimeToSeconds(pItem.getCreative().getSkipoffset()) - 1).startCounting();
                }
            }
        });

        // With an empty skipoffset the counter keeps whatever time it already had.
        if (!pItem.getCreative().getSkipoffset().equals(""))
        {
            mSkipCounter.setTimeToCount(convertTimeToSeconds(pItem.getCreative().getSkipoffset()));
        }
    }

    /**
     * Sets which controls each item type shows. MaterialClip and LiveClip differ only in the seek
     * bar, remaining time and live badge. None hides everything and disables the video touch
     * listener. Linear shows ad controls and blocks taps on the video.
     */
    @Override
    protected void setupUi(ReturnType pType)
    {
        switch (pType)
        {
            case MaterialClip:
                if (mSkipCounter != null)
                {
                    mSkipCounter.stopCounting();
                }
                mVideo.setOnTouchListener(mVideoOnTouchListener);
                mSkipContainer.setVisibility(GONE);
                mMuteButton.setVisibility(GONE);
                mSkipCounter.setVisibility(GONE);
                mAdvertIndicator.setVisibility(GONE);
                mAdvertOpenMore.setVisibility(GONE);
                mLiveIndicator.setVisibility(GONE);
                mCurrentTime.setVisibility(VISIBLE);
                mRemainingTime.setVisibility(VISIBLE);
                mProgress.setVisibility(VISIBLE);
                mAdvertOpenMore.setOnClickListener(null);
                mInfo.setVisibility(VISIBLE);
                mBottomLayout.setVisibility(VISIBLE);
                mTitle.setVisibility(VISIBLE);
                break;
            case LiveClip:
                if (mSkipCounter != null)
                {
                    mSkipCounter.stopCounting();
                }
                mVideo.setOnTouchListener(mVideoOnTouchListener);
                mSkipContainer.setVisibility(GONE);
                mMuteButton.setVisibility(GONE);
                mSkipCounter.setVisibility(GONE);
                mAdvertIndicator.setVisibility(GONE);
                mAdvertOpenMore.setVisibility(GONE);
                mProgress.setVisibility(GONE);
                mRemainingTime.setVisibility(GONE);
                mCurrentTime.setVisibility(VISIBLE);
                mLiveIndicator.setVisibility(VISIBLE);
                mAdvertOpenMore.setOnClickListener(null);
                mInfo.setVisibility(VISIBLE);
                mBottomLayout.setVisibility(VISIBLE);
                mTitle.setVisibility(VISIBLE);
                break;
            // Used by the error and geolock screens, which then lay their image over the emptied
            // player.
            case None:
                mPlay.setVisibility(GONE);
                mSkipWholeContainer.setVisibility(GONE);
                mLoadingBar.setVisibility(GONE);
                mAgeIndicator.setVisibility(GONE);
                mVideo.setOnTouchListener(null);
                mProgress.setVisibility(GONE);
                mCurrentTime.setVisibility(GONE);
                mRemainingTime.setVisibility(GONE);
                mQuality.setVisibility(GONE);
                mInfo.setVisibility(GONE);
                mBottomLayout.setVisibility(GONE);
                mTitle.setVisibility(GONE);
                mVideoThumbnail.setVisibility(GONE);
                break;
            case Linear:
                mCurrentTime.setVisibility(GONE);
                mRemainingTime.setVisibility(VISIBLE);
                mTopLayout.setVisibility(GONE);
                mBottomLayout.setVisibility(VISIBLE);
                mProgress.setVisibility(GONE);
                mQuality.setVisibility(GONE);
                mPlay.setVisibility(GONE);
                mVideo.setOnTouchListener(null);
                mMuteButton.setVisibility(VISIBLE);
                mLiveIndicator.setVisibility(GONE);
                mAdvertIndicator.setVisibility(VISIBLE);
                mInfo.setVisibility(VISIBLE);
                mTitle.setVisibility(VISIBLE);

                // Only Linear items reach this, and the URL comes from the current item's
                // creative, not from the type argument.
                final String url = mPlayerState.getCurrentItem().getCreative().getClickThrough().toString();

                // When the URL is empty, the open-more view keeps whatever visibility and listener
                // it had before.
                if (url != null && !url.equals(""))
                {
                    mAdvertOpenMore.setVisibility(VISIBLE);
                    mAdvertOpenMore.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Opening the landing page pauses the ad and its skip countdown, and
                            // marks a companion ad as showing. Closing the dialog clears that mark
                            // and resumes both.
                            String adClick = url;
                            mPlayerState.setIsDisplayingCompanionAd(true);
                            new SaggitariusWebViewDialog(mContext, adClick, new SaggitariusWebViewDialog.IOnDismissListener()
                            {
                                @Override
                                public void onDismiss()
                                {
                                    mPlayerState.setIsDisplayingCompanionAd(false);
                                    setPlay(true);
                                    mSkipCounter.startCounting();
                                }
                            }).show();
                            setPlay(false);
                            mSkipCounter.pauseCounting();
                        }
                    });
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void showBars()
    {
        removeCallbacks(mAnimator);
        mAreBarsHidden = false;
        setCenterUiPartVisibility(true);
        mTopLayout.setVisibility(VISIBLE);
        mBottomLayout.setVisibility(VISIBLE);
    }

    /**
     * mIsInfoOpened flips, or takes a non-null pDisplayInfo, and the listener is told, even when
     * no clip is found. A null pDisplayInfo follows the flipped flag, and a non-null value forces
     * the panel open or closed.
     */
    @Override
    protected void toggleInfo(Boolean pDisplayInfo)
    {
        // Without a state the call does nothing at all, not even flipping the flag.
        if(mPlayerState != null)
        {
            mIsInfoOpened = pDisplayInfo != null ? pDisplayInfo : !mIsInfoOpened;

            if(mPlayerEventsListener != null)
            {
                mPlayerEventsListener.onMoreInfoOpened(this, mIsInfoOpened);
            }

            Clip clip = null;
            // The description comes from the current clip when one is playing, otherwise from the
            // first queue item.
            if (mPlayerState.getCurrentItem() != null &&
                    (mPlayerState.getCurrentItem().getType().equals(ReturnType.MaterialClip) ||
                            mPlayerState.getCurrentItem().getType().equals(ReturnType.LiveClip)))
            {
                clip = mPlayerState.getCurrentItem().getClip();
            } else if (mPlayerState.getQueue() != null && mPlayerState.getQueue().getSize() > 0)
            {
                clip = mPlayerState.getQueue().getFirstItem().getClip();
            }

            if(clip != null)
            {
                // After the flag update this condition is always the same as !mIsInfoOpened, so it
                // picks the closed branch whenever the panel ends up closed.
                if (pDisplayInfo != null ? !pDisplayInfo : !mIsInfoOpened)
                {
                    // Closing the panel schedules the usual bar auto-hide. Opening it cancels that
                    // hide so the bars stay up while the description is read, and tapping the
                    // panel closes it again.
                    postDelayed(mAnimator, 3500);
                    mInfoContainer.setVisibility(GONE);
                    mInfo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.info_not_active));
                }
                else
                {
                    removeCallbacks(mAnimator);

                    mInfoContainer.setVisibility(VISIBLE);
                    mInfoContainer.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            toggleInfo(false);
                        }
                    });
                    mInfoText.setText(clip.getDescription());
                    mInfo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.info_active));
                }
            }
        }
    }

    /**
     * Any play or pause change also hides the thumbnail, so video is never covered after playback
     * starts.
     */
    @Override
    protected void togglePlayButtonDrawable(boolean pIsPlaying)
    {
        mVideoThumbnail.setVisibility(GONE);
        if (pIsPlaying)
        {
            mPlay.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pause));
        } else
        {
            mPlay.setImageDrawable(mContext.getResources().getDrawable(R.drawable.play));
        }
    }

    /**
     * Flips the HD flag and its icon at once. A reload happens only while playing: the position is
     * saved unless the item is live, the current item is put back at the queue head, and the queue
     * advances so the same item restarts at the new quality from that position. When nothing is
     * playing, only the flag and icon change here.
     */
    protected void toggleQuality()
    {
        if(mPlayerState != null)
        {
            mPlayerState.setIsHd(!mPlayerState.isHd());
            toggleQualityButton(mPlayerState.isHd());
            if(mMediaPlayer != null && mMediaPlayer.isPlaying())
            {
                if(mMediaPlayer != null &&
                        !mPlayerState.getCurrentItem().getType().equals(ReturnType.LiveClip))
                {
                    mPlayerState.setPosition(mMediaPlayer.getCurrentPosition());
                }
                if(mPlayerState != null && mPlayerState.getCurrentItem() != null)
                {
                    mPlayerState.getQueue().insertAtHead(mPlayerState.getCurrentItem());
                    releaseMediaPlayerAndPlayNextItem();

                    if(mPlayerEventsListener != null)
                    {
                        mPlayerEventsListener.onQualityChanged(this, mPlayerState.isHd());
                    }

                }

            }
        }
    }

    @Override
    protected void toggleQualityButton(boolean pIsHd)
    {
        if (pIsHd)
        {
            mQuality.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hd_blue));
        } else
        {
            mQuality.setImageDrawable(mContext.getResources().getDrawable(R.drawable.sd_blue));
        }
    }


    /**
     * Carries one time pair from the observer thread to the UI thread. MediaObserver reuses one
     * instance, so a posted run shows the values last set, which may be newer than those at
     * posting time.
     */
    protected class CurrentTimeUpdater implements Runnable
    {
        private int timeInMs = 0;
        private int totalTimeInMs = 0;

        @Override
        public void run()
        {
            mCurrentTime.setText(getTime(timeInMs));
            mRemainingTime.setText(getRemainingTime(timeInMs, totalTimeInMs));
        }

        public CurrentTimeUpdater setTime(int pTimeInMs)
        {
            timeInMs = pTimeInMs;
            return this;
        }

        public CurrentTimeUpdater setTotalTime(int pTotalTimeInMs)
        {
            totalTimeInMs = pTotalTimeInMs;
            return this;
        }
    }

    /**
     * Polls the player every 500 ms on its own thread until stop is called or an exception is
     * thrown. It feeds the seek bar, the time labels (posted to the UI thread), quartile checks
     * and the listener's onRefreshedPlayingTime, which is called directly on this thread.
     */
    protected class MediaObserver implements Runnable
    {
        /**
         * Atomic so that a stop requested from the UI thread is seen by the polling thread.
         */
        private AtomicBoolean stop = new AtomicBoolean(false);

        @Override
        public void run()
        {
            CurrentTimeUpdater updater = new CurrentTimeUpdater();
            while (!stop.get())
            {
                try
                {
                    int position;
                    int duration;
                    // Before preparation both values are 1, so the labels read 00:00 and -00:00
                    // instead of querying an unprepared player.
                    if (mPrepared)
                    {
                        position = mMediaPlayer.getCurrentPosition();
                    } else
                    {
                        position = 1;
                    }

                    if (mPrepared)
                    {
                        duration = mMediaPlayer.getDuration();
                    } else
                    {
                        duration = 1;
                    }

                    mProgress.setProgress(position);
                    post(updater.setTime(position).setTotalTime(duration));

                    if (mQuartileShooter != null)
                    {
                        post(new QuartileShooterTrigger());
                    }

                    if (mPlayerEventsListener != null)
                    {
                        mPlayerEventsListener.onRefreshedPlayingTime(NativePlayerBasic.this, position, duration);
                    }


                    Thread.sleep(500);
                } catch (Exception e)
                {
                    stop();
                }

            }
        }

        public void stop()
        {
            stop.set(true);
        }
    }


    /**
     * Runs the quartile check on the UI thread and only for Linear items, so quartiles are tracked
     * for ads only.
     */
    protected class QuartileShooterTrigger implements Runnable
    {
        @Override
        public void run()
        {
            if (mPlayerState != null && mPlayerState.getCurrentItem() != null
                    && mPlayerState.getCurrentItem().getType().equals(ReturnType.Linear))
            {
                if (mQuartileShooter != null)
                {
                    shouldShootQuartile();
                }
            }
        }
    }

    /**
     * Toggles the bars and tracks the result in mAreBarsHidden. Showing is allowed only when a
     * current item exists and is not Linear, and it schedules its own hide 3500 ms later. Hiding
     * also hides the play button and switches its icon to pause if the player is playing.
     */
    private class BarsAnimator implements Runnable
    {
        @Override
        public void run()
        {
            // Drops any queued copy of this runnable so a stale delayed run cannot toggle again
            // right after this one.
            removeCallbacks(this);
            if (mAreBarsHidden)
            {
                if (mPlayerState.getCurrentItem() != null && !mPlayerState.getCurrentItem().getType().equals(ReturnType.Linear))
                {
                    mTopLayout.setVisibility(VISIBLE);
                    mBottomLayout.setVisibility(VISIBLE);
                    // Called before the flag flips, so it receives true and the play button is
                    // shown along with the bars.
                    setCenterUiPartVisibility(mAreBarsHidden);
                    mAreBarsHidden = false;
                    postDelayed(this, 3500);
                }

            } else
            {
                if (mMediaPlayer != null && mMediaPlayer.isPlaying())
                {
                    mPlay.setImageResource(R.drawable.pause);
                }
                mTopLayout.setVisibility(GONE);
                mBottomLayout.setVisibility(GONE);
                // The flag is still false here, so the play button is hidden with the bars.
                setCenterUiPartVisibility(mAreBarsHidden);
                mAreBarsHidden = true;
            }
        }
    }

}
