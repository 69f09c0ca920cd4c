/*
 * Implements CacheApi on top of persistent map, list and indexed-map stores, one store for each
 * kind of data. Every method that reads or writes a store holds a lock on the object that store's
 * getCounter() returns. List writes change the store's list in place and then call save(). Methods
 * returning lists or the finance map build new collections, while queues, tables, cities and
 * details are returned as stored. The favourite ids, chosen id and cached cities work together:
 * setChosenCityId moves the chosen id to the front of the favourites, and getFavouriteCities
 * resolves favourite ids against the cached cities.
 */
package pl.wp.android.news.data.cache;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pl.wp.android.news.data.model.finance.FinanceItem;
import pl.wp.android.news.data.model.sport.EnumLeague;
import pl.wp.android.news.data.model.sport.event.Event;
import pl.wp.android.news.data.model.sport.queue.F1.ResultF1;
import pl.wp.android.news.data.model.sport.queue.QueuesList;
import pl.wp.android.news.data.model.sport.queue.soccer.ResultSoccer;
import pl.wp.android.news.data.model.sport.results.Table;
import pl.wp.android.news.data.model.tv.TvProgramRecommended;
import pl.wp.android.news.data.model.weather.WeatherCity;
import pl.wp.android.news.data.model.weather.WeatherCityDetailed;
import pl.wp.android.tools.cache.IndexedMapStore;
import pl.wp.android.tools.cache.ListStore;
import pl.wp.android.tools.cache.MapStore;

public class CacheStore implements CacheApi {
    /**
     * getFavouriteCityIds returns this as the only id when no favourites are stored; it is never
     * written to the store.
     */
    private final static int defaultCityId = 1201290;
    private final Context context;
    private final MapStore<EnumLeague, QueuesList> queuesListCache;
    private final MapStore<String, Table> tableCache;
    private final MapStore<Integer, WeatherCityDetailed> weatherCityDetailedCache;
    private final ListStore<Integer> favouriteCityIdsCache;
    private final MapStore<Integer, List<FinanceItem>> financesCache;
    private final MapStore<Long, Event> sportEventsCache;
    private final MapStore<Integer, ResultF1> resultF1Cache;

    private final ListStore<TvProgramRecommended> tvProgramsCache;
    private final ListStore<WeatherCity> weatherCitiesCache;
    /**
     * Keyed by league; each value maps a round number to that round's results, so one league entry
     * holds every saved round.
     */
    private final IndexedMapStore<EnumLeague, HashMap<Integer, List<ResultSoccer>>> resultSoccerCache;
    /**
     * Used as a one-element holder: setChosenCityId clears it before adding, and getChosenCityId
     * reads index 0.
     */
    private final ListStore<Integer> chosenCityIdCache;
    private final ListStore<WeatherCity> weatherCitiesListCache;

    /**
     * Creates one store per kind of cached data, all from the same context, each under its own key
     * from buildKey.
     */
    public CacheStore(Context ctx) {
        context = ctx;

        queuesListCache = new MapStore<>(context, buildKey("mQueuesListDbHashMap"));
        sportEventsCache = new MapStore<>(context, buildKey("mSportEventsDBHashMap"));
        resultSoccerCache = new IndexedMapStore<>(context, buildKey("mResultSoccerDbHashMap"));
        tableCache = new MapStore<>(context, buildKey("mTableDbHashMap"));
        tvProgramsCache = new ListStore<>(context, buildKey("mTvProgramRecommendedDbArrayList"));
        weatherCitiesCache = new ListStore<>(context, buildKey("mWeatherCityDbArrayList"));
        weatherCityDetailedCache = new MapStore<>(context, buildKey("mWeatherCityDetailedDbHashMap"));
        favouriteCityIdsCache = new ListStore<>(context, buildKey("mFavouriteCitiesId2"));
        financesCache = new MapStore<>(context, buildKey("mFinancesDbHashMap"));
        resultF1Cache = new MapStore<>(context, buildKey("mResultF1DbHashMap"));
        chosenCityIdCache = new ListStore<>(context, buildKey("mCityIdChosenForWeather"));
        weatherCitiesListCache = new ListStore<>(context, buildKey("mWeatherCitiesList"));
    }

    /**
     * Joins the fixed prefix and the name with an underscore, e.g. "mWeatherCitiesList" becomes
     * "21797_mWeatherCitiesList".
     */
    private String buildKey(String key) {
        return String.valueOf(21797) + "_" + key;
    }

    @Override
    public List<TvProgramRecommended> getRecommendedTvPrograms() {
        synchronized (tvProgramsCache.getCounter()) {
            List<TvProgramRecommended> programs = new ArrayList<>();
            programs.addAll(tvProgramsCache.getList());
            return programs;
        }
    }

    /**
     * Returns a new list with the round's results. When the league or the round has no entry the
     * list is empty, so the result is never null.
     */
    @Override
    public List<ResultSoccer> getSoccerResults(EnumLeague league, int round) {
        synchronized (resultSoccerCache.getCounter()) {
            HashMap<Integer, List<ResultSoccer>> resultsIntegerMap = resultSoccerCache.get(league);
            if (resultsIntegerMap != null) {
                List<ResultSoccer> results = new ArrayList<>();
                List<ResultSoccer> roundResults = resultsIntegerMap.get(round);
                if (roundResults != null) {
                    results.addAll(roundResults);
                }
                return results;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Returns the stored object itself, or null when the league has no saved queues.
     */
    @Override
    public QueuesList getQueues(EnumLeague league) {
        synchronized (queuesListCache.getCounter()) {
            return queuesListCache.getMap().get(league);
        }
    }

    /**
     * Uses the same key as saveTable: the league name followed by the group name. A null league or
     * group is replaced by the literal "league" or "group", so both null give "leaguegroup".
     */
    @Override
    public Table getTable(EnumLeague league, Table.EnumGroup group) {
        String key;
        synchronized (tableCache.getCounter()) {
            key = (league == null ? "league" : league.name()) + (group == null ? "group" : group.name());
            return tableCache.getMap().get(key);
        }
    }

    /**
     * Linear scan; returns the first cached city with a matching id as the stored object, or null
     * when none matches.
     */
    @Override
    public WeatherCity getWeatherCity(int id) {
        synchronized (weatherCitiesCache.getCounter()) {
            for (WeatherCity city : weatherCitiesCache.getList()) {
                if (city.getId() == id)
                    return city;
            }
        }
        return null;
    }

    /**
     * A null list is ignored. Otherwise the caller's own list is sorted in place by
     * FinanceItem.COMPARATOR_NAME before storing, which sets the item order getFinancesByCategory
     * keeps within each category.
     */
    @Override
    public void saveFinances(int id, List<FinanceItem> finances) {
        if (finances != null) {
            synchronized (financesCache.getCounter()) {
                Collections.sort(finances, FinanceItem.COMPARATOR_NAME);
                financesCache.put(id, finances);
            }
        }
    }

    @Override
    public void saveWeatherCityDetailed(int id, WeatherCityDetailed weatherCityDetailed) {
        synchronized (weatherCityDetailedCache.getCounter()) {
            weatherCityDetailedCache.put(id, weatherCityDetailed);
        }
    }

    /**
     * Replaces the chosen id, then moves it to the front of the favourites. Removing before adding
     * matters: removal drops only the first equal id, and adding inserts at index 0. The two steps
     * take separate locks.
     */
    @Override
    public void setChosenCityId(Integer cityId) {
        synchronized (chosenCityIdCache.getCounter()) {
            ArrayList<Integer> chosenCityIdCacheList = chosenCityIdCache.getList();
            chosenCityIdCacheList.clear();
            chosenCityIdCacheList.add(cityId);
            chosenCityIdCache.save();
        }

        removeFavouriteCityIds(cityId);
        addFavouriteCityId(cityId);
    }

    @Override
    public void saveRecommendedTvPrograms(List<TvProgramRecommended> programs) {
        synchronized (tvProgramsCache.getCounter()) {
            tvProgramsCache.getList().clear();
            tvProgramsCache.getList().addAll(programs);
            tvProgramsCache.save();
        }
    }

    /**
     * Fetches or creates the league's round map and replaces any list for this round. The map is
     * then put back, so the store receives it even when it was just created.
     */
    @Override
    public void saveSoccerResults(EnumLeague league, int round, List<ResultSoccer> results) {
        synchronized (resultSoccerCache.getCounter()) {
            HashMap<Integer, List<ResultSoccer>> resultsMap = resultSoccerCache.get(league);
            if (resultsMap == null) {
                resultsMap = new HashMap<>();
            }

            resultsMap.put(round, results);

            resultSoccerCache.put(league, resultsMap);
        }
    }

    @Override
    public void saveQueues(EnumLeague league, QueuesList queuesList) {
        synchronized (queuesListCache.getCounter()) {
            queuesListCache.put(league, queuesList);
        }
    }

    @Override
    public void saveTable(EnumLeague league, Table.EnumGroup group, Table table) {
        synchronized (tableCache.getCounter()) {
            String key = (league == null ? "league" : league.name()) + (group == null ? "group" : group.name());
            tableCache.put(key, table);
        }
    }

    /**
     * Replaces the cached city with the same id in place, keeping its position, or appends the
     * city when no id matches. The flag records whether a match was found, and the list is saved
     * in both cases.
     */
    @Override
    public void saveWeatherCity(WeatherCity weatherCity) {
        synchronized (weatherCitiesCache.getCounter()) {
            ArrayList<WeatherCity> weatherCityArrayList = weatherCitiesCache.getList();
            if (weatherCityArrayList != null) {
                boolean sameName = false;
                for (int i = 0; i < weatherCitiesCache.getList().size(); i++) {
                    if (weatherCityArrayList.get(i).getId() == weatherCity.getId()) {
                        weatherCityArrayList.set(i, weatherCity);
                        sameName = true;
                        break;
                    }
                }
                if (!sameName) {
                    weatherCitiesCache.getList().add(weatherCity);
                }

                weatherCitiesCache.save();
            }
        }
    }

    /**
     * Appends the ids at the end without removing duplicates; addFavouriteCityId is the method
     * that inserts at the front.
     */
    @Override
    public void addFavouriteCityIds(Integer... cityId) {
        addAllFavouriteCityIds(Arrays.asList(cityId));
    }

    @Override
    public List<WeatherCity> getWeatherCities() {
        synchronized (weatherCitiesCache.getCounter()) {
            List<WeatherCity> weatherCities = new ArrayList<>();
            weatherCities.addAll(weatherCitiesCache.getList());
            return weatherCities;
        }
    }

    @Override
    public WeatherCityDetailed getWeatherCityDetailed(int id) {
        synchronized (weatherCityDetailedCache.getCounter()) {
            return weatherCityDetailedCache.getMap().get(id);
        }
    }

    /**
     * Both branches put the id at index 0, making it the first favourite. An equal id already
     * stored is not removed here.
     */
    public void addFavouriteCityId(Integer cityId) {
        synchronized (favouriteCityIdsCache.getCounter()) {
            if (favouriteCityIdsCache.getList().size() == 0) {
                favouriteCityIdsCache.getList().add(cityId);
            } else {
                favouriteCityIdsCache.getList().add(0, cityId);
            }
            favouriteCityIdsCache.save();
        }
    }

    @Override
    public void saveWeatherCities(List<WeatherCity> weatherCities) {
        synchronized (weatherCitiesCache.getCounter()) {
            weatherCitiesCache.getList().clear();
            weatherCitiesCache.getList().addAll(weatherCities);
            weatherCitiesCache.save();
        }
    }

    @Override
    public void removeFavouriteCityIds(Integer... cityId) {
        removeAllFavouriteCityIds(Arrays.asList(cityId));
    }

    /**
     * Returns a copy of the stored ids. With none stored it returns a list holding only
     * defaultCityId, e.g. [] gives [1201290].
     */
    @Override
    public ArrayList<Integer> getFavouriteCityIds() {
        synchronized (favouriteCityIdsCache.getCounter()) {
            ArrayList<Integer> citiesIdForWeather = new ArrayList<>(favouriteCityIdsCache.getList());

            if (citiesIdForWeather.size() == 0) {
                citiesIdForWeather.add(defaultCityId);
            }

            return citiesIdForWeather;
        }
    }

    /**
     * Groups the stored items by getCategory() into a TreeMap, so categories come out in String
     * order and items keep their stored order within each. Example: A in "x", B in "a", C in "x"
     * give {"a"=[B], "x"=[A, C]}. An id with nothing stored gives an empty map.
     */
    @Override
    public Map<String, List<FinanceItem>> getFinancesByCategory(int id) {
        synchronized (financesCache.getCounter()) {
            List<FinanceItem> items = financesCache.getMap().get(id);
            Map<String, List<FinanceItem>> map = new TreeMap<>();

            if (items != null) {
                for (FinanceItem item : items) {
                    String category = item.getCategory();

                    List<FinanceItem> categoryItems = map.get(category);

                    if (categoryItems == null) {
                        categoryItems = new ArrayList<>();
                        map.put(category, categoryItems);
                    }

                    categoryItems.add(item);
                }
            }

            return map;
        }
    }

    @Override
    public void saveWeatherCitiesList(List<WeatherCity> cities) {
        synchronized (weatherCitiesListCache.getCounter()) {
            weatherCitiesListCache.getList().clear();
            for (WeatherCity city : cities) {
                weatherCitiesListCache.getList().add(city);
            }
            weatherCitiesListCache.save();
        }
    }

    /**
     * Slot i of the array receives the cached city whose id is at index i of the favourites, and
     * empty slots are then dropped. Example: ids [5, 9, 7] with cached cities 7 and 5 fill [city5,
     * null, city7] and return [city5, city7].
     */
    @Override
    public ArrayList<WeatherCity> getFavouriteCities() {
        final ArrayList<Integer> cityIdList = getFavouriteCityIds();
        final WeatherCity[] favCityArray = new WeatherCity[cityIdList.size()];
        final ArrayList<WeatherCity> sortedWeatherCitiesList = new ArrayList<>();

        for (WeatherCity weatherCity : getWeatherCities()) {
            for (int i = 0; i < cityIdList.size(); i++) {
                if (cityIdList.get(i) == weatherCity.getId()) {
                    favCityArray[i] = weatherCity;
                }
            }
        }

        for (WeatherCity weatherCity : favCityArray) {
            if (weatherCity != null) {
                sortedWeatherCitiesList.add(weatherCity);
            }
        }

        return sortedWeatherCitiesList;
    }

    /**
     * Replaces the favourite ids with the cities' ids in list order; the ids are collected before
     * the stored list is cleared.
     */
    @Override
    public void saveFavouriteCities(List<WeatherCity> cityList) {
        synchronized (favouriteCityIdsCache.getCounter()) {
            final List<Integer> cityIdList = new ArrayList<>(cityList.size());
            for (WeatherCity weatherCity : cityList) {
                cityIdList.add(weatherCity.getId());
            }
            favouriteCityIdsCache.getList().clear();
            favouriteCityIdsCache.getList().addAll(cityIdList);
            favouriteCityIdsCache.save();
        }
    }

    /**
     * Returns 0 when no id is stored.
     */
    @Override
    public Integer getChosenCityId() {
        synchronized (chosenCityIdCache.getCounter()) {
            ArrayList<Integer> chosenCityIdCacheList = chosenCityIdCache.getList();
            return chosenCityIdCacheList.size() > 0 ? chosenCityIdCacheList.get(0) : Integer.valueOf(0);
        }
    }

    /**
     * Appends in the given order and saves once at the end. Each element is unboxed to int, so a
     * null element throws NullPointerException.
     */
    public void addAllFavouriteCityIds(List<Integer> cityIds) {
        synchronized (favouriteCityIdsCache.getCounter()) {
            for (int cityId : cityIds) {
                favouriteCityIdsCache.getList().add(cityId);
            }
            favouriteCityIdsCache.save();
        }
    }

    @Override
    public List<WeatherCity> getWeatherCitiesList() {
        synchronized (weatherCitiesListCache.getCounter()) {
            return new ArrayList<>(weatherCitiesListCache.getList());
        }
    }

    /**
     * Because each id is an Integer, List.remove(Object) is called rather than remove(int index).
     * It removes the first equal id rather than the element at that position, and absent ids are
     * skipped.
     */
    public void removeAllFavouriteCityIds(List<Integer> cityId) {
        synchronized (favouriteCityIdsCache.getCounter()) {
            for (Integer id : cityId) {
                favouriteCityIdsCache.getList().remove(id);
            }
            favouriteCityIdsCache.save();
        }
    }
}
