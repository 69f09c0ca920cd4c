/*
 * A single weather reading, with every field kept as a string from JSON. getCurrentIndex picks one
 * of eight three-hour slots from the current hour. The private WindDirection enum lets
 * getWindDirectionAngle turn a direction name into an angle.
 */
package pl.wp.android.news.data.model.weather;

import java.io.Serializable;
import java.util.Calendar;

public class WeatherData implements Serializable {

	private String description;
	private String iconName;
	private String iconUrl;
	private String temp;
	private String tempMax;
	private String tempMin;
	private String time;
	private String weatherBigImage;
	private String windChillFactor;
	private String windDirection;
	private String windSpeed;

	public int getCurrentIndex() {
		final Calendar c = Calendar.getInstance();
		final int currentHour = c.get(Calendar.HOUR_OF_DAY);
		// The hour is scaled into slots 0 to 7. For example, hour 23 gives 7.67, which becomes 7,
		// and hour 2 gives 0.
		return (int) Math.floor((currentHour / 24d) * 8d);
	}

	public String getDescription() {
		return description;
	}

	public String getIconName() {
		return iconName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getTemp() {
		return temp;
	}

	public String getTempMax() {
		return tempMax;
	}

	public String getTempMin() {
		return tempMin;
	}

	public String getTime() {
		return time;
	}

	public String getWeatherBigImage() {
		return weatherBigImage;
	}

	public String getWindChillFactor() {
		return windChillFactor;
	}

	public String getWindDirection() {
		return windDirection;
	}

	/**
	 * Each constant pairs an id with a direction name. The id times ANGLE gives the angle in
	 * degrees.
	 */
	private enum WindDirection {
		SW(0, "południowo-zachodni"),
		W(1, "zachodni"),
		NE(2, "północno-zachodni"),
		N(3, "północny"),
		NW(4, "północno-wschodni"),
		E(5, "wschodni"),
		SE(6, "południowo-wschodni"),
		S(7, "południowy");

		private static final float ANGLE = 45;

		private final int mId;
		private final String mDirectionOfWind;

		private WindDirection(final int id, final String directionOfWind) {
			mId = id;
			mDirectionOfWind = directionOfWind;
		}

		public float getDirectionAngle() {
			// An id of 3 gives 3 * 45 = 135.
			return mId * ANGLE;
		}

		public String getDirectionName() {
			return mDirectionOfWind;
		}

		public int getId() {
			return mId;
		}
	}

	/**
	 * Matches the given text exactly against each constant's name, not its Java identifier. It
	 * returns that constant's angle, or -1 when nothing matches, including when the input is null.
	 */
	public float getWindDirectionAngle(final String direction) {
		for (final WindDirection windDirection : WindDirection.values()) {
			if (windDirection.getDirectionName().equals(direction)) {
				return windDirection.getDirectionAngle();
			}
		}
		return -1;
	}

	public String getWindSpeed() {
		return windSpeed;
	}
}
