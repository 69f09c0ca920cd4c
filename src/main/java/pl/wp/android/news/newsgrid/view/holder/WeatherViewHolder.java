/*
 * Shows the weather widget in one of three visual states, loading, weather info or a city
 * selection prompt, chosen by the cell's WeatherGridState. The constructor binds a placeholder
 * cell in SEARCHING_LOCATION, so a fresh holder shows loading before any real cell arrives. On
 * each bind the state picks the visible child view. When the cell carries city weather, the city
 * name, today's and tomorrow's temperatures and their icons are filled in. The current cell is
 * kept in state, and showState writes the applied state back into it through setHandler.
 */
package pl.wp.android.news.newsgrid.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import pl.wp.android.events.bus.ImageLoader;
import pl.wp.android.news.R;
import pl.wp.android.news.data.model.weather.WeatherCityDetailed;
import pl.wp.android.news.data.model.weather.WeatherData;
import pl.wp.android.news.data.model.weather.WeatherDay;
import pl.wp.android.news.newsgrid.presenter2.WeatherGridState;
import pl.wp.android.news.newsgrid.view.cell.GridCell;
import pl.wp.android.news.newsgrid.view.cell.WeatherCell;
import pl.wp.android.news.newsgrid.view.listener.ItemClickListener;

public class WeatherViewHolder extends BaseViewHolder {
    private View weatherRoot;

    private TextView cityNameView;
    private TextView todayTempView;
    private TextView tomorrowTempView;
    private ImageView todayIconView;
    private ImageView tomorrowIconView;
    private View loadingView;
    private View infoView;
    private TextView citySelectView;
    /**
     * The cell last bound; it is replaced on every bind and updated by showState.
     */
    private WeatherCell state;

    public WeatherViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);

        bindRoot(itemView);
        loadingView = itemView.findViewById(R.id.weather_loading);
        infoView = itemView.findViewById(R.id.view_weather_weather_info);
        citySelectView = (TextView) itemView.findViewById(R.id.view_weather_text_set_city);

        // Must run after loadingView, infoView and citySelectView are found, because showState
        // touches all three.
        state = new WeatherCell(null, WeatherGridState.SEARCHING_LOCATION);
        bindModel(state);
    }

    private void bindRoot(View rootView) {
        weatherRoot = rootView;
        cityNameView = (TextView) weatherRoot.findViewById(R.id.include_weather_widget_city_name);
        todayTempView = (TextView) weatherRoot.findViewById(R.id.include_weather_widget_temp_today);
        tomorrowTempView = (TextView) weatherRoot.findViewById(R.id.include_weather_widget_temp_tomorrow);
        todayIconView = (ImageView) weatherRoot.findViewById(R.id.include_weather_widget_weather_today);
        tomorrowIconView = (ImageView) weatherRoot.findViewById(R.id.include_weather_widget_weather_tomorrow);
    }

    private void bindWeather(WeatherCityDetailed weather, WeatherGridState state) {
        showState(state);

        // Without weather data only the state's visibility applies; the texts and icons keep what
        // they showed before.
        if (weather == null)
            return;

        // Once data exists the loading view is hidden even if the state asked for it. Example:
        // SEARCHING_LOCATION with data leaves none of the three views visible.
        loadingView.setVisibility(View.GONE);

        List<WeatherDay> weatherDaysSorted = weather.getDaysSorted();

        // Today is day 0 and tomorrow day 1 of the sorted list; with fewer than two days the name,
        // temperatures and icons are not updated.
        if (weatherDaysSorted.size() < 2)
            return;

        // The same current index picks the entry inside each day's list, so tomorrow's value comes
        // from the same position as today's.
        WeatherData today = (WeatherData) weatherDaysSorted.get(0).getWeather().get(weather.getCurrentIndex());
        WeatherData tomorrow = (WeatherData) weatherDaysSorted.get(1).getWeather().get(weather.getCurrentIndex());

        // A degree sign is appended, so a temperature of 21 shows as 21°.
        String todayTemp = String.valueOf(today.getTemp() + "\u00b0");
        String tomorrowTemp = String.valueOf(tomorrow.getTemp() + "\u00b0");

        String todayIcon = today.getIconUrl();
        String tomorrowIcon = tomorrow.getIconUrl();

        cityNameView.setText(weather.getName());
        todayTempView.setText(todayTemp);
        tomorrowTempView.setText(tomorrowTemp);

        // Icons load only for non-blank URLs; a blank URL leaves the previous icon in place. Both
        // icons are resized to a square whose side is the category height dimension.
        if (todayIcon != null && todayIcon.trim().length() > 0) {
            ImageLoader
                    .getInstance()
                    .load(weatherRoot.getContext(), todayIcon)
                    .resize(
                            (int) weatherRoot.getResources().getDimension(R.dimen.DIM_CELL_MENU_CATEGORY_HEIGHT),
                            (int) weatherRoot.getResources().getDimension(R.dimen.DIM_CELL_MENU_CATEGORY_HEIGHT))
                    .into(todayIconView);
        }

        if (tomorrowIcon != null && tomorrowIcon.trim().length() > 0) {
            ImageLoader
                    .getInstance()
                    .load(weatherRoot.getContext(), tomorrowIcon)
                    .resize(
                            (int) weatherRoot.getResources().getDimension(R.dimen.DIM_CELL_MENU_CATEGORY_HEIGHT),
                            (int) weatherRoot.getResources().getDimension(R.dimen.DIM_CELL_MENU_CATEGORY_HEIGHT))
                    .into(tomorrowIconView);
        }
    }

    /**
     * All three views are hidden first so that exactly one is shown afterwards. Any state not
     * listed falls back to the loading view. The root is forced visible each time.
     */
    private void showState(WeatherGridState currentState) {
        infoView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        citySelectView.setVisibility(View.GONE);
        setRootVisible(true);

        switch (currentState) {
            case DISPLAYING_WEATHER:
                infoView.setVisibility(View.VISIBLE);
                break;

            case SEARCHING_LOCATION:
                loadingView.setVisibility(View.VISIBLE);
                break;

            case WAITING_FOR_CITY_SELECTION:
                citySelectView.setVisibility(View.VISIBLE);
                break;

            default:
                loadingView.setVisibility(View.VISIBLE);
                break;
        }

        // Records the applied state in the current cell so that the cell and the display agree.
        state.setHandler(currentState);
    }

    private void setRootVisible(boolean isVisible) {
        int visible = isVisible ? View.VISIBLE : View.GONE;
        weatherRoot.setVisibility(visible);
    }

    protected void bindModel(WeatherCell model) {
        WeatherCityDetailed weather = model.getCity();
        // state is replaced before bindWeather so that showState's setHandler writes into the new
        // cell, not the previous one.
        state = model;
        bindWeather(weather, state.getHandler());
    }

    // Process new cell model
    @Override
    protected void bindItem(GridCell model) {
        bindModel((WeatherCell) model);
    }
}
