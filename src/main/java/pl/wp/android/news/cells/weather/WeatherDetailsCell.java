/*
 * Renders one forecast reading as a detail row: time, icon, description, temperature with wind
 * chill, wind speed, and a wind arrow rotated to the wind direction. WeatherDetailsHighlightCell
 * extends it and adds a background after this constructor runs.
 */
package pl.wp.android.news.cells.weather;

import android.view.View;

import pl.wp.android.news.R;
import pl.wp.android.news.component.RotatedIconCell;
import pl.wp.android.news.data.model.weather.WeatherData;
import pl.wp.android.tools.components.cell.BaseCell;
import pl.wp.android.tools.components.element.ImageElement;
import pl.wp.android.tools.components.element.TextElement;

public class WeatherDetailsCell extends BaseCell {

    public WeatherDetailsCell(WeatherData weatherData) {
        setData(weatherData);

        // Two lines, e.g. temp 5 and wind chill 2 give "5℃\nodcz. 2℃".
        String temp = weatherData.getTemp() + "℃\nodcz. " + weatherData.getWindChillFactor() + "℃";

        addElements(new TextElement(R.id.cell_weather_details_time, formatTime(weatherData.getTime())),
                new ImageElement(R.id.cell_weather_details_icon, weatherData.getIconUrl()),
                new TextElement(R.id.cell_weather_details_conditions, weatherData.getDescription()),
                new TextElement(R.id.cell_weather_details_temp, temp),
                new TextElement(R.id.cell_weather_details_wind_dir, String.valueOf(weatherData.getWindSpeed())));

        float windAngle = weatherData.getWindDirectionAngle(weatherData.getWindDirection());
        // -1 means the wind direction has no known angle
        if (windAngle == -1.0F) {
            // The icon element is still added for this view id, only hidden.
            addElements(new ImageElement(R.id.cell_weather_details_wind_dir_icon, R.drawable.wind_icon).setVisibility(View.GONE));
        } else {
            addElements(new RotatedIconCell(R.id.cell_weather_details_wind_dir_icon, R.drawable.wind_icon, windAngle));
        }
    }

    /**
     * Strips everything but digits and colons, adds one to the first two digits modulo 24 and
     * re-pads to two digits; e.g. "23:00" becomes "00:00" and "08:30" becomes "09:30". The cleaned
     * string must start with two digits, or substring or parsing throws.
     */
    private String formatTime(String time) {
        time = time.replaceAll("[^0-9:]", "");
        int hour = (Integer.valueOf(time.substring(0, 2)) + 1) % 24; // shifts the hour by one

        if (hour < 10) {
            return new String("0" + hour + time.substring(2));
        } else {
            return new String(hour + time.substring(2));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_weather_details;
    }
}
