package pl.wp.android.news.newsgrid.presenter2;

/**
 * List of possible weather location search states.
 */
public enum WeatherGridState {
    /**
     * Detecting the user's location.
     */
    SEARCHING_LOCATION,

    /**
     * Waiting for the user to pick a weather city.
     */
    WAITING_FOR_CITY_SELECTION,

    /**
     * Fetching weather data.
     */
    WAITING_FOR_DATA,

    /**
     * Showing the weather data.
     */
    DISPLAYING_WEATHER,
}
