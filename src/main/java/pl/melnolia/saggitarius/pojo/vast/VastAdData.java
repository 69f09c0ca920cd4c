/*
 * Top-level container for a parsed VAST response: a version string and the ads keyed by id. It
 * parcels the ads map as one Serializable, then the version, and the constructor reads them back
 * in that order. getAd substitutes a fresh AdData for missing ids, while getPreroll returns the
 * raw lookup.
 */
package pl.melnolia.saggitarius.pojo.vast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class VastAdData implements Parcelable {

	private HashMap<String, AdData> ads = new HashMap<>(0);

	String vastVersion = "";

	public VastAdData() {
	}

	public String getVastVersion() {
		return vastVersion;
	}

	public void setVastVersion(String vastVersion) {
		this.vastVersion = vastVersion;
	}

	public void initializeAds() {
		this.ads = new HashMap<>();
	}

	private VastAdData(Parcel in) {
		ads = (HashMap<String, AdData>) in.readSerializable();
		vastVersion = in.readString();
	}

	public static final Creator<VastAdData> CREATOR = new Creator<VastAdData>() {
		@Override
		public VastAdData createFromParcel(Parcel in) {
			return new VastAdData(in);
		}

		@Override
		public VastAdData[] newArray(int size) {
			return new VastAdData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public AdData getAd(String id) {
		return ads.get(id) == null ? new AdData() : ads.get(id);
	}

	public HashMap<String, AdData> getAds() {
		return ads;
	}

	public AdData getDefaultAd() {
		return getAd(getDefaultAdId());
	}

	public String getDefaultAdId() {
		// Checking values() for emptiness is equivalent to checking the keys. The result is the
		// first key in HashMap iteration order, or "" when there are no ads.
		return ads.values().isEmpty() ? "" : (String) ads.keySet().toArray()[0];
	}

	public AdData getPreroll() {
		// Plain map lookup under the fixed key "android_preroll": returns null when that key is
		// absent, unlike getAd.
		return ads.get("android_preroll");
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(ads);
		dest.writeString(vastVersion);
	}
}
