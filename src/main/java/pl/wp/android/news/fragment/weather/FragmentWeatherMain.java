/*
 * Shows the current weather for one city above a list with one row per day. onCreateView wraps the
 * inflated content in a SwipeRefreshLayout, posts a load that shows the spinner, and asks for the
 * favourite cities to decide whether to offer an add button. When details arrive, showDetails
 * fills the header views from the first day's current entry and stores the sorted days, which
 * getItems turns into WeatherDayCell rows. Tapping the details button or a day row opens
 * ActivityWeatherDetails with the city name, the id and a position extra. The swipe gesture stays
 * off until a load fails or a download returns nothing.
 */
package pl.wp.android.news.fragment.weather;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import pl.wp.android.events.bus.ImageLoader;
import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.R;
import pl.wp.android.news.activity.weather.ActivityWeatherDetails;
import pl.wp.android.news.cells.weather.WeatherDayCell;
import pl.wp.android.news.data.model.weather.WeatherCity;
import pl.wp.android.news.data.model.weather.WeatherCityDetailed;
import pl.wp.android.news.data.model.weather.WeatherData;
import pl.wp.android.news.data.model.weather.WeatherDay;
import pl.wp.android.news.fragment.base.StateBindingFragment;
import pl.wp.android.tools.components.CellProvider;
import pl.wp.android.tools.components.XdList;
import pl.wp.android.tools.components.cell.Cell;
import pl.wp.android.tools.core.ResultCallback;

import pocketknife.BindArgument;
import pocketknife.BindExtra;
import pocketknife.SaveState;

public class FragmentWeatherMain extends StateBindingFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, CellProvider {

    /**
     * The id comes from the arguments and the name from an activity intent extra, and both are
     * kept in instance state; showDetails then overwrites the name with the loaded city's name.
     */
    @BindArgument("BUNDLE_CITY_ID")
    @SaveState
    int mCityId;

    @BindExtra("BUNDLE_WEATHER_NAME")
    @SaveState
    String mCityName;

    /**
     * Starts empty, so getItems yields no rows before the first details arrive.
     */
    private List<WeatherDay> days = new ArrayList<>();

    private View contentView;
    private SwipeRefreshLayout refreshLayout;
    private ImageView backgroundImage;
    private ImageButton addButton;
    private TextView temperatureText, windChillText, statusText, windSpeedText;
    private ImageView windArrow;
    private XdList list;

    /**
     * Scans the favourites for mCityId and shows the add button only when it is absent; an empty
     * list therefore shows the button. addButton is looked up before the request is made, which
     * matters if this callback is delivered at once.
     */
    private ResultCallback<List<WeatherCity>> cityListCallback = new ResultCallback<List<WeatherCity>>() {
        @Override
        public void onResult(long requestId, List<WeatherCity> result, boolean downloaded) {
            boolean shouldShowAddButton = true;
            for(WeatherCity weatherCity : result) {
                if (weatherCity.getId() == mCityId) {
                    shouldShowAddButton = false;
                    break;
                }
            }

            if (shouldShowAddButton) {
                showAddButton();
            }
        }
    };

    public static FragmentWeatherMain newInstance(int cityId) {
        FragmentWeatherMain details = new FragmentWeatherMain();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_CITY_ID", cityId);
        details.setArguments(bundle);
        details.setRetainInstance(true);
        return details;
    }

    /**
     * Returns early when the fragment is not attached, because getResources needs an attached
     * fragment; the result is then dropped.
     */
    private void showDetails(WeatherCityDetailed details) {

        if (!isAdded()) {
            return;
        }

        days = details.getDaysSorted();

        // Uses the first sorted day and the entry at the details' current index, so details need
        // at least one day and an index within that day's entries, or this throws
        // IndexOutOfBoundsException.
        WeatherData weatherData = details.getDaysSorted().get(0).getWeather().get(details.getCurrentIndex()); // Data to be set
        String url = weatherData.getWeatherBigImage();

        // Joins the value and the unit string. Example: a temperature of 21 gives "21" followed by
        // the degree string, and the wind speed gets the km/h string in the same way.
        String temperature = weatherData.getTemp() + getResources().getString(R.string.STR_CELCIUS_DEGREE);
        String windChill = getResources().getString(R.string.STR_WEATHER_FEELING) + weatherData.getWindChillFactor() + getResources().getString(R.string.STR_CELCIUS_DEGREE);
        String weatherStatus = weatherData.getDescription();
        String windSpeed = weatherData.getWindSpeed() + getResources().getString(R.string.STR_KM_PER_HOUR);

        // The image loads only for a non-blank URL; otherwise backgroundImage keeps whatever it
        // showed before.
        if (url != null && url.trim().length() > 0) {
            ImageLoader.getInstance().load(this, url)
                    .resize(getResources().getDisplayMetrics().widthPixels, (int) getResources().getDimension(R.dimen.DIM_WEATHER_BIG_CELL))
                    .centerCrop()
                    .into(backgroundImage);
        }

        temperatureText.setText(temperature);
        windChillText.setText(windChill);
        statusText.setText(weatherStatus);
        windSpeedText.setText(windSpeed);

        mCityName = details.getName();

        // Set view visibility and rotation
        float degrees = weatherData.getWindDirectionAngle(weatherData.getWindDirection());
        // An angle of -1 hides the arrow; any other value sets the white icon and rotates it by
        // that many degrees.
        if (degrees == -1) {
            windArrow.setVisibility(View.GONE);
        } else {
            windArrow.setImageResource(R.drawable.wind_icon_white);
            windArrow.setRotation(degrees);
        }

        list.refresh();
    }

    private void showAddButton() {
        // A tap saves only this city's id, hides the button so it can't be pressed twice, and
        // confirms with a snackbar on dark grey with white text.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplicationWPNewsy.getDataManager().saveCityIds(new Integer[]{mCityId});
                addButton.setVisibility(View.GONE);
                Snackbar snackbar = Snackbar.make(contentView, R.string.STR_DIALOG_ADDED_CITY, Snackbar.LENGTH_LONG);
                snackbar.setActionTextColor(0xffff0000);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(Color.DKGRAY);
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
            }
        });
        addButton.setVisibility(View.VISIBLE);
    }

    /**
     * A new callback is built on each call, at start-up and on each swipe, and each one updates
     * the shared refreshLayout and contentView.
     */
    private void loadDetails(int cityId) {
        ResultCallback<WeatherCityDetailed> callback = new ResultCallback<WeatherCityDetailed>() {
            @Override
            public void onResult(long requestId, WeatherCityDetailed result, boolean downloaded) {
                // The cached result comes first and may be null while the download runs. The
                // spinner stops on a non-null result. A null downloaded result, like a failed
                // download, keeps the content hidden and enables the swipe gesture so the load
                // can be repeated.
                if (result != null) {
                    refreshLayout.setRefreshing(false);
                    contentView.setVisibility(View.VISIBLE);
                    showDetails(result);
                } else if (downloaded) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setEnabled(true);
                }
            }

            // Stops the spinner and turns on the swipe gesture so the load can be retried;
            // contentView stays hidden if no result was shown before.
            @Override
            public void onError(long taskId, String name, Exception e) {
                super.onError(taskId, name, e);
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(true);
            }
        };
        ApplicationWPNewsy.getDataManager().getCityWeather(callback, cityId, true);
    }

    private void openDetailsScreen() {
        Intent intent = new Intent(getActivity(), ActivityWeatherDetails.class);
        intent.putExtra("BUNDLE_WEATHER_NAME", mCityName);
        intent.putExtra("BUNDLE_CITY_ID", mCityId);
        // Always opens the first day, while a row tap in onItemClick passes that row's position
        // instead.
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    @Override
    public void onEvent(Enum event, Object data) {
    }

    @Override
    public void onRefresh() {
        // Called by SwipeRefreshLayout, which has its gesture turned on only after a failed or
        // empty load.
        loadDetails(mCityId);
    }

    @Override
    public EnumSet getInterests() {
        return null;
    }

    @Override
    public ArrayList<Cell> getItems() {
        ArrayList<Cell> cells = new ArrayList<Cell>();
        if (days.size() >= 1) {
            for (WeatherDay day : days) {
                cells.add(new WeatherDayCell(day));
            }
        }
        return cells;
    }

    @Override
    public void onClick(View v) {
        // Only the details button is registered with this listener, so other ids are ignored.
        switch(v.getId()) {
            case R.id.fragment_weather_main_details_button:
                openDetailsScreen();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView =  inflater.inflate(R.layout.fragment_weather_main, container, false);
        // Kept invisible until the first non-null result makes it visible in loadDetails.
        contentView.setVisibility(View.INVISIBLE);

        refreshLayout = new SwipeRefreshLayout(getActivity());
        refreshLayout.addView(contentView);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue_brandeis_blue));
        refreshLayout.setOnRefreshListener(this);
        // The gesture stays off while the first load runs and is turned on only in the failure and
        // empty-download paths of loadDetails.
        refreshLayout.setEnabled(false);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);

        list = (XdList) contentView.findViewById(R.id.fragment_weather_main_list);
        list.init(inflater, this);
        list.setDivider(null);
        list.setOnItemClickListener(this);

        backgroundImage = (ImageView) contentView.findViewById(R.id.include_weather_big_cell_background);
        temperatureText = (TextView) contentView.findViewById(R.id.include_weather_big_cell_temperature);
        windChillText = (TextView) contentView.findViewById(R.id.include_weather_big_cell_wind_chill);
        statusText = (TextView) contentView.findViewById(R.id.include_weather_big_cell_weather_status);
        windSpeedText = (TextView) contentView.findViewById(R.id.include_weather_big_cell_wind_speed);
        windArrow = (ImageView) contentView.findViewById(R.id.include_weather_big_cell_wind_speed_arrow);
        ImageButton detailsButton = (ImageButton) contentView.findViewById(R.id.fragment_weather_main_details_button);
        detailsButton.setOnClickListener(this);
        detailsButton.setVisibility(View.VISIBLE);
        // Posting defers the spinner and the first load until the message queue runs again, after
        // onCreateView has returned the layout.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                loadDetails(mCityId);
            }
        });

        // Assigned before getFavouriteCities is called, because cityListCallback calls
        // showAddButton, which uses this field.
        addButton = (ImageButton) contentView.findViewById(R.id.fragment_weather_main_add_button);

        ApplicationWPNewsy.getDataManager().getFavouriteCities(cityListCallback, false);

        // The swipe wrapper, not the inflated content, becomes the fragment's root view.
        return refreshLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only WeatherDayCell rows react; the adapter row position is sent as the position extra,
        // together with the city name and id.
        final Object object = parent.getAdapter().getItem(position);

        if (object instanceof WeatherDayCell) {
            WeatherDay weather = (WeatherDay) ((WeatherDayCell) object).getData();
            Intent intent = new Intent(getActivity(), ActivityWeatherDetails.class);
            intent.putExtra("BUNDLE_WEATHER_NAME", mCityName);
            intent.putExtra("BUNDLE_CITY_ID", mCityId);
            intent.putExtra("position", position);
            startActivity(intent);
            list.refresh();
        }
    }
}
