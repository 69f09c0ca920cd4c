/*
 * Lists the weather entries of one day for one city. onCreate takes cached details from the data
 * manager when present and otherwise requests them. Each rebuild of getItems picks the day at
 * mPosition from the sorted days and turns each of its entries into a cell, highlighting the
 * current entry on the first day only. configureList hides the vertical scroll bar.
 */
package pl.wp.android.news.fragment.weather;

import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.EnumSet;

import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.cells.weather.WeatherDetailsCell;
import pl.wp.android.news.cells.weather.WeatherDetailsHighlightCell;
import pl.wp.android.news.data.model.weather.WeatherCityDetailed;
import pl.wp.android.news.data.model.weather.WeatherData;
import pl.wp.android.news.data.model.weather.WeatherDay;
import pl.wp.android.news.fragment.base.ArgumentBindingFragment;
import pl.wp.android.tools.components.XdList;
import pl.wp.android.tools.components.cell.Cell;
import pl.wp.android.tools.core.ResultCallback;

import pocketknife.BindArgument;
import pocketknife.SaveState;

public class FragmentWeatherDetails extends ArgumentBindingFragment {

    @BindArgument("BUNDLE_CITY_ID") @SaveState
    int mCityId;

    @BindArgument("BUNDLE_CITY_POSITION") @SaveState
    int mPosition;

    private WeatherCityDetailed details;

    /**
     * position indexes getDaysSorted(), so it must be below the number of days or getItems throws
     * IndexOutOfBoundsException.
     */
    public static FragmentWeatherDetails newInstance(int cityId, int position) {
        FragmentWeatherDetails details = new FragmentWeatherDetails();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_CITY_ID", cityId);
        bundle.putInt("BUNDLE_CITY_POSITION", position);
        details.setArguments(bundle);
        details.setRetainInstance(true);
        return details;
    }

    private void loadCityDetails(int cityId) {
        ResultCallback<WeatherCityDetailed> callback = new ResultCallback<WeatherCityDetailed>() {
            @Override
            public void onResult(long requestId, WeatherCityDetailed result, boolean downloaded) {
                // A null result is ignored, so details stays null and getItems keeps returning an
                // empty list.
                if (result != null) {
                    details = result;
                    refreshList();
                }
            }
        };
        ApplicationWPNewsy.getDataManager().getCityWeather(callback, cityId, true);
    }

    @Override
    public void onEvent(Enum event, Object data) {
    }

    @Override
    protected void configureList(XdList list) {
        list.setVerticalScrollBarEnabled(false);
    }

    @Override
    public EnumSet getInterests() {
        return null;
    }

    @Override
    public ArrayList<Cell> getItems() {
        ArrayList<Cell> cells = new ArrayList<Cell>();

        if (details != null) {
            // mPosition selects the day; the same index was chosen by the caller of newInstance.
            WeatherDay weatherDay = details.getDaysSorted().get(mPosition);
            int i = 0;
            for (WeatherData weatherData : weatherDay.getWeather()) {
                WeatherDetailsCell cell = new WeatherDetailsCell(weatherData);
                // Highlights an entry only when its getCurrentIndex equals its own place in the
                // day's list, and only on day 0. Example: on day 0 with current index 2 the third
                // entry becomes a WeatherDetailsHighlightCell, and on day 1 no entry does.
                if (i == weatherData.getCurrentIndex() && mPosition == 0) {
                    cells.add(new WeatherDetailsHighlightCell(weatherData));
                } else {
                    cells.add(cell);
                }

                i++;
            }
        } else {
            // getItems runs on every refresh, so this toast appears each time the list is
            // rebuilt before details arrive.
            Toast.makeText(getActivity(),"Loading data", Toast.LENGTH_SHORT).show();
        }

        return cells;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get from cache when available
        if (ApplicationWPNewsy.getDataManager().getCityDetailed(mCityId) != null) {
            details = ApplicationWPNewsy.getDataManager().getCityDetailed(mCityId);
            refreshList();
        } else {
            loadCityDetails(mCityId);
        }
    }

}
