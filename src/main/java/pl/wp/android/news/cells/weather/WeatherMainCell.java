/*
 * Builds a summary row for one city: the constructor queues its name, condition icon and
 * temperature with a ℃ suffix, using the same cell_weather_main layout as the day summary row.
 */
package pl.wp.android.news.cells.weather;

import pl.wp.android.news.R;
import pl.wp.android.news.data.model.weather.WeatherCity;
import pl.wp.android.tools.components.cell.BaseCell;
import pl.wp.android.tools.components.element.ImageElement;
import pl.wp.android.tools.components.element.TextElement;

public class WeatherMainCell extends BaseCell {

    public WeatherMainCell(WeatherCity city) {
        setData(city);

        addElements(new TextElement(R.id.cell_weather_main_text, city.getName()));
        addElements(new ImageElement(R.id.cell_weather_main_image, city.getIconUrl()));
        addElements(new TextElement(R.id.cell_weather_main_temperature, String.valueOf(city.getTemp()) + "℃"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_weather_main;
    }
}
