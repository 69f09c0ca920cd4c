/*
 * Loads weather cities through getWeatherCities and saveWeatherCities. The favourites tasks use
 * the same save call. The cached list is delivered flagged false. With refresh, the web list is
 * saved and read back for a delivery flagged true.
 */
package pl.wp.android.news.data;

import java.util.List;

import pl.wp.android.news.data.model.weather.WeatherCity;
import pl.wp.android.tools.core.AsyncExecutor;
import pl.wp.android.tools.core.ResultCallback;

class WeatherCitiesTask extends AsyncExecutor.Task<List<WeatherCity>> {
	final boolean refresh;
	final WeatherDataRepository repository;

	WeatherCitiesTask(WeatherDataRepository repository, String pMethodName, ResultCallback<List<WeatherCity>> pCallback, boolean pRefresh) {
		repository.super(pMethodName, pCallback);
        this.repository = repository;
		refresh = pRefresh;
    }

	@Override
	public void compute(long pTaskId) throws Exception {

        List<WeatherCity> cities = repository.localDataSource.getWeatherCities();
        notifySuccess(cities,false);

		if (refresh) {
            cities = repository.webService.getCitiesList(1, null);
            repository.localDataSource.saveWeatherCities(cities);

            // A second variable keeps the list read back from the cache apart from the web list.
            List<WeatherCity> citiesList = repository.localDataSource.getWeatherCities();

            notifySuccess(citiesList, true);
        }
	}

}
