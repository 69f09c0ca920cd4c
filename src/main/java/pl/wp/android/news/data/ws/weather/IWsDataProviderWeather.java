/*
 * Declares the weather endpoints: the city list, one city's detailed weather, and city lookup by
 * coordinates, all requested as JSON GETs.
 */
package pl.wp.android.news.data.ws.weather;

import java.util.List;

import pl.wp.android.news.data.model.weather.CityId;
import pl.wp.android.news.data.model.weather.WeatherCity;
import pl.wp.android.news.data.model.weather.WeatherCityDetailed;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

public interface IWsDataProviderWeather {

    @GET("/app/citieslist")
    @Headers({
            "Accept: application/json"
    })
    List<WeatherCity> getCitiesList(@Query("all") Integer all, @Query("mid") Integer moduleId);

    /**
     * statDeviceInfo and statAppVersion are fixed in the path; only mid changes per call.
     */
    @GET("/app/cityweather?statDeviceInfo=iphone&statAppVersion=4.0")
    @Headers({
            "Accept: application/json"
    })
    WeatherCityDetailed getCityWeather(@Query("mid") int moduleWeatherId);

    @GET("/city.json")
    @Headers({
            "Accept: application/json"
    })
    CityId getCityIdByLocalization(@Query("lat") double latitude, @Query("lon") double longitude);

}
