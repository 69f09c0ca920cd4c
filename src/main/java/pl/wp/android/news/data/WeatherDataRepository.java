/*
 * Acts as the entry point for weather, sport, finance and TV data. Each get method wraps its
 * arguments in a task that runs on a pool of eight threads and reports through a ResultCallback,
 * mostly from the cache first and then, if asked, from the web service. The tasks reach both
 * sources through the package-private localDataSource and webService fields. It also takes device
 * locations from a LocationFinder, checks the country with Geocoder, stores the resulting city id
 * in preferences and announces it as LOCATION_UPDATE on the EventBus. Other helpers write to the
 * cache synchronously, build launch intents and compose a user-agent string.
 */
package pl.wp.android.news.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import pl.wp.android.news.data.cache.CacheApi;
import pl.wp.android.news.data.model.finance.FinanceItem;
import pl.wp.android.news.data.model.menu.MenuAppIntent;
import pl.wp.android.news.data.model.sport.EnumLeague;
import pl.wp.android.news.data.model.sport.queue.QueuesList;
import pl.wp.android.news.data.model.sport.queue.soccer.ResultSoccer;
import pl.wp.android.news.data.model.sport.results.Table;
import pl.wp.android.news.data.model.tv.TvProgramRecommended;
import pl.wp.android.news.data.model.weather.CityId;
import pl.wp.android.news.data.model.weather.WeatherCity;
import pl.wp.android.news.data.model.weather.WeatherCityDetailed;
import pl.wp.android.news.data.webservice.IWsDataProvider;
import pl.wp.android.news.location.LocationFinder;
import pl.wp.android.news.network.ConnectivityReceiver;
import pl.wp.android.tools.core.AsyncExecutor;
import pl.wp.android.tools.core.EventBus;
import pl.wp.android.tools.core.ResultCallback;

public class WeatherDataRepository extends AsyncExecutor implements LocationFinder.LocationCallback {

    /**
     * The saved latitude and longitude are stored as floats, so precision beyond a float is
     * dropped.
     */
    private static final String KEY_LATITUDE = "KEY_LATITUDE";

    private static final String KEY_LONGITUDE = "KEY_LONGITUDE";

    private static final String KEY_GPS_LOCATION_ID = "KEY_GPS_LOCATION_ID";

    private static final String IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH";

	/**
	 * The task classes in this package read and write it, and so do the synchronous helpers in
	 * this class.
	 */
	final CacheApi localDataSource;

	final IWsDataProvider webService;

	private final LocationFinder locationHelper;



    public WeatherDataRepository(final Context pContext, final CacheApi pCache, final IWsDataProvider pWs) {
		// A fixed pool of eight threads is handed to the base executor. prefs and context, used
		// below, are inherited from AsyncExecutor.
		super(pContext, Executors.newFixedThreadPool(8));

		localDataSource = pCache;
		webService = pWs;
		locationHelper = new LocationFinder(pContext);
		// Registering this object lets onLocationFound receive fixes once startLocationUpdates has
		// been called.
		locationHelper.setCallback(this);
	}


	/**
	 * Each coordinate uses its own editor and apply, so the two writes are queued separately.
	 */
	private void saveLocation(double pLat, double pLng) {
		prefs.edit().putFloat(KEY_LATITUDE, (float) pLat).apply();
		prefs.edit().putFloat(KEY_LONGITUDE, (float) pLng).apply();
	}

	private float[] getSavedLocation() {
		// A coordinate that was never saved comes back as 0.
		return new float[]{prefs.getFloat(KEY_LATITUDE, 0), prefs.getFloat(KEY_LONGITUDE, 0)};
	}

	private String getScreenResolution() {
		// For example, a display 1080 pixels wide and 1920 high gives "1080x1920".
		return context.getResources().getDisplayMetrics().widthPixels + "x" + context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Returns the value of execute(). The task delivers a single result, flagged final.
	 */
	public long getCityIdByLocalization(ResultCallback<CityId> pCallback,double pLat,double pLon) {
		return new CityIdByLocationTask(this,"getCityIdByLocalization()", pCallback,pLat,pLon).execute();
	}

	public long getFinances(ResultCallback<Map<String, List<FinanceItem>>> pCallback,int pId,String pCategory, boolean pRefresh) {
		return new FinancesTask(this,"getFinances()", pCallback,pId,pRefresh,pCategory).execute();
	}

	public long getFavouritesCitiesWithGeolocation(ResultCallback<List<WeatherCity>> pCallback,int pLocationId,boolean pRefresh) {
		return new FavouriteCityAddTask(this,"getFavouritesCitiesWithGeolocation", pCallback,pRefresh,pLocationId).execute();
	}

	public long getResultSoccer(ResultCallback<List<ResultSoccer>> pCallback, EnumLeague pLeague, int pRound,boolean pRefresh) {
		return new SoccerResultsTask(this,"getResultSoccer()", pCallback,pLeague,pRound,pRefresh).execute();
	}

	/**
	 * A null league with a callback reports error -1 and returns -1. Otherwise the call goes to
	 * the four-argument overload with pRefresh.
	 */
	public long getResultSoccer(ResultCallback<List<ResultSoccer>> pCallback, EnumLeague pLeague, int pRound, boolean pRefreshFromDb, boolean pRefresh) {
		if(pLeague==null && pCallback!= null){
			pCallback.onError(-1,"Invalid pLeague parameter: null",null);
			return -1;
		}
		// no league needs special handling yet
		switch(pLeague) {
			default:
				break;
		}
		return getResultSoccer(pCallback, pLeague, pRound, pRefresh);
	}

	public long getTable(ResultCallback<Table> pCallback, EnumLeague pLeague,Table.EnumGroup pGroup, boolean pRefresh) {
		return new TableTask(this,"getTable()", pCallback, pLeague,pGroup,pRefresh).execute();
	}

	public long getQueuesList(ResultCallback<QueuesList> pCallback, EnumLeague pLeague, boolean pRefresh) {
		return new QueuesListTask(this,"getQueuesList()", pCallback, pLeague,pRefresh).execute();
    }

	public long getFavouriteCities(ResultCallback<List<WeatherCity>> pCallback, boolean pRefresh) {
		return new FavouriteCitiesTask(this,"getFavouritesCities", pCallback, pRefresh).execute();
	}

	/**
	 * Reads the cache directly on the calling thread, with no task or callback.
	 */
	public WeatherCityDetailed getCityDetailed(int id) {
		return localDataSource.getWeatherCityDetailed(id);
	}

	/**
	 * In this class only LOCATION_UPDATE is dispatched, carrying a city id or -1.
	 */
	public enum EventType {
		CONNECTION_STATUS_CHANGED,
		NEWS_CITY_CHANGED,
		LOCATION_UPDATE,
		MENU_ITEM_UPDATE,
        FAVOURITES_UPDATE_EVENT
	}

	public void startLocationUpdates(){
		locationHelper.requestUpdates();
	}

	@Override
	public void onLocationFound(final Location pLocation) {
		float[] oldLocation = getSavedLocation();
		final float newLatitude = (float)pLocation.getLatitude();
		final float newLongitude = (float)pLocation.getLongitude();
		Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(pLocation.getLatitude(), pLocation.getLongitude(), 1);
			// a location outside Poland gets no city id
			for(Address address : addresses) {
				if(!address.getCountryCode().toLowerCase().equals("pl")) {
					saveGpsLocationId(-1);
					EventBus.getInstance().dispatch(EventType.LOCATION_UPDATE,-1);
					saveLocation(newLatitude, newLongitude);
					return;
				}
			}
        } catch (IOException ignored) {
        }

		// The lookup is asynchronous. The callback stores every city id it gets but dispatches
		// only a final one, and CityIdByLocationTask sends exactly one final result.
		getCityIdByLocalization(new ResultCallback<CityId>() {
			@Override
			public void onResult(long taskId, CityId result, boolean isFinal) {
				saveGpsLocationId(result.getCityid());
				if(isFinal)
				EventBus.getInstance().dispatch(EventType.LOCATION_UPDATE,result.getCityid());
			}
		},newLatitude, newLongitude);
		// Runs right after the lookup is scheduled, without waiting for the city id to arrive.
		saveLocation(newLatitude, newLongitude);
	}

    /**
     * Writes to the cache synchronously on the calling thread. saveCitiesList, removeCityIds and
     * saveCityIds work the same way.
     */
    public void saveCityId(Integer pCityId) {
        localDataSource.setChosenCityId(pCityId);
    }

	public void saveCitiesList(List<WeatherCity> favouriteCities) throws Exception {
		localDataSource.saveFavouriteCities(favouriteCities);
	}

	public void removeCityIds(Integer... pCityIds){
		localDataSource.removeFavouriteCityIds(pCityIds);
	}

	public long getWeatherDataForWidgetLocalisation(ResultCallback<WeatherCityDetailed> pCallback, int pCityId, boolean pRefresh) {
		return new WidgetWeatherTask(this,"getWeatherDataForWidgetLocalisation()",pCallback, pCityId,pRefresh).execute();
	}

	public long getWeatherCitiesList(ResultCallback<List<WeatherCity>> pCallback, boolean pRefresh) {
		return new WeatherCitiesListTask(this,"getFavouritesCities",pCallback,pRefresh).execute();
	}

	public void saveCityIds(Integer... pCityIds) {
		localDataSource.addFavouriteCityIds(pCityIds);
	}

    /**
     * Reading the flag also clears it. The first call after install returns true and stores false,
     * and every later call returns false, so only one caller sees the first launch.
     * FavouriteCitiesTask uses that single true to add its default city.
     */
    public boolean isFirstLaunch() {
        boolean first = prefs.getBoolean(IS_FIRST_LAUNCH, true);
        if (first) {
            prefs.edit().putBoolean(IS_FIRST_LAUNCH, false).apply();
            return true;
        }

        return false;
    }

	/**
	 * Scans the stored favourite ids one by one. An empty set gives false.
	 */
	public boolean containsCityId(int pCityId) {
		for (int ci : localDataSource.getFavouriteCityIds()) {
			if (ci == pCityId)
				return true;
		}
		return false;
	}

    public int getCityId() {
        return localDataSource.getChosenCityId();
    }

	public long getCityWeather(ResultCallback<WeatherCityDetailed> pCallback, int pCityId, boolean pRefresh) {
		return new CityWeatherTask(this,"getCityWeather()", pCallback, pCityId,pRefresh).execute();
    }

	public long getWeatherCities(ResultCallback<List<WeatherCity>> pCallback, boolean pRefresh) {
		return new WeatherCitiesTask(this,"getCitiesList()", pCallback,pRefresh).execute();
	}

    /**
     * -1 is stored here when the location is outside Poland.
     */
    public void saveGpsLocationId(int gpsLocationId) {
        prefs.edit().putInt(KEY_GPS_LOCATION_ID, gpsLocationId).apply();
    }

	public long getTvPrograms(ResultCallback<List<TvProgramRecommended>> pCallback, boolean pRefresh) {
		return new TvProgramsTask(this,"getTvPrograms()", pCallback,pRefresh).execute();
	}

	public LocationFinder getLocationHelper(){
		return locationHelper;
	}

	/**
	 * Returns three entries in a fixed order with ids 0 to 2. getLaunchIntentForPackage returns
	 * null for a package that is not installed, so an entry can hold a null intent.
	 */
	public MenuAppIntent[] getMenuAppIntents(){
		MenuAppIntent[] appIntents = new MenuAppIntent[3];

		Intent launchSportIntent = context.getPackageManager().getLaunchIntentForPackage("pl.wp.sport");
		Intent launchTvIntent = context.getPackageManager().getLaunchIntentForPackage("pl.wp.programtv");
		Intent launchImoneyIntent = context.getPackageManager().getLaunchIntentForPackage("pl.fream.imoney");

		appIntents[0] = new MenuAppIntent(0, "pl.wp.sport", launchSportIntent);
		appIntents[1] = new MenuAppIntent(1, "pl.wp.programtv", launchTvIntent);
		appIntents[2] = new MenuAppIntent(2, "pl.fream.imoney", launchImoneyIntent);

		return appIntents;
	}

	/**
	 * The format is the label with spaces removed, "/", the version name, then "(manufacturer;
	 * model; Android release; Phone)". After that come O/0 for portrait and O/1 for any other
	 * orientation, CT/ with the connection type, Res/ with width x height and PPI/ with the
	 * horizontal dpi.
	 */
	public String getUserAgent() {
		StringBuilder userAgent = new StringBuilder();
		try {
			int labelRes = context.getApplicationInfo().labelRes;
			userAgent.append(context.getString(labelRes).replace(" ", "")).append("/").append(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName).append(" (").append(Build.MANUFACTURER).append("; ").append(Build.MODEL).append("; Android ").append(Build.VERSION.RELEASE).append("; Phone").append(")").append(' ').append("O/").append(String.valueOf(context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT ? 1 : 0)).append(' ').append("CT/").append(ConnectivityReceiver.getConnectionType()).append(' ').append("Res/").append(getScreenResolution()).append(' ').append("PPI/").append(context.getResources().getDisplayMetrics().xdpi);
		} catch (PackageManager.NameNotFoundException e) {
			// If the package info lookup throws, the label and "/" are already appended, so the
			// returned string is just that prefix.
			e.printStackTrace();
		}
		return userAgent.toString();
	}
}
