/*
 * Shows the current weather and a day list for the city in mCityId, and lets the user add that
 * city to the saved cities, open the details screen, or leave. applyStatusBarColor posts a task
 * that turns on the spinner and calls loadCity. The repository callback reveals the container and
 * passes the result to showWeather, which fills the big weather cell, stores the days and
 * refreshes the list that getItems builds from those days. Because the posted task uses
 * refreshLayout, initViews must have run before applyStatusBarColor.
 */
package pl.wp.android.news.activity.weather;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import pl.melnolia.saggitarius.statistics.AnalyticsHelper;
import pl.wp.android.events.bus.ImageLoader;
import pl.wp.android.news.R;
import pl.wp.android.news.activity.weather.base.ActivityWeatherBase;
import pl.wp.android.news.cells.weather.WeatherDayCell;
import pl.wp.android.news.data.WeatherDataRepository;
import pl.wp.android.news.data.model.weather.WeatherCityDetailed;
import pl.wp.android.news.data.model.weather.WeatherData;
import pl.wp.android.news.data.model.weather.WeatherDay;
import pl.wp.android.tools.components.CellProvider;
import pl.wp.android.tools.components.XdList;
import pl.wp.android.tools.components.cell.Cell;
import pl.wp.android.tools.core.EventBus;
import pl.wp.android.tools.core.ResultCallback;

import pocketknife.BindExtra;
import pocketknife.SaveState;

public class ActivityWeatherAddCity extends ActivityWeatherBase implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, CellProvider {

    /**
     * Chooses which city is loaded, saved by addCity and passed on to the details screen; kept
     * across recreation.
     */
    @BindExtra("BUNDLE_CITY_ID")
    @SaveState
    int mCityId;
    /**
     * Starts from the launching extra but is overwritten by showWeather with the name the
     * repository returns, so details opened after a load use that name.
     */
    @BindExtra("BUNDLE_WEATHER_NAME")
    @SaveState
    String mCityName;
    private RelativeLayout container;
    private SwipeRefreshLayout refreshLayout;
    private CoordinatorLayout coordinatorLayout;
    private ImageButton addButton;
    private ImageView backgroundImage;
    private TextView temperatureText;
    private TextView windChillText;
    private TextView statusText;
    private TextView windSpeedText;
    private ImageView windArrow;
    private XdList cityList;
    /**
     * Empty until the first successful load, so getItems returns no cells before then.
     */
    private List<WeatherDay> days = new ArrayList<>();

    /**
     * Requires at least one day, and getCurrentIndex must be a valid index into the first day's
     * weather list. All headline values come from that single WeatherData entry, each joined with
     * localized unit strings; for example, temp 12 gives "12" followed by the degree string.
     */
    private void showWeather(WeatherCityDetailed detailed) {
        days = detailed.getDaysSorted();
        WeatherData weatherData = detailed.getDaysSorted().get(0).getWeather().get(detailed.getCurrentIndex());
        String weatherImageName = weatherData.getWeatherBigImage();
        String temperature = String.valueOf(weatherData.getTemp() + getResources().getString(R.string.STR_CELCIUS_DEGREE));
        String windChill = getResources().getString(R.string.STR_WEATHER_FEELING) + weatherData.getWindChillFactor() + getResources().getString(R.string.STR_CELCIUS_DEGREE);
        String status = weatherData.getDescription();
        // Built as direction, a space, the speed, then the km/h string.
        String windSpeed = String.valueOf(weatherData.getWindDirection() + " " + weatherData.getWindSpeed() + getResources().getString(R.string.STR_KM_PER_HOUR));
        //Background Image
        if (weatherImageName != null && weatherImageName.trim().length() > 0) {
            // Sized to the screen width and the big-cell height, then center-cropped so the
            // picture fills the cell without distortion.
            ImageLoader.getInstance().load(this, weatherImageName).resize(getResources().getDisplayMetrics().widthPixels, (int) getResources().getDimension(R.dimen.DIM_WEATHER_BIG_CELL)).centerCrop().into(backgroundImage);
        }
        //Set views.
        temperatureText.setText(temperature);
        windChillText.setText(windChill);
        statusText.setText(status);
        windSpeedText.setText(windSpeed);
        mCityName = detailed.getName();
        //Wind arrow.
        float windArrowRotation = weatherData.getWindDirectionAngle(weatherData.getWindDirection());
        // getWindDirectionAngle returns -1 when the direction has no angle, and the arrow is then
        // hidden.
        if (windArrowRotation == -1) {
            windArrow.setVisibility(View.GONE);
        } else {
            windArrow.setImageResource(R.drawable.wind_icon_white);
            windArrow.setRotation(windArrowRotation);
        }
        //Add button.
        if (getWeatherData().containsCityId(mCityId)) {
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }
        //List.
        cityList.refresh();
    }

    /**
     * Only a non-null result stops the spinner, reveals the container that initViews hid, and
     * fills the views; the success flag is not read.
     */
    private void loadCity(int cityId) {
        getWeatherData().getCityWeather(new ResultCallback<WeatherCityDetailed>() {
            @Override
            public void onResult(long id, WeatherCityDetailed cityDetailed, boolean success) {
                if (cityDetailed != null) {
                    refreshLayout.setRefreshing(false);
                    container.setVisibility(View.VISIBLE);
                    showWeather(cityDetailed);
                }
            }
        }, cityId, true);
    }

    /**
     * Puts the three extras the details screen's intent binding requires; position 0 selects its
     * first page.
     */
    private void openDetails() {
        Intent intent = new Intent(this, ActivityWeatherDetails.class);
        intent.putExtra("BUNDLE_WEATHER_NAME", mCityName);
        intent.putExtra("BUNDLE_CITY_ID", mCityId);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    /**
     * Saves mCityId as a one-element array, hides the add button so the city cannot be added again
     * from here, then shows a long snackbar.
     */
    private void addCity() {
        getWeatherData().saveCityIds(new Integer[]{mCityId});
        addButton.setVisibility(View.GONE);
        //Snackbar
        Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.STR_DIALOG_ADDED_CITY, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.RED);
        View view = snackbar.getView();
        view.setBackgroundColor(Color.DKGRAY);
        // The library's message view is found inside the snackbar's own view so that its text can
        // be recolored white.
        TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * When the city is saved, leads to the main weather screen and first dispatches
     * FAVOURITES_UPDATE_EVENT with null data so its listeners can reload favourites. Otherwise
     * leads back to search. This activity is finished before the new one starts.
     */
    private void exitScreen() {
        Intent intent;
        if (getWeatherData().containsCityId(mCityId)) {
            intent = new Intent(this, ActivityWeatherMain.class);
            EventBus.getInstance().dispatch(WeatherDataRepository.EventType.FAVOURITES_UPDATE_EVENT, null);
        } else {
            intent = new Intent(this, ActivityWeatherSearch.class);
        }
        finish();
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_add_city;
    }

    @Override
    public void setupToolbar(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        super.setupToolbar(toolbar, actionBar);
        searchButton.setVisibility(View.GONE);
        settingsButton.setVisibility(View.GONE);
        cityNameView.setVisibility(View.VISIBLE);
        // Uses mCityName as it is at setup; the rename in showWeather does not update this view.
        cityNameView.setText(mCityName);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // The title is cleared so that the name appears only in cityNameView.
        actionBar.setTitle("");
    }

    @Override
    protected void applyStatusBarColor() {
        super.applyStatusBarColor();
        // Posted to refreshLayout's queue so the spinner and the load begin after the current
        // setup pass, not during it.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                loadCity(mCityId);
            }
        });
        // Reports the screen view once per call to this method.
        AnalyticsHelper.analSendScreenName(7, "pogoda");
        logger.debug("Gemius: send PARTIAL pogoda");
    }

    @Override
    protected void initViews() {
        super.initViews();
        container = (RelativeLayout) findViewById(R.id.activity_weather_add_city_container);
        // Hidden until loadCity receives data, so the empty big cell is never shown.
        container.setVisibility(View.INVISIBLE);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_weather_add_city_refresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue_brandeis_blue));
        refreshLayout.setOnRefreshListener(this);
        // Turns off the pull gesture; the spinner is shown only by the code that sets it.
        refreshLayout.setEnabled(false);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.activity_weather_add_city_coord);
        addButton = (ImageButton) findViewById(R.id.fragment_weather_main_add_button);
        addButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(this);
        backgroundImage = (ImageView) findViewById(R.id.include_weather_big_cell_background);
        temperatureText = (TextView) findViewById(R.id.include_weather_big_cell_temperature);
        windChillText = (TextView) findViewById(R.id.include_weather_big_cell_wind_chill);
        statusText = (TextView) findViewById(R.id.include_weather_big_cell_weather_status);
        windSpeedText = (TextView) findViewById(R.id.include_weather_big_cell_wind_speed);
        // The arrow and the details button are looked up inside container rather than in the whole
        // activity.
        windArrow = (ImageView) container.findViewById(R.id.include_weather_big_cell_wind_speed_arrow);
        cityList = (XdList) findViewById(R.id.fragment_weather_main_list);
        cityList.init(getLayoutInflater(), this);
        cityList.setDivider(null);
        cityList.setOnItemClickListener(this);
        ImageButton detailsButton = (ImageButton) container.findViewById(R.id.fragment_weather_main_details_button);
        detailsButton.setOnClickListener(this);
        detailsButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEvent(Enum eventType, Object eventData) {

    }

    @Override
    public void onRefresh() {
        // Reloads the same city; the result goes through the same callback as the first load.
        loadCity(mCityId);
    }

    @Override
    public EnumSet getEventTypes() {
        return null;
    }

    @Override
    public ArrayList<Cell> getItems() {
        ArrayList<Cell> cells = new ArrayList<>();
        // Each day becomes one WeatherDayCell in days order; an empty list yields an empty result.
        if (days.size() >= 1) {
            for (WeatherDay day : days) {
                cells.add(new WeatherDayCell(day));
            }
        }
        return cells;
    }


    @Override
    public void onBackPressed() {
        // Back goes through exitScreen, which picks the next screen, instead of the default
        // handling.
        exitScreen();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_weather_main_add_button:
                addCity();
                break;
            case R.id.fragment_weather_main_details_button:
                openDetails();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WeatherDay weatherDay;
        Object object = parent.getAdapter().getItem(position);
        // Only WeatherDayCell items open details; any other adapter item is ignored.
        if (object instanceof WeatherDayCell) {
            weatherDay = ((WeatherDay) ((WeatherDayCell) object).getData());
            //open activity wit details
            Intent intent = new Intent(this, ActivityWeatherDetails.class);
            intent.putExtra("BUNDLE_WEATHER_NAME", mCityName);
            intent.putExtra("BUNDLE_CITY_ID", mCityId);
            // The tapped row's position is sent as the page for the details screen to select.
            intent.putExtra("position", position);
            startActivity(intent);
            cityList.refresh();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, runs exitScreen and is reported as handled.
        exitScreen();
        return true;
    }


}
