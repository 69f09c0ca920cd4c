/*
 * Describes one media file of a creative: Uri, id, delivery method, type string, bitrate, size,
 * scaling flags and API framework. Delivery is parcelled as its ordinal, with -1 for null. The
 * boxed Integers and Booleans go through writeValue, so nulls stored by the setters survive a
 * parcel round trip. CREATOR rebuilds an instance through the protected Parcel constructor.
 */
package pl.melnolia.saggitarius.pojo.vast;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plain holder in which every field starts non-null. The fresh instance that Creative.getMediaFile
 * returns for an unknown id can therefore be read without null checks. Setters store whatever they
 * are given, including null. The Parcel constructor reads the fields in writeToParcel's order.
 */
public class MediaFile implements Parcelable {

	public static final String DEFAULT = "vastMediaFileWithNo";

	/**
	 * Indicates the method of delivery.
	 */
	public enum Delivery {
		streaming,
		progressive,
		undefined
	}

	Uri uri = Uri.EMPTY;

	String id = "";
	Delivery delivery = Delivery.undefined;
	String type = "";
	/**
	 * Empty.integer is the shared starting value also used for width, height and
	 * Creative.sequence.
	 */
	Integer bitrate = Empty.integer;
	Integer width = Empty.integer;
	Integer height = Empty.integer;
	/**
	 * Boxed rather than primitive so setScalable(null) can be stored and carried through
	 * writeValue/readValue.
	 */
	Boolean scalable = false;
	Boolean maintainAspectRatio = false;

	String apiFramework = "";

	public MediaFile() {
	}

	@SuppressWarnings("deprecation")
	protected MediaFile(Parcel in) {
		uri = in.readParcelable(Uri.class.getClassLoader());
		id = in.readString();
		int tmpDelivery = in.readInt();
		// -1 decodes to null. Other values index Delivery.values(), so reordering the enum
		// constants changes how existing parcels are read.
		delivery = tmpDelivery == -1 ? null : Delivery.values()[tmpDelivery];
		type = in.readString();
		// readValue returns the Integer written by writeValue, or null if null was written.
		bitrate = (Integer) in.readValue(Integer.class.getClassLoader());
		width = (Integer) in.readValue(Integer.class.getClassLoader());
		height = (Integer) in.readValue(Integer.class.getClassLoader());
		scalable = (Boolean) in.readValue(Boolean.class.getClassLoader());
		maintainAspectRatio = (Boolean) in.readValue(Boolean.class.getClassLoader());
		apiFramework = in.readString();
	}

	public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
		@Override
		public MediaFile createFromParcel(Parcel in) {
			return new MediaFile(in);
		}

		@Override
		public MediaFile[] newArray(int size) {
			return new MediaFile[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(uri, 0);
		dest.writeString(id);
		// Ordinal of delivery, or -1 for null, matching the decoding in the Parcel constructor.
		dest.writeInt(delivery == null ? -1 : delivery.ordinal());
		dest.writeString(type);
		dest.writeValue(bitrate);
		dest.writeValue(width);
		dest.writeValue(height);
		dest.writeValue(scalable);
		dest.writeValue(maintainAspectRatio);
		dest.writeString(apiFramework);
	}

	public String getApiFramework() {
		return apiFramework;
	}

	public Integer getBitrate() {
		return bitrate;
	}

	public Delivery getDelivery() {
		return delivery;
	}

	public Integer getHeight() {
		return height;
	}

	public String getId() {
		return id;
	}

	public Boolean getMaintainAspectRatio() {
		return maintainAspectRatio;
	}

	public Boolean getScalable() {
		return scalable;
	}

	public String getType() {
		return type;
	}

	public Uri getUri() {
		return uri;
	}

	public Integer getWidth() {
		return width;
	}

	public void setApiFramework(String apiFramework) {
		this.apiFramework = apiFramework;
	}

	public void setBitrate(Integer bitrate) {
		this.bitrate = bitrate;
	}

	public void setDelivery(Delivery delivery) {
		this.delivery = delivery;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMaintainAspectRatio(Boolean maintainAspectRatio) {
		this.maintainAspectRatio = maintainAspectRatio;
	}

	public void setScalable(Boolean scalable) {
		this.scalable = scalable;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}
}
