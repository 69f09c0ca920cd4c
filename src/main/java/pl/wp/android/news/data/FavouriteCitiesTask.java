/*
 * Supplies the favourite-city list cache-first. Cached favourites are sent flagged false. With
 * refresh, the full city list from the web is saved, and the favourites are read again and sent
 * flagged true.
 */
package pl.wp.android.news.data;

import java.util.ArrayList;
import java.util.List;

import pl.wp.android.news.data.model.weather.WeatherCity;
import pl.wp.android.tools.core.AsyncExecutor;
import pl.wp.android.tools.core.ResultCallback;

class FavouriteCitiesTask extends AsyncExecutor.Task<List<WeatherCity>> {
	final WeatherDataRepository repository;
	final boolean refresh;

	FavouriteCitiesTask(WeatherDataRepository pRepository, String pMethodName, ResultCallback<List<WeatherCity>> pCallback, boolean pRefresh) {
		pRepository.super(pMethodName, pCallback);
        repository = pRepository;
		refresh = pRefresh;
    }

	@Override
	public void compute(long pTaskId) throws Exception {

		// isFirstLaunch clears its stored flag while it reads it, so the fixed id 1201290 is added
		// only on the first check after install.
		if (repository.isFirstLaunch()) { // initialize
			repository.localDataSource.addFavouriteCityIds(1201290);
		}


		ArrayList<WeatherCity> cities = repository.localDataSource.getFavouriteCities();

		notifySuccess(cities, false);

		if (refresh) {
			// The arguments 1 and null are passed as given, and the whole returned list is saved.
			List<WeatherCity> citiesList = repository.webService.getCitiesList(1, null);
			repository.localDataSource.saveWeatherCities(citiesList);

			cities = repository.localDataSource.getFavouriteCities();

			notifySuccess(cities, true);
		}
	}
}
