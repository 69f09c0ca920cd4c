/*
 * Loads the weather-city list through its own cache calls, getWeatherCitiesList and
 * saveWeatherCitiesList. The cached list is sent flagged false. With refresh, the web list is
 * saved and read back, then sent flagged true.
 */
package pl.wp.android.news.data;

import java.util.List;

import pl.wp.android.news.data.model.weather.WeatherCity;
import pl.wp.android.tools.core.AsyncExecutor;
import pl.wp.android.tools.core.ResultCallback;

class WeatherCitiesListTask extends AsyncExecutor.Task<List<WeatherCity>> {
    final boolean refresh;
    final WeatherDataRepository repository;

	WeatherCitiesListTask(WeatherDataRepository repository, String pMethodName, ResultCallback<List<WeatherCity>> pCallback, boolean pRefresh) {
		repository.super(pMethodName, pCallback);
        this.repository = repository;
        refresh = pRefresh;
    }

    @Override
    public void compute(long pTaskId) throws Exception {

        List<WeatherCity> cities = repository.localDataSource.getWeatherCitiesList();
        notifySuccess(cities,false);

        if(refresh) {
            // This uses the same 1 and null arguments as the favourites refresh.
            cities = repository.webService.getCitiesList(1, null);
            repository.localDataSource.saveWeatherCitiesList(cities);

            List<WeatherCity> citiesList = repository.localDataSource.getWeatherCitiesList();

            notifySuccess(citiesList, true);
        }

    }
}
