/*
 * Holds a player's whole playback snapshot: the queue still to play, the queue already played, the
 * current item with its position and duration, the parsed VAST data and a set of display flags. It
 * can be handed between a player and its full-screen dialog or carried through a Parcel. Fields
 * are written and read in one fixed order, with the eight flags stored as single bytes after the
 * queues, item, numbers and VAST data. onReplayDisplayed moves everything already played back into
 * the pending queue.
 */
package pl.melnolia.saggitarius.customcomponent.player;

import android.os.Parcel;
import android.os.Parcelable;

import pl.melnolia.saggitarius.pojo.vast.VastAdData;

public class PlayerState implements Parcelable {

	/**
	 * Items still to play.
	 */
	private PlaybackQueue mQueue;
	/**
	 * Items already played, which onReplayDisplayed moves back into mQueue.
	 */
	private PlaybackQueue mPlayedQueue;
	private QueueItem mCurrentItem;
	private int mPosition;
	private int mDuration;
	private VastAdData mVastAdData;

	/**
	 * Starts true in a new state; every other flag starts false.
	 */
	private boolean mIsHd;
	private boolean mIsFullscreen;
	private boolean mHasComeFromFullscreen;
	private boolean mIsAfterAppPause;
	private boolean mIsAfterPlaybackFinished;
	private boolean mHasSentStatsForMaterial;

	private boolean mIsDisplayingAdOnly;
	private boolean mIsDisplayingCompanionAd;

	public PlayerState() {
		mIsHd = true;
		mIsFullscreen = false;
		mHasComeFromFullscreen = false;
		mIsAfterAppPause = false;
		mIsAfterPlaybackFinished = false;
		mHasSentStatsForMaterial = false;
		mIsDisplayingAdOnly = false;
		mIsDisplayingCompanionAd = false;
		mQueue = new PlaybackQueue();
		mPlayedQueue = new PlaybackQueue();
	}

	private PlayerState(Parcel in) {
		// All of these defaults are overwritten by the reads below, so only the values set by the
		// no-argument constructor take effect.
		mIsHd = true;
		mIsFullscreen = false;
		mHasComeFromFullscreen = false;
		mIsAfterAppPause = false;
		mIsAfterPlaybackFinished = false;
		mHasSentStatsForMaterial = false;
		mIsDisplayingAdOnly = false;
		mIsDisplayingCompanionAd = false;
		// Reads must follow writeToParcel's order exactly, or every later field is read from the
		// wrong place.
		mQueue = (PlaybackQueue) in.readParcelable(PlaybackQueue.class
		        .getClassLoader());
		mPlayedQueue = (PlaybackQueue) in.readParcelable(PlaybackQueue.class
		        .getClassLoader());
		mCurrentItem = (QueueItem) in.readParcelable(QueueItem.class
		        .getClassLoader());
		mPosition = in.readInt();
		mDuration = in.readInt();
		mVastAdData = (VastAdData) in.readParcelable(VastAdData.class
		        .getClassLoader());
		// Each flag was written as one byte, 1 or 0; any nonzero byte reads as true.
		mIsHd = in.readByte() != 0;
		mIsFullscreen = in.readByte() != 0;
		mHasComeFromFullscreen = in.readByte() != 0;
		mIsAfterAppPause = in.readByte() != 0;
		mIsAfterPlaybackFinished = in.readByte() != 0;
		mHasSentStatsForMaterial = in.readByte() != 0;
		mIsDisplayingAdOnly = in.readByte() != 0;
		mIsDisplayingCompanionAd = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public QueueItem getCurrentItem() {
		return mCurrentItem;
	}

	public int getDuration() {
		return mDuration;
	}

	public PlaybackQueue getPlayedQueue() {
		return mPlayedQueue;
	}

	public int getPosition() {
		return mPosition;
	}

	public PlaybackQueue getQueue() {
		return mQueue;
	}

	public VastAdData getVastAdData() {
		return mVastAdData;
	}

	public boolean isAfterAppPause() {
		return mIsAfterAppPause;
	}

	public boolean isAfterPlaybackFinished() {
		return mIsAfterPlaybackFinished;
	}

	public boolean isDisplayingAdOnly() {
		return mIsDisplayingAdOnly;
	}

	public boolean isDisplayingCompanionAd() {
		return mIsDisplayingCompanionAd;
	}

	public boolean isFullscreen() {
		return mIsFullscreen;
	}

	public boolean isHasComeFromFullscreen() {
		return mHasComeFromFullscreen;
	}

	public boolean isHasSentStatsForMaterial() {
		return mHasSentStatsForMaterial;
	}

	public boolean isHd() {
		return mIsHd;
	}

	/**
	 * Discards whatever is still pending and requeues the played items. For example, 1 pending
	 * clip and a played queue of 2 ads and 3 clips leave 2 ads and 3 clips pending and nothing
	 * played.
	 */
	public void onReplayDisplayed() {

		mQueue.clear();
		mQueue.addItems(mPlayedQueue);
		mPlayedQueue.clear();
	}

	public void setCurrentItem(QueueItem currentItem) {
		mCurrentItem = currentItem;
	}

	public void setDuration(int duration) {
		mDuration = duration;
	}

	public void setHasComeFromFullscreen(boolean hasComeFromFullscreen) {
		mHasComeFromFullscreen = hasComeFromFullscreen;
	}

	public void setHasSentStatsForMaterial(boolean hasSentStatsForMaterial) {
		mHasSentStatsForMaterial = hasSentStatsForMaterial;
	}

	public void setIsAfterAppPause(boolean isAfterAppPause) {
		mIsAfterAppPause = isAfterAppPause;
	}

	public void setIsAfterPlaybackFinished(boolean isAfterPlaybackFinished) {
		mIsAfterPlaybackFinished = isAfterPlaybackFinished;
	}

	public void setIsDisplayingAdOnly(boolean isDisplayingAdOnly) {
		mIsDisplayingAdOnly = isDisplayingAdOnly;
	}

	public void setIsDisplayingCompanionAd(boolean isDisplayingCompanionAd) {
		mIsDisplayingCompanionAd = isDisplayingCompanionAd;
	}

	public void setIsFullscreen(boolean isFullscreen) {
		mIsFullscreen = isFullscreen;
	}

	public void setIsHd(boolean isHd) {
		mIsHd = isHd;
	}

	public void setPlayedQueue(PlaybackQueue playedQueue) {
		mPlayedQueue = playedQueue;
	}

	public void setPosition(int position) {
		mPosition = position;
	}

	public void setQueue(PlaybackQueue queue) {
		mQueue = queue;
	}

	public void setVastAdData(VastAdData vastAdData) {
		mVastAdData = vastAdData;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		builder.append("PLAYER STATE: \n");

		builder.append("queue clip size: " + mQueue.getClipsSize());
		builder.append(", playedQueue clip size: " + mPlayedQueue.getClipsSize());
		// Printed as "null" when no item is current; duration, VAST data and most flags are left
		// out of this summary.
		builder.append(", current item type: "
		        + (mCurrentItem == null ? null : mCurrentItem.getType()));
		builder.append(", position: " + mPosition);
		builder.append(", is hd?: " + mIsHd);
		builder.append(", is fullscreen?: " + mIsFullscreen);
		builder.append(", is after pause?: " + mIsAfterAppPause);

		return builder.toString();
	}

	public void toggleIsFullscreen() {
		mIsFullscreen = !mIsFullscreen;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(mQueue, 0);
		dest.writeParcelable(mPlayedQueue, 0);
		// writeParcelable accepts a null item or null VAST data, and the Parcel constructor reads
		// it back as null.
		dest.writeParcelable(mCurrentItem, 0);
		dest.writeInt(mPosition);
		dest.writeInt(mDuration);
		dest.writeParcelable(mVastAdData, 0);
		dest.writeByte((byte) (mIsHd ? 1 : 0));
		dest.writeByte((byte) (mIsFullscreen ? 1 : 0));
		dest.writeByte((byte) (mHasComeFromFullscreen ? 1 : 0));
		dest.writeByte((byte) (mIsAfterAppPause ? 1 : 0));
		dest.writeByte((byte) (mIsAfterPlaybackFinished ? 1 : 0));
		dest.writeByte((byte) (mHasSentStatsForMaterial ? 1 : 0));
		dest.writeByte((byte) (mIsDisplayingAdOnly ? 1 : 0));
		dest.writeByte((byte) (mIsDisplayingCompanionAd ? 1 : 0));
	}

	public static final Parcelable.Creator<PlayerState> CREATOR = new Parcelable.Creator<PlayerState>() {
		public PlayerState createFromParcel(Parcel in) {
			return new PlayerState(in);
		}

		public PlayerState[] newArray(int size) {
			return new PlayerState[size];
		}
	};

}
