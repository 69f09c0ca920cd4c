/*
 * Fetches a VAST ad description for an ad section on a background thread and delivers the parsed
 * result to a listener. loadPreroll stores the listener, builds the request URL with prepareVadUrl
 * and starts a VastDataDownloader. On the UI thread, that task's onPostExecute either reports a
 * failure or hands the response body to processVastRawData for parsing. The listener is shared in
 * mListener, so each task keeps its own copy and puts it back before reporting. sendImpressions
 * separately fires the impression pixels of a played ad.
 */
package pl.melnolia.saggitarius.customcomponent.player;

import android.os.AsyncTask;
import android.util.Log;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.ByteArrayInputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import pl.melnolia.saggitarius.core.Saggitarius;
import pl.melnolia.saggitarius.core.SaggitariusUtils;
import pl.melnolia.saggitarius.parse.VastParser;
import pl.melnolia.saggitarius.pojo.clip.Clip;
import pl.melnolia.saggitarius.pojo.vast.AdData;
import pl.melnolia.saggitarius.pojo.vast.Creative;
import pl.melnolia.saggitarius.pojo.vast.Impression;
import pl.melnolia.saggitarius.pojo.vast.MediaFile;
import pl.melnolia.saggitarius.pojo.vast.VastAdData;
import pl.melnolia.saggitarius.statistics.PixelShooter;
import pl.wp.android.tools.core.BackendUrl;

public class PrerollLoader {

	private IOnVastDataDownloaded mListener;
	private String mBaseUrl;
	private final String TAG = "PrerollLoader";
	/**
	 * Created lazily by getInstance; the public constructor can still make further instances.
	 */
	private static PrerollLoader sInstance;

	public PrerollLoader() {
		mBaseUrl = BackendUrl.of("https://ads.example/vad.xml");
	}

	public static PrerollLoader getInstance() {
		if (sInstance == null) {
			sInstance = new PrerollLoader();
		}
		return sInstance;
	}

	/**
	 * Pobiera asynchronicznie dane VAST dla podanej sekcji reklamowej.
	 * 
	 * @param rekId
	 *            Identyfikator sekcji reklamowej
	 * @param clip
	 *            Dane klipu, dolaczane do zapytania
	 * @param listener
	 *            Sluchacz
	 * @return Zawsze null
	 */

	public ArrayList<Creative> loadPreroll(String rekId, Clip clip,
	        IOnVastDataDownloaded listener) {

		// Each download keeps the listener that was current when it was started.
		mListener = listener;

		// With a null or empty section id nothing is downloaded and the listener is never called.
		if (rekId != null && !rekId.equals("")) {
			String vadUrl = prepareVadUrl(rekId, clip);
			new VastDataDownloader().execute(vadUrl);
		}
		return null;

	}

	private String prepareVadUrl(String rekId, Clip clip) {

		// The section id and the tags are encoded; the mid, duration, age and drastic values are
		// appended as they are.
		StringBuilder url = new StringBuilder(mBaseUrl + "?");
		url.append("rekid=" + SaggitariusUtils.encodeRequestString(rekId));
		url.append("&bcv=" + "2");
		url.append("&handler=" + "0");

		// Without a clip only a fixed duration is sent alongside the section id.
		if (clip == null) {
			url.append("&duration=30");
		}

		else {
			url.append("&mid=" + clip.getMid());
			url.append("&duration=" + clip.getDuration());
			url.append("&minage=" + clip.getMinimalAge());
			url.append("&drastic=" + clip.getDrastic());

			// Tags are left out when null or empty.
			if (clip.getTags() != null && !clip.getTags().equals("")) {
				url.append("&tags="
				        + SaggitariusUtils.encodeRequestString(clip.getTags()));
			}
		}

		if (Saggitarius.getInstance().isLogsEnabled()) {
			Log.d(TAG, "vad url: " + url.toString());
		}
		return url.toString();

	}

	private void processVastRawData(String vastString) {
		try {
			VastAdData adData = VastParser
			        .parse(new ByteArrayInputStream(vastString.getBytes()));
			String defaultAdId = adData.getDefaultAdId();

			// Logging only: walks every ad, creative and media file to print the media URIs.
			if (Saggitarius.getInstance().isLogsEnabled()) {
				Log.i(TAG, "processVastRawData() " + defaultAdId);

				Map<String, AdData> ads = adData.getAds();
				Collection<AdData> values = ads.values();
				for (AdData data : values) {
					Collection<Creative> creatives = data.getCreatives()
					        .values();
					for (Creative creative : creatives) {
						Collection<MediaFile> files = creative.getMediaFiles()
						        .values();
						for (MediaFile file : files) {
							Log.d(TAG, "Media: " + file.getUri().toString().trim());
						}
					}

				}
			}
			// Reached only after parsing succeeds. On any exception the listener gets an error
			// callback.
			mListener.onDataDownloaded(adData);
		} catch (Exception e) {
			if (Saggitarius.getInstance().isLogsEnabled()) {
				Log.e(TAG, "Error proccessing vastData: " + e.getMessage());
			}
			mListener.onDownloadError();
		}
	}

	public class VastDataDownloader extends AsyncTask<String, Void, String> {

		private boolean mIsConnectionError;
		/**
		 * Set when loadPreroll constructs the task, right after it assigned mListener, so a later
		 * loadPreroll that overwrites mListener does not change which listener this task reports
		 * to.
		 */
		private final IOnVastDataDownloaded mTaskListener = mListener;

		@Override
		protected String doInBackground(String... vadUrl) {
			// Stays empty when the request fails; the failure is reported as a download error.
			String vastData = "";

			try {
				Request request = new Request.Builder().url(vadUrl[0]).build();

				Response response = SaggitariusUtils
				        .executeHttpWithCookie(request);

				if (Saggitarius.getInstance().isLogsEnabled()) {
					CookieManager manager = (CookieManager) CookieHandler
					        .getDefault();
					CookieStore store = manager.getCookieStore();
					List<HttpCookie> cookies = store.getCookies();

					for (HttpCookie cookie : cookies) {
						Log.i(TAG, "Cookie: " + cookie.toString());
					}
				}

				// Reads the whole body as one string; a failure here also counts as a connection
				// error.
				vastData = response.body().string();

			} catch (UnknownHostException ex) {
				mIsConnectionError = true;
			} catch (Exception e) {
				mIsConnectionError = true;
				e.printStackTrace();
			}
			return vastData;
		}

		@Override
		protected void onPostExecute(String result) {
			// Any request failure is reported as a download error.
			mListener = mTaskListener;
			if (mIsConnectionError) {
				mListener.onDownloadError();
			}

			else {
				processVastRawData(result);
			}
		}
	}

	/**
	 * Wysyla piksele impression dla podanej listy.
	 */
	public void sendImpressions(ArrayList<Impression> impressions) {

		// Does nothing for a null or empty list; otherwise each impression's value becomes one
		// URL, and all of them are fired in a single PixelShooter.shoot call.
		if (impressions != null && impressions.size() > 0) {

			String[] urls = new String[impressions.size()];

			for (int i = 0; i < impressions.size(); i++) {
				urls[i] = impressions.get(i).getValue().toString();
			}

			PixelShooter.shoot(urls);
		}

	}

	/**
	 * Receives the outcome of a download started by loadPreroll.
	 */
	public interface IOnVastDataDownloaded {
		void onDataDownloaded(VastAdData data);

		void onDownloadError();
	}
}
