/*
 * Shows the same detail row as WeatherDetailsCell, with an extra group element that gives the row
 * container a gray background to set it apart.
 */
package pl.wp.android.news.cells.weather;

import pl.wp.android.news.R;
import pl.wp.android.news.data.model.weather.WeatherData;
import pl.wp.android.tools.components.element.GroupElement;

public class WeatherDetailsHighlightCell extends WeatherDetailsCell {

    public WeatherDetailsHighlightCell(WeatherData weatherData) {
        super(weatherData);
        addElements(new GroupElement(R.id.cell_weather_details_container).setBackgroundResource(R.color.gray_monsoon));
    }

}
