package pl.melnolia.saggitarius.pojo.vast;

import android.net.Uri;

/**
 * Plain holder in which every field starts non-null. The fresh instance that Creative.getMediaFile
 * returns for an unknown id can therefore be read without null checks. Setters store whatever they
 * are given, including null.
 */
public class MediaFile {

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
	Integer bitrate = Empty.integer;
	Integer width = Empty.integer;
	Integer height = Empty.integer;
	/**
	 * These are boxed so the setters accept null, and the getters then return null rather than
	 * false.
	 */
	Boolean scalable = false;
	Boolean maintainAspectRatio = false;

	String apiFramework = "";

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
