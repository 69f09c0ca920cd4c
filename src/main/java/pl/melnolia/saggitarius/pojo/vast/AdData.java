/*
 * Holds the parsed data of one ad: id, type, system, title, description, survey and error Uris, a
 * map of creatives keyed by id, and a list of impressions. Every field starts non-null, so a bare
 * instance can be read without null checks. Lookups by id never return null: a missing creative
 * yields a fresh empty Creative. The "default" creative is simply the first key the map yields.
 */
package pl.melnolia.saggitarius.pojo.vast;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

public class AdData {

	public static final String DEFAULT = "vastAdWithNo";

	public enum AdType {
		InLine,
		Wrapper,
		Undefined
	}

	String adId = "";
	AdType adType = AdType.Undefined;
	String adSystemVersion = "";

	String adSystem = "";
	String adTitle = "";
	String description = "";
	Uri survey = Uri.EMPTY;
	Uri error = Uri.EMPTY;

	/**
	 * Keyed by creative id. initalizeCreatives swaps in a new map, so references taken earlier
	 * from getCreatives keep pointing at the old one.
	 */
	HashMap<String, Creative> creatives = new HashMap<>(0);
	ArrayList<Impression> impressions = new ArrayList<>();

	public String getAdId() {
		return adId;
	}

	public String getAdSystem() {
		return adSystem;
	}

	public String getAdSystemVersion() {
		return adSystemVersion;
	}

	public String getAdTitle() {
		return adTitle;
	}

	public AdType getAdType() {
		return adType;
	}

	/**
	 * A missing id, or one mapped to null, returns a new Creative that is not put into the map, so
	 * changes made to it are lost.
	 */
	public Creative getCreative(String id) {
		return creatives.get(id) == null ? new Creative() : creatives.get(id);
	}

	public HashMap<String, Creative> getCreatives() {
		return creatives;
	}

	public Creative getDefaultCreative() {
		return getCreative(getDefaultCreativeId());
	}

	public String getDefaultCreativeId() {
		// Takes the first key in HashMap iteration order, which is not insertion order. An empty
		// map gives "", and getDefaultCreative then returns a fresh Creative unless "" is itself a
		// key.
		return creatives.keySet().isEmpty() ? "" : (String) creatives.keySet().toArray()[0];
	}

	public String getDescription() {
		return description;
	}

	public Uri getError() {
		return error;
	}

	public ArrayList<Impression> getImpressions() {
		return impressions;
	}

	public Uri getSurvey() {
		return survey;
	}

	public void initalizeCreatives() {
		this.creatives = new HashMap<>();
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setAdSystem(String adSystem) {
		this.adSystem = adSystem;
	}

	public void setAdSystemVersion(String adSystemVersion) {
		this.adSystemVersion = adSystemVersion;
	}

	public void setAdTitle(String adTitle) {
		this.adTitle = adTitle;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setError(Uri error) {
		this.error = error;
	}

	public void setSurvey(Uri survey) {
		this.survey = survey;
	}

	public void setadType(AdType adType) {
		this.adType = adType;
	}
}
