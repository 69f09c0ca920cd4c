/*
 * One forecast day, with its date, day of week, sunrise and sunset. weather holds the list of
 * WeatherData readings for that day, parsed by Gson.
 */
package pl.wp.android.news.data.model.weather;

import java.io.Serializable;
import java.util.List;

public class WeatherDay implements Serializable {

	private String date;
	private String dayOfWeek;
	private String sunrise;
	private String sunset;
	private List<WeatherData> weather;

	public String getDate() {
		return date;
	}

	public String getDayOfWeek() {
		return dayOfWeek;
	}

	public String getSunrise() {
		return sunrise;
	}

	public String getSunset() {
		return sunset;
	}

	public List<WeatherData> getWeather() {
		return weather;
	}
}
