/*
 * Keeps the items still to be played as two FIFO lists, ad creatives and clips, and serves any
 * queued ad before any clip. Items enter through addItem, setClips, setVastData or insertAtHead.
 * They leave through getNextItem, getNextAd or getNextClip, while checkNextItemType, getFirstItem
 * and getFirstClip only peek. Both lists travel through a Parcel in the same order they are
 * written.
 */
package pl.melnolia.saggitarius.customcomponent.player;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

import pl.melnolia.saggitarius.pojo.clip.Clip;
import pl.melnolia.saggitarius.pojo.vast.AdData;
import pl.melnolia.saggitarius.pojo.vast.Creative;
import pl.melnolia.saggitarius.pojo.vast.Impression;
import pl.melnolia.saggitarius.pojo.vast.VastAdData;

public class PlaybackQueue implements Parcelable {

	private LinkedList<Creative> mAdsQueue;
	private LinkedList<Clip> mClips;

	public PlaybackQueue() {
		mAdsQueue = new LinkedList<Creative>();
		mClips = new LinkedList<Clip>();
	}

	private PlaybackQueue(Parcel in) {
		mAdsQueue = new LinkedList<Creative>();
		in.readList(mAdsQueue, Creative.class.getClassLoader());

		mClips = new LinkedList<Clip>();
		in.readList(mClips, Clip.class.getClassLoader());

	}

	public void addItem(QueueItem item) {
		// A clip of any kind goes to the clip list. Every other type except Unknown is queued as an
		// ad.
		if (item.getClip() != null) {
			mClips.add(item.getClip());
		} else if (!item.getType().equals(ReturnType.Unknown)) {
			mAdsQueue.add(item.getCreative());
		}

	}

	/**
	 * Appends the other queue's elements after this queue's own; the other queue is left as it is.
	 */
	public void addItems(PlaybackQueue queue) {
		mAdsQueue.addAll(queue.getAdsQueue());
		mClips.addAll(queue.getClipsQueue());
	}

	public ReturnType checkNextItemType() {
		ReturnType returnType;

		// Any queued ad reports Linear, whatever kind of creative it holds.
		if (mAdsQueue.size() > 0) {
			returnType = ReturnType.Linear;
		} else if (mClips.size() > 0) {
			returnType = mClips.get(0).getClipType();
		} else {
			returnType = ReturnType.None;
		}
		return returnType;
	}

	public void clear() {
		mAdsQueue.clear();
		mClips.clear();
	}

	public void clearClips() {
		mClips.clear();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public LinkedList<Creative> getAdsQueue() {
		return mAdsQueue;
	}

	public LinkedList<Clip> getClipsQueue() {
		return mClips;
	}

	public int getClipsSize() {
		return mClips.size();
	}

	public QueueItem getFirstClip() {
		QueueItem item;
		if (mClips.size() > 0) {
			item = new QueueItem(mClips.getFirst());
		} else {
			item = null;
		}
		return item;
	}

	/**
	 * Peeks with the same ads-before-clips priority and removes nothing; returns null when both
	 * lists are empty.
	 */
	public QueueItem getFirstItem() {
		QueueItem data;
		if (!mAdsQueue.isEmpty()) {
			data = new QueueItem(mAdsQueue.get(0));
		} else if (!mClips.isEmpty()) {
			data = new QueueItem(mClips.get(0));
		} else {
			data = null;
		}
		return data;
	}

	public QueueItem getNextAd() {
		// Removes the head ad; on an empty ad list poll yields null, and that null is still
		// wrapped in a QueueItem.
		return new QueueItem(mAdsQueue.poll());
	}

	public QueueItem getNextClip() {
		QueueItem nextClip;

		Clip clip = mClips.poll();
		if (clip != null) {
			nextClip = new QueueItem(clip);
		}

		else {
			nextClip = null;
		}
		return nextClip;
	}

	public QueueItem getNextItem() {
		QueueItem queueItem = getNextAd();

		// An ad of type Unknown is dropped and the search repeats; when the polled item has no
		// type, the next clip is taken instead.
		if (queueItem != null && queueItem.getType() != null) {
			if (queueItem.getType().equals(ReturnType.Unknown)) {
				queueItem = getNextItem();
			}
		} else {
			queueItem = getNextClip();
		}

		return queueItem;
	}

	public int getSize() {
		return mClips.size() + mAdsQueue.size();
	}

	public boolean hasAds() {
		return !mAdsQueue.isEmpty();
	}

	/**
	 * push puts the item at the front of its list so it comes out next; types other than the four
	 * checked are ignored.
	 */
	public void insertAtHead(QueueItem item) {

		ReturnType type = item.getType();
		if (type.equals(ReturnType.Linear)
		        || type.equals(ReturnType.CompanionAd)) {
			mAdsQueue.push(item.getCreative());
		} else if (type.equals(ReturnType.MaterialClip)
		        || type.equals(ReturnType.LiveClip)) {
			mClips.push(item.getClip());
		}

	}

	public boolean isEmpty() {
		if (mAdsQueue.isEmpty() && mClips.isEmpty()) {
			return true;
		}

		else {
			return false;
		}
	}

	/**
	 * Appends to the existing clips rather than replacing them.
	 */
	public void setClips(ArrayList<Clip> clips) {
		mClips.addAll(clips);
	}

	public void setVastData(VastAdData data) {

		// Orders ads by key with plain string comparison, so with keys "10" and "2" the ad under
		// "10" is queued first.
		TreeMap<String, AdData> ads = new TreeMap<String, AdData>(
		        new Comparator<String>() {
			        @Override
			        public int compare(String first, String second) {
				        return first.compareTo(second);
			        }
		        });

		ads.putAll(data.getAds());

		for (Map.Entry<String, AdData> entry : ads.entrySet()) {

			AdData ad = entry.getValue();

			String adSystem = ad.getAdSystem();
			String adTitle = ad.getAdTitle();
			String description = ad.getDescription();
			HashMap<String, Creative> creatives = ad.getCreatives();

			ArrayList<Impression> linearImp = ad.getImpressions();

			// Creatives of one ad are visited in HashMap order, so which one receives the
			// impressions depends on that order.
			for (Map.Entry<String, Creative> en : creatives.entrySet()) {
				Creative cre = en.getValue();

				// Copies the ad-level fields onto each creative, so every queued creative carries
				// them on its own.
				cre.setAdSystem(adSystem);
				cre.setAdTitle(adTitle);
				cre.setDescription(description);

				// impressions are attached only to the first creative of an ad
				if (linearImp != null) {
					cre.setImpressions(linearImp);
					linearImp = null;
				}

				mAdsQueue.add(cre);
			}
		}

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// Order must match the Parcel constructor: ads first, then clips.
		dest.writeList(mAdsQueue);
		dest.writeList(mClips);
	}

	public static final Parcelable.Creator<PlaybackQueue> CREATOR = new Parcelable.Creator<PlaybackQueue>() {
		public PlaybackQueue createFromParcel(Parcel in) {
			return new PlaybackQueue(in);
		}

		public PlaybackQueue[] newArray(int size) {
			return new PlaybackQueue[size];
		}
	};

}
