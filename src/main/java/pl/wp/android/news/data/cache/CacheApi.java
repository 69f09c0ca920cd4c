/*
 * Declares the read and save operations for cached app data. The data covers recommended TV
 * programs, soccer results by league and round, queues by league, and tables by league and group.
 * It also covers weather cities and their details, favourite and chosen city ids, and finance
 * items by category id. Finance items are saved as one list per id and read back as a map of lists
 * keyed by String.
 */
package pl.wp.android.news.data.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.wp.android.news.data.model.finance.FinanceItem;
import pl.wp.android.news.data.model.sport.EnumLeague;
import pl.wp.android.news.data.model.sport.queue.QueuesList;
import pl.wp.android.news.data.model.sport.queue.soccer.ResultSoccer;
import pl.wp.android.news.data.model.sport.results.Table;
import pl.wp.android.news.data.model.tv.TvProgramRecommended;
import pl.wp.android.news.data.model.weather.WeatherCity;
import pl.wp.android.news.data.model.weather.WeatherCityDetailed;

public interface CacheApi {
    List<TvProgramRecommended> getRecommendedTvPrograms();

    List<ResultSoccer> getSoccerResults(EnumLeague league, int round);

    QueuesList getQueues(EnumLeague league);

    Table getTable(EnumLeague league, Table.EnumGroup group);

    WeatherCity getWeatherCity(int cityId);

    void saveFinances(int categoryId, List<FinanceItem> items);

    void saveWeatherCityDetailed(int cityId, WeatherCityDetailed result);

    void setChosenCityId(Integer cityId);

    void saveRecommendedTvPrograms(List<TvProgramRecommended> programs);

    void saveSoccerResults(EnumLeague league, int round, List<ResultSoccer> results);

    void saveQueues(EnumLeague league, QueuesList results);

    void saveTable(EnumLeague league, Table.EnumGroup group, Table table);

    void saveWeatherCity(WeatherCity result);

    /**
     * Varargs, so one call can add several ids; removeFavouriteCityIds takes ids the same way.
     */
    void addFavouriteCityIds(Integer... cityId);

    List<WeatherCity> getWeatherCities();

    WeatherCityDetailed getWeatherCityDetailed(int id);

    void saveWeatherCities(List<WeatherCity> weatherCities);

    void removeFavouriteCityIds(Integer... cityId);

    /**
     * Returns the concrete ArrayList type, as getFavouriteCities does.
     */
    ArrayList<Integer> getFavouriteCityIds();

    Map<String, List<FinanceItem>> getFinancesByCategory(int id);

    void saveWeatherCitiesList(List<WeatherCity> cities);

    ArrayList<WeatherCity> getFavouriteCities();

    void saveFavouriteCities(List<WeatherCity> cities);

    Integer getChosenCityId();

    List<WeatherCity> getWeatherCitiesList();
}
