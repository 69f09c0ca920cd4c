/*
 * Provides one page per city, each a FragmentWeatherMain built from the city's id and titled with
 * its name. The adapter keeps the caller's list rather than copying it, so the caller can change
 * the list and then call notifyDataSetChanged.
 */
package pl.wp.android.news.pager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pl.wp.android.news.data.model.weather.WeatherCity;
import pl.wp.android.news.fragment.weather.FragmentWeatherMain;

public class WeatherPagerAdapter extends FragmentStatePagerAdapter {

    private List<WeatherCity> cities = new ArrayList<>();

    public WeatherPagerAdapter(FragmentManager fragmentManager, List<WeatherCity> cities) {
        super(fragmentManager);

        this.cities = cities;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentWeatherMain.newInstance(cities.get(position).getId());
    }

    /**
     * An IllegalStateException while removing a page is printed and swallowed, so tearing down
     * pages does not crash the app.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            super.destroyItem(container, position, object);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return cities.get(position).getName();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    /**
     * While there are cities, every page reports POSITION_NONE. notifyDataSetChanged then makes
     * the pager drop and rebuild all pages, which picks up renamed, added or removed cities.
     */
    @Override
    public int getItemPosition(Object object) {
        return (cities.size() != 0 && cities != null) ? POSITION_NONE : POSITION_UNCHANGED;
    }

}
