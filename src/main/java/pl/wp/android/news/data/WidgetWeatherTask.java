/*
 * Follows the same steps as the city weather task. Cached detailed weather for a city is delivered
 * flagged false. With refresh, the web result is saved and read back for a delivery flagged true.
 * getWeatherDataForWidgetLocalisation starts it.
 */
package pl.wp.android.news.data;

import pl.wp.android.news.data.model.weather.WeatherCityDetailed;
import pl.wp.android.tools.core.AsyncExecutor;
import pl.wp.android.tools.core.ResultCallback;

class WidgetWeatherTask extends AsyncExecutor.Task<WeatherCityDetailed> {

    final WeatherDataRepository repository;
    final int cityId;

    /**
     * When false, compute stops after the cached delivery and makes no network call.
     */
    final boolean refresh;


	WidgetWeatherTask(WeatherDataRepository pRepository, String pMethodName, ResultCallback<WeatherCityDetailed> pCallback,  int pCityId, boolean pRefresh) {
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

            results = repository.localDataSource.getWeatherCityDetailed(cityId);


            notifySuccess(results, true);
        }
    }
}
