/*
 * Loads favourites like the plain favourites task. After refreshing, it also fetches the city with
 * the given id, caches it and moves it to the head of the list before the final delivery.
 */
package pl.wp.android.news.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.wp.android.news.data.model.weather.WeatherCity;
import pl.wp.android.tools.core.AsyncExecutor;
import pl.wp.android.tools.core.ResultCallback;

class FavouriteCityAddTask extends AsyncExecutor.Task<List<WeatherCity>> {
	final WeatherDataRepository repository;
	final int cityId;
	final boolean refresh;

	FavouriteCityAddTask(WeatherDataRepository pRepository, String pMethodName, ResultCallback<List<WeatherCity>> pCallback, boolean pRefresh, int pCityId) {
		pRepository.super(pMethodName, pCallback);
		repository = pRepository;
		refresh = pRefresh;
		cityId = pCityId;
	}

	@Override
	public void compute(long pTaskId) throws Exception {
		ArrayList<WeatherCity> cities = repository.localDataSource.getFavouriteCities();

		notifySuccess(cities, false);

		if (refresh) {
			List<WeatherCity> citiesList = repository.webService.getCitiesList(1, null);
			repository.localDataSource.saveWeatherCities(citiesList);

			cities = repository.localDataSource.getFavouriteCities();

			// The id goes as the second argument. An empty list means there is no located city, so
			// the list is delivered unchanged.
			List<WeatherCity> gpsCity = repository.webService.getCitiesList(1, cityId);
			if (gpsCity.size() > 0)
				repository.localDataSource.saveWeatherCity(gpsCity.get(0));

			// The entry is read back from the cache after saving, so the prepended entry is in
			// cached form.
			WeatherCity tempCity = gpsCity.isEmpty() ? null : repository.localDataSource.getWeatherCity(gpsCity.get(0).getId());

			// move the located city to the top of the list
			Iterator<WeatherCity> iterator = cities.iterator();
			// With favourite ids [5, 7, 9] and located id 7, id 7 is removed and the cached copy
			// is inserted first, giving [7, 5, 9]. With located id 4, nothing is removed and the
			// result is [4, 5, 7, 9].
			while (!gpsCity.isEmpty() && iterator.hasNext()) {
				if (iterator.next().getId() == gpsCity.get(0).getId()) {
					iterator.remove();
					break;
				}
			}
			if (tempCity != null)
				cities.add(0, tempCity);
			notifySuccess(cities, true);
		}

	}
}
