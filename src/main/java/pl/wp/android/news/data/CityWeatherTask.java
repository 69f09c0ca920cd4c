/*
 * Loads detailed weather for one city. The cached value is delivered first, flagged false. When
 * refresh is set, the web result is saved to the cache and read back, so the second delivery,
 * flagged true, comes from the cache.
 */
package pl.wp.android.news.data;

import pl.wp.android.news.data.model.weather.WeatherCityDetailed;
import pl.wp.android.tools.core.AsyncExecutor;
import pl.wp.android.tools.core.ResultCallback;

class CityWeatherTask extends AsyncExecutor.Task<WeatherCityDetailed>{

    final WeatherDataRepository repository;
    final int cityId;
    final boolean refresh;

	CityWeatherTask(WeatherDataRepository pRepository, String pMethodName, ResultCallback<WeatherCityDetailed> pCallback, int pCityId, boolean pRefresh) {
		// This qualified super call makes the repository the enclosing AsyncExecutor instance that
		// the inner Task class needs.
		pRepository.super(pMethodName, pCallback);
        repository = pRepository;
        cityId = pCityId;
        refresh = pRefresh;
    }

    @Override
    public void compute(long pTaskId) throws Exception {
        WeatherCityDetailed results = repository.localDataSource.getWeatherCityDetailed(cityId);
        notifySuccess(results, false);

        if(refresh) {
            results = repository.webService.getCityWeather(cityId);

            repository.localDataSource.saveWeatherCityDetailed(cityId,results);

            // Reading back after the save delivers what the cache now holds rather than the raw
            // web object.
            results = repository.localDataSource.getWeatherCityDetailed(cityId);


            notifySuccess(results, true);
        }
    }
}
