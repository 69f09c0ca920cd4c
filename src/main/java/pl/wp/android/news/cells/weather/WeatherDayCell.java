/*
 * Summarizes one forecast day as a row: the day name is always shown, while the icon and
 * temperature appear only when the day holds the full set of time slots.
 */
package pl.wp.android.news.cells.weather;

import java.util.List;

import pl.wp.android.news.R;
import pl.wp.android.news.data.model.weather.WeatherData;
import pl.wp.android.news.data.model.weather.WeatherDay;
import pl.wp.android.tools.components.cell.BaseCell;
import pl.wp.android.tools.components.element.ImageElement;
import pl.wp.android.tools.components.element.TextElement;

public class WeatherDayCell extends BaseCell {

    public WeatherDayCell(WeatherDay weatherDay) {
        setData(weatherDay);

        List<WeatherData> weatherDatas = weatherDay.getWeather();

        // Exactly 8 readings are required; index 4 then supplies the day's icon and temperature. A
        // day with 7 readings goes to the else branch.
        if (weatherDatas.size() == 8) {
            addElements(new TextElement(R.id.cell_weather_main_text, weatherDay.getDayOfWeek()));
            addElements(new ImageElement(R.id.cell_weather_main_image, weatherDatas.get(4).getIconUrl()));
            addElements(new TextElement(R.id.cell_weather_main_temperature, weatherDatas.get(4).getTemp() + "℃"));
        } else {
            // With any other count no image element is added and the temperature shows "?".
            log.debug("CellWeatherMainList", "brak wszytkich przedzialow czasowych, opuszczam");
            addElements(new TextElement(R.id.cell_weather_main_text, weatherDay.getDayOfWeek()));
            addElements(new TextElement(R.id.cell_weather_main_temperature, "?"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_weather_main;
    }
}
