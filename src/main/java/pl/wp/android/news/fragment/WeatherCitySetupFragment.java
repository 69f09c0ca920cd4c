/*
 * Shows an overlay for choosing the weather city. onCreateView sets up the list with this fragment
 * as its cell provider, starts an asynchronous fetch of cities whose callback refills cities and
 * refreshes the list, and animates the panel in. Until cities arrive, getItems yields a single
 * progress cell. Picking a city saves its id, tells the listener and animates out; cancel only
 * animates out. The fragment is removed at the end of the fade-out.
 */
package pl.wp.android.news.fragment;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.R;
import pl.wp.android.news.cells.weather.CityNameCell;
import pl.wp.android.news.data.model.weather.WeatherCity;
import pl.wp.android.tools.components.CellProvider;
import pl.wp.android.tools.components.XdList;
import pl.wp.android.tools.components.cell.Cell;
import pl.wp.android.tools.components.cell.LayoutCell;
import pl.wp.android.tools.components.fragment.BaseFragment;
import pl.wp.android.tools.core.ResultCallback;

public class WeatherCitySetupFragment extends BaseFragment implements AdapterView.OnItemClickListener, CellProvider {

    /**
     * Set only through newInstance; since the instance is retained, it survives activity
     * recreation.
     */
    private WeatherCityListener listener = null;
    private ArrayList<WeatherCity> cities = new ArrayList<WeatherCity>();
    private View rootView, contentView;
    private int screenHeight;
    private XdList cityList;

    public static WeatherCitySetupFragment newInstance(WeatherCityListener listener) {
        WeatherCitySetupFragment fragment = new WeatherCitySetupFragment();
        fragment.setRetainInstance(true);
        fragment.listener = listener;
        return fragment;
    }

    private void refreshList(boolean fresh) {
        cityList.refresh();
    }

    /**
     * The content slides down by one screen height over 200 ms. The root fades out over 300 ms
     * after a 250 ms delay, and the fragment is removed when the fade ends, about 550 ms after the
     * call.
     */
    private void animateOut() {
        contentView.animate().translationYBy(screenHeight).setDuration(200).start();
        rootView.animate().alpha(0).setDuration(300).setStartDelay(250).withEndAction(new Runnable() {

            @Override
            public void run() {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.remove(WeatherCitySetupFragment.this);
                ft.commit();
            }
        }).start();
    }

    private void animateIn() {
        // The content starts one screen height down, for example 1920 px, and slides back to 0
        // after a 300 ms delay, so it rises once the 300 ms fade-in of the backdrop has finished.
        contentView.setTranslationY(screenHeight);
        contentView.animate().translationYBy(-screenHeight).setDuration(200).setStartDelay(300).start();
        rootView.setAlpha(0);
        rootView.animate().alpha(1).setDuration(300).start();
    }

    public void close() {
        animateOut();
    }

    // ===============================
    // BaseFragment events tracker
    // ===============================

    @Override
    public void onEvent(Enum event, Object object) {}

    @Override
    public EnumSet getInterests() {
        return null;
    }

    @Override
    public ArrayList<Cell> getItems() {
        ArrayList<Cell> list = new ArrayList<Cell>();
        int selected = ApplicationWPNewsy.getDataManager().getCityId();

        // An empty result also leaves only the progress cell showing.
        if (cities.size() == 0)
            list.add(new LayoutCell(R.layout.cell_progress));
        else for (WeatherCity city : cities)
            list.add(new CityNameCell(city, city.getId() == selected));

        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_city_weather_setup, container, false);

        cityList = (XdList) rootView.findViewById(R.id.fragment_city_weather_setup_list);
        cityList.init(inflater, this);
        cityList.setOnItemClickListener(this);
        refreshList(true);

        contentView = rootView.findViewById(R.id.fragment_city_weather_setup_content);
        // Must be read before animateIn, which uses it for the starting offset.
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        rootView.findViewById(R.id.fragment_text_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                animateOut();
            }
        });

        ApplicationWPNewsy.getDataManager().getWeatherCitiesList(new ResultCallback<List<WeatherCity>>() {

            @Override
            public void onResult(long requestId, List<WeatherCity> result, boolean downloaded) {
                // Clearing first stops a repeated callback from duplicating cities.
                cities.clear();
                cities.addAll(result);
                cityList.refresh();
            }
        }, true);

        animateIn();
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object obj = adapterView.getItemAtPosition(position);

        // Only city rows respond; a tap on the progress cell does nothing.
        if (obj instanceof CityNameCell) {
            CityNameCell cell = (CityNameCell) obj;
            // The id is saved before the listener is told, so it is stored when the listener runs.
            ApplicationWPNewsy.getDataManager().saveCityId(cell.getCity().getId());

            if (listener != null)
                listener.onCitySelected(cell.getCity().getId());

            animateOut();
        }
    }

    public interface WeatherCityListener {

        public void onCitySelected(int id);
    }
}
