/*
 * Resolves a latitude and longitude pair to a city id through the web service on the executor, and
 * delivers that one result flagged true without touching the cache.
 */
package pl.wp.android.news.data;

import pl.wp.android.news.data.model.weather.CityId;
import pl.wp.android.tools.core.AsyncExecutor;
import pl.wp.android.tools.core.ResultCallback;

class CityIdByLocationTask extends AsyncExecutor.Task<CityId>{

	final WeatherDataRepository repository;
	final double latitude, longitude;

	CityIdByLocationTask(WeatherDataRepository repository, String pMethodName, ResultCallback<CityId> pCallback,double pLat,double pLon) {
		// Task is an inner class of AsyncExecutor, so the repository is passed as the enclosing
		// instance of the superclass.
		repository.super(pMethodName, pCallback);
		this.repository = repository;
		latitude = pLat;
		longitude = pLon;
	}

    @Override
    public void compute(long pTaskId) throws Exception {
            CityId id = repository.webService.getCityIdByLocalization(latitude,longitude);
            notifySuccess(id, true);
    }
}
