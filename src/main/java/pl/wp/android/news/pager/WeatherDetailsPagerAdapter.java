/*
 * Provides one page per day of the city's sorted forecast, each a FragmentWeatherDetails given the
 * fixed dayIndex and the page position. Page 0 is titled "Dziś" and the others by their day of the
 * week. getDaysSorted is called on every title or count request, so both follow the city's current
 * data.
 */
package pl.wp.android.news.pager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import pl.wp.android.news.data.model.weather.WeatherCityDetailed;
import pl.wp.android.news.data.model.weather.WeatherDay;
import pl.wp.android.news.fragment.weather.FragmentWeatherDetails;

public class WeatherDetailsPagerAdapter extends FragmentStatePagerAdapter {

    private WeatherCityDetailed city;
    private int dayIndex;

    public WeatherDetailsPagerAdapter(FragmentManager fragmentManager, WeatherCityDetailed city, int dayIndex) {
        super(fragmentManager);

        this.city = city;
        this.dayIndex = dayIndex;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentWeatherDetails.newInstance(dayIndex, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Dziś";
        }
        // Each element is cast to WeatherDay, so an element of another type throws
        // ClassCastException.
        WeatherDay day = (WeatherDay) city.getDaysSorted().get(position);
        return day.getDayOfWeek();
    }

    @Override
    public int getCount() {
        return city.getDaysSorted().size();
    }

}
