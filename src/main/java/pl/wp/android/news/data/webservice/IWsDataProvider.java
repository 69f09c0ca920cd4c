/*
 * Combines the finance, sport, TV and weather endpoint contracts into one type, so a single
 * implementation can serve all four remote sources.
 */
package pl.wp.android.news.data.webservice;

import pl.wp.android.news.data.ws.sport.IWsDataProviderSport;
import pl.wp.android.news.data.ws.tv.IWsDataProviderTv;
import pl.wp.android.news.data.ws.weather.IWsDataProviderWeather;

public interface IWsDataProvider extends
        IWsDataProviderFinances,
        IWsDataProviderSport,
        IWsDataProviderTv,
        IWsDataProviderWeather {
}
