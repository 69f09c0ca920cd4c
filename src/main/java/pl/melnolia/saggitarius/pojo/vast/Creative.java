/*
 * Holds one creative of an ad: ids, type, duration and skip offset, tracking Uris grouped under
 * string keys, click Uris, HTML resource, media files keyed by id, and impressions. It travels
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must list
 * fields in the same order. form and mMediaType are not written, so after a round trip form is
 * back to "" and getMediaType falls back to "WPTV". getMediaFile and getDefaultMediaFile return a
 * fresh MediaFile rather than null for unknown ids.
 */
package pl.melnolia.saggitarius.pojo.vast;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class Creative implements Parcelable {

	public static final String DEFAULT = "vastCreativeWithNo";

	public enum Type {
		Linear,
		NonLinearAds,
		CompanionAds,
		Undefined
	}

	String adSystem = "";
	String adTitle = "";
	String description = "";

	String id = "";
	/**
	 * Boxed and parcelled with writeValue/readValue, so a null set here survives the round trip as
	 * null.
	 */
	Integer sequence = Empty.integer;
	String AdID = "";
	Type type = Type.Undefined;
	String duration = "";
	String skipoffset = "";

	/**
	 * Each key maps to a list of Uris. initializeTrackings replaces the whole map, dropping
	 * earlier entries.
	 */
	HashMap<String, List<Uri>> trackings = new HashMap<>(0);
	String adParameters = "";
	Uri clickThrough = Uri.EMPTY;
	Uri clickTracking = Uri.EMPTY;
	Uri customClick = Uri.EMPTY;
	String customClickId = "";

	String htmlResource = "";
	HashMap<String, MediaFile> mediaFiles = new HashMap<>(0);

	String form = "";

	/**
	 * Unlike the other fields this starts null. writeList writes null as a marker, and
	 * readArrayList then returns null again.
	 */
	ArrayList<Impression> impressions;
	private String mMediaType;

	/**
	 * Creative empty constructor.
	 */
	public Creative() {
	}

	/**
	 * Creative constructor from parcel.
	 *
	 * @param in in parcel
	 */
	private Creative(Parcel in) {
		// Each read must match the write at the same position in writeToParcel; inserting or
		// reordering one field shifts every field after it.
		adSystem = in.readString();
		adTitle = in.readString();
		description = in.readString();
		id = in.readString();
		sequence = (Integer) in.readValue(Integer.class.getClassLoader());
		AdID = in.readString();
		int tmpType = in.readInt();
		// -1 encodes null. Any other value indexes Type.values(), so reordering the enum constants
		// changes what existing parcels decode to.
		type = tmpType == -1 ? null : Type.values()[tmpType];
		duration = in.readString();
		skipoffset = in.readString();
		trackings = (HashMap<String, List<Uri>>) in.readHashMap(Uri.class.getClassLoader());
		adParameters = in.readString();
		clickThrough = in.readParcelable(Uri.class.getClassLoader());
		clickTracking = in.readParcelable(Uri.class.getClassLoader());
		customClick = in.readParcelable(Uri.class.getClassLoader());
		customClickId = in.readString();
		htmlResource = in.readString();
		mediaFiles = (HashMap<String, MediaFile>) in.readHashMap(MediaFile.class.getClassLoader());
		impressions = (ArrayList<Impression>) in.readArrayList(Impression.class.getClassLoader());
	}

	public static final Creator<Creative> CREATOR = new Creator<Creative>() {
		@Override
		public Creative createFromParcel(Parcel in) {
			return new Creative(in);
		}

		@Override
		public Creative[] newArray(int size) {
			return new Creative[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAdID() {
		return AdID;
	}

	public String getAdParameters() {
		return adParameters;
	}

	public String getAdSystem() {
		return adSystem;
	}

	public String getAdTitle() {
		return adTitle;
	}

	public Uri getClickThrough() {
		return clickThrough;
	}

	public Uri getClickTracking() {
		return clickTracking;
	}

	public Uri getCustomClick() {
		return customClick;
	}

	public String getCustomClickId() {
		return customClickId;
	}

	public MediaFile getDefaultMediaFile() {
		return getMediaFile(getDefaultMediaFileId());
	}

	public String getDefaultMediaFileId() {
		// First key in HashMap iteration order, not insertion order; "" when the map is empty.
		return mediaFiles.keySet().isEmpty() ? "" : (String) mediaFiles.keySet().toArray()[0];
	}

	public String getDescription() {
		return description;
	}

	public String getDuration() {
		return duration;
	}

	/**
	 * Returns Duration of video.
	 *
	 * @return {@link Long}
	 */
	public long getDurationInSeconds() {
		// Stays 0 when parsing fails, so an empty or malformed duration reads as zero seconds.
		long time = 0;

		// Parsed in GMT so the result counts from the epoch with no local offset. For example,
		// "00:01:30" parses to 1970-01-01 00:01:30 GMT, which is 90000 ms, giving 90.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

		try {
			// The parser is lenient and stops at the end of the pattern. "00:90:00" rolls over to
			// 1:30:00 and gives 5400, and "00:00:30.000" gives 30 because the trailing ".000" is
			// ignored. "01:30" lacks the seconds field and fails.
			Date d = sdf.parse(duration);
			Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			c.setTime(d);
			// Forces a zero zone offset on the calendar so getTimeInMillis is not shifted before
			// dividing to seconds.
			c.set(Calendar.ZONE_OFFSET, 0);
			time = c.getTimeInMillis() / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	public String getForm() {
		return form;
	}

	public String getHtmlResource() {
		return htmlResource;
	}

	public String getId() {
		return id;
	}

	public ArrayList<Impression> getImpressions() {
		return impressions;
	}

	public MediaFile getMediaFile(String id) {
		// An unknown id returns a new MediaFile that is not stored in mediaFiles.
		return mediaFiles.get(id) == null ? new MediaFile() : mediaFiles.get(id);
	}

	public HashMap<String, MediaFile> getMediaFiles() {
		return mediaFiles;
	}

	public String getMediaType() {
		// "WPTV" is returned whenever mMediaType is null.
		return mMediaType == null ? "WPTV" : mMediaType;
	}

	public Integer getSequence() {
		return this.sequence;
	}

	public String getSkipoffset() {
		return skipoffset;
	}

	public HashMap<String, List<Uri>> getTrackings() {
		return trackings;
	}

	public Type getType() {
		return type;
	}

	public void initializeAdID(String adID) {
		AdID = adID;
	}

	public void initializeId(String id) {
		this.id = id;
	}

	public void initializeMediaFiles() {
		this.mediaFiles = new HashMap<>();
	}

	public void initializeSequence(int sequence) {
		this.sequence = sequence;
	}

	public void initializeTrackings() {
		this.trackings = new HashMap<>();
	}

	public void setAdParameters(String adParameters) {
		this.adParameters = adParameters;
	}

	public void setAdSystem(String adSystem) {
		this.adSystem = adSystem;
	}

	public void setAdTitle(String adTitle) {
		this.adTitle = adTitle;
	}

	public void setClickThrough(Uri clickThrough) {
		this.clickThrough = clickThrough;
	}

	public void setClickTracking(Uri clickTracking) {
		this.clickTracking = clickTracking;
	}

	public void setCustomClick(Uri customClick) {
		this.customClick = customClick;
	}

	public void setCustomClickId(String customClickId) {
		this.customClickId = customClickId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setForm(String form) {
		this.form = form;
	}

	public void setHtmlResource(String html) {
		this.htmlResource = html;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImpressions(ArrayList<Impression> impressions) {
		this.impressions = impressions;
	}

	public void setSkipoffset(String skipoffset) {
		this.skipoffset = skipoffset;
	}

	public void setType(Type type) {
		this.type = type;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(adSystem);
		dest.writeString(adTitle);
		dest.writeString(description);
		dest.writeString(id);
		dest.writeValue(sequence);
		dest.writeString(AdID);
		// Mirrors the -1 null marker read back in the Parcel constructor.
		dest.writeInt(type == null ? -1 : type.ordinal());
		dest.writeString(duration);
		dest.writeString(skipoffset);
		dest.writeMap(trackings);
		dest.writeString(adParameters);
		dest.writeParcelable(clickThrough, 0);
		dest.writeParcelable(clickTracking, 0);
		dest.writeParcelable(customClick, 0);
		dest.writeString(customClickId);
		dest.writeString(htmlResource);
		dest.writeMap(mediaFiles);
		// Written last; the constructor reads it last as well.
		dest.writeList(impressions);
	}
}
