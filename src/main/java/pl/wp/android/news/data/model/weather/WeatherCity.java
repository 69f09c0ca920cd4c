package pl.wp.android.news.data.model.weather;

import java.io.Serializable;

/**
 * City weather summary with an icon, temperature and name. getNameFirstLetter gives the
 * capitalized initial of the name.
 */
public class WeatherCity implements Serializable {

	private String iconName;
	private String iconUrl;
	private int id;
	private String name;
	private int temp;

	public String getIconName() {
		return iconName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Character getNameFirstLetter() {
		// Returns null for a null or empty name. Otherwise it returns the uppercased first
		// character, so "kraków" gives 'K'.
		if (name != null && name.length() > 0) {
			return Character.toUpperCase(name.charAt(0));
		}
		return null;
	}

	public int getTemp() {
		return temp;
	}
}
