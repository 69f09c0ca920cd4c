/*
 * Shows a NativePlayerController in a full-screen, title-less dialog and hands the playback state
 * back when the dialog closes. The state-taking constructor builds a new NativePlayerBasic from
 * the saved PlayerState, remembers the activity's requested orientation and installs the player as
 * the content view. dismiss then copies the player's current state and position, releases the
 * player and passes the state to the close listener. Only the state-taking constructor calls
 * initialize, so with the other one mContext stays null and no orientation is restored.
 */
package pl.melnolia.saggitarius.customcomponent.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import pl.melnolia.saggitarius.customcomponent.player.interfaces.IOnFullScreenClosedListener;
import pl.melnolia.saggitarius.customcomponent.player.interfaces.IOnPlayerEventsListener;

public class FullScreenPlayer extends Dialog {

	private final static String TAG = "FullscreenPlayer";
	private NativePlayerController mPlayer;
	private Context mContext;
	private int mOrientation;

	private IOnPlayerEventsListener mOnPlayerEventsListener;
	private IOnFullScreenClosedListener mClosedListener;
	private PlayerState mState;

	public FullScreenPlayer(Context context, NativePlayerController player,
	        IOnFullScreenClosedListener callback) {
		super(context,
		        android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		mClosedListener = callback;
		mPlayer = player;
	}

	public FullScreenPlayer(Context context, PlayerState playerState,
	        IOnPlayerEventsListener eventsListener,
	        IOnFullScreenClosedListener listener) {
		super(context,
		        android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		mState = playerState;
		mOnPlayerEventsListener = eventsListener;
		mClosedListener = listener;
		initialize(context);
	}

	@Override
	public void dismiss() {

		super.dismiss();

		// State and position must be read before releaseMediaObserverAndPlayer and before mPlayer
		// is cleared below.
		mState = mPlayer.getMediaPlayerState();
		mState.setIsFullscreen(false);
		mState.setHasComeFromFullscreen(true);
		mState.setPosition(mPlayer.getPosition());

		mPlayer.releaseMediaObserverAndPlayer();
		// From here on getPlayer returns null.
		mPlayer = null;

		mClosedListener.onFullScreenClosed(mState);

		if (mContext instanceof Activity) {
			((Activity) mContext).setRequestedOrientation(mOrientation);
		}
	}

	public NativePlayerController getPlayer() {
		return mPlayer;
	}

	public void initialize(Context context) {
		mContext = context;
		if (mContext instanceof Activity) {
			// Saved so dismiss can restore the orientation the activity had asked for before going
			// full screen.
			mOrientation = ((Activity) mContext).getRequestedOrientation();
		}

		mPlayer = new NativePlayerBasic(context, mState, this);
		mPlayer.setOnPlayerEventsListener(mOnPlayerEventsListener);

		mPlayer.mIsFullScreen = true;
		mPlayer.mFullscreenPlayer = this;

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
		        ViewGroup.LayoutParams.MATCH_PARENT);
		mPlayer.setLayoutParams(params);

		setContentView(mPlayer);

	}
}
