/*
 * Pairs an id with a Uri and parcels them in the order id, then value, which the protected
 * constructor reads back in the same order.
 */
package pl.melnolia.saggitarius.pojo.vast;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Impression implements Parcelable {

	String id;
	Uri value;

	@SuppressWarnings("deprecation")
	protected Impression(Parcel in) {
		id = in.readString();
		value = in.readParcelable(Uri.class.getClassLoader());
	}

	/**
	 * Stores both arguments as given. A null value is written by writeParcelable as a null marker
	 * and read back as null.
	 */
	public Impression(String id, Uri value) {
		this.id = id;
		this.value = value;
	}

	public static final Creator<Impression> CREATOR = new Creator<Impression>() {
		@Override
		public Impression createFromParcel(Parcel in) {
			return new Impression(in);
		}

		@Override
		public Impression[] newArray(int size) {
			return new Impression[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public String getId() {
		return id;
	}

	public Uri getValue() {
		return value;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		// Flags 0: no special write flags are passed for the nested Uri.
		dest.writeParcelable(value, 0);
	}
}
