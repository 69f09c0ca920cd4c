/*
 * Grid cell of type WEATHER carrying a detailed city and a WeatherGridState handler; the city is
 * fixed at construction while the handler can be swapped later.
 */
package pl.wp.android.news.newsgrid.view.cell;

import pl.wp.android.news.data.model.weather.WeatherCityDetailed;
import pl.wp.android.news.newsgrid.presenter2.WeatherGridState;

public class WeatherCell extends GridCell {

    private WeatherGridState handler;
    private WeatherCityDetailed city;

    public WeatherCell(WeatherCityDetailed city, WeatherGridState handler) {
        this.city = city;
        this.handler = handler;
    }

    @Override
    public CellType getType() {
        return CellType.WEATHER;
    }

    /**
     * Replaces the handler given to the constructor; getHandler returns whichever one was set
     * last.
     */
    public void setHandler(WeatherGridState handler) {
        this.handler = handler;
    }

    public WeatherGridState getHandler() {
        return handler;
    }

    public WeatherCityDetailed getCity() {
        return city;
    }
}
