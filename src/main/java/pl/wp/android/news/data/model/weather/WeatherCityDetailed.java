/*
 * Detailed forecast for a city. It holds days keyed by string, a moon phase and a name.
 * getDaysSorted returns the days ordered by key. getCurrentIndex maps the current hour to one of
 * eight slots.
 */
package pl.wp.android.news.data.model.weather;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class WeatherCityDetailed implements Serializable {

	private HashMap<String, WeatherDay> days;
	private String moonPhase;
	private String name;

	public int getCurrentIndex() {
		final Calendar c = Calendar.getInstance();
		final int currentHour = c.get(Calendar.HOUR_OF_DAY);
		// Splits the day into eight three-hour slots, giving 0 to 7. For example, hour 14 gives
		// 14/24*8 = 4.67, which becomes 4.
		return (int) Math.floor((currentHour / 24d) * 8d);
	}

	public HashMap<String, WeatherDay> getDays() {
		return days == null ? new HashMap<String, WeatherDay>() : days;
	}

	public List<WeatherDay> getDaysSorted() {

		// The TreeMap orders entries by natural string order of the keys.
		final TreeMap<String, WeatherDay> sortedMap = new TreeMap<>(getDays());
		return new ArrayList<>(sortedMap.values());
	}

	public String getMoonPhase() {
		return moonPhase;
	}

	public String getName() {
		return name;
	}
}
