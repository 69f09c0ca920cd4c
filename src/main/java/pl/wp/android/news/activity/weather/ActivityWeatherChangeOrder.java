/*
 * Lets the user reorder the saved favourite cities by dragging, then save that order.
 * applyStatusBarColor loads the favourites into cities, and getItems turns each one into a
 * DraggableCityCell. onItemMove swaps entries in that same list during a drag, so cities follows
 * the on-screen order. Save writes the list, makes its first city the main city and broadcasts
 * FAVOURITES_UPDATE_EVENT, while close and back leave without saving.
 */
package pl.wp.android.news.activity.weather;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import pl.melnolia.saggitarius.statistics.AnalyticsHelper;
import pl.wp.android.news.R;
import pl.wp.android.news.activity.weather.base.ActivityWeatherBase;
import pl.wp.android.news.cells.weather.DraggableCityCell;
import pl.wp.android.news.data.WeatherDataRepository;
import pl.wp.android.news.data.model.weather.WeatherCity;
import pl.wp.android.tools.components.CellProvider;
import pl.wp.android.tools.components.XdListTouch;
import pl.wp.android.tools.components.cell.Cell;
import pl.wp.android.tools.core.EventBus;
import pl.wp.android.tools.core.ResultCallback;

public class ActivityWeatherChangeOrder extends ActivityWeatherBase implements View.OnClickListener, AdapterView.OnItemClickListener, XdListTouch.OnItemMoveListener, CellProvider {

    private XdListTouch cityList;
    /**
     * Shared by the load callback, getItems, the drag listener and save; each load replaces it
     * with a new list.
     */
    private ArrayList<WeatherCity> cities = new ArrayList<WeatherCity>();

    private void sendAnalytics() {
        AnalyticsHelper.analSendScreenName(7, "pogoda");
        logger.debug("Gemius: send PARTIAL pogoda");
    }

    private void loadCities() {
        getWeatherData().getFavouriteCities(new ResultCallback<List<WeatherCity>>() {
            @Override
            public void onResult(long id, List<WeatherCity> data, boolean success) {
                // The cast needs the repository to return an ArrayList; refresh then rebuilds the
                // cells from the new list.
                cities = (ArrayList<WeatherCity>) data;
                cityList.refresh();
            }
        }, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_change_order;
    }

    @Override
    public void setupToolbar(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        actionBar.setTitle("");
        ImageButton closeButton = (ImageButton) findViewById(R.id.toolbar_weather_close);
        TextView saveButton = (TextView) findViewById(R.id.toolbar_weather_save);
        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void applyStatusBarColor() {
        loadCities();
    }

    @Override
    protected void initViews() {
        cityList = (XdListTouch) findViewById(R.id.activity_weather_change_order_list);
        cityList.init(getLayoutInflater(), this, this, false);
        cityList.setOnItemClickListener(this);
    }

    @Override
    public void onEvent(Enum eventType, Object eventData) {

    }

    @Override
    public EnumSet getEventTypes() {
        return null;
    }

    @Override
    public ArrayList<Cell> getItems() {
        ArrayList<Cell> cells = new ArrayList<>();
        if (cities.size() >= 1) {
            for (WeatherCity city : cities) {
                cells.add(new DraggableCityCell(city, false, null));
            }
        }
        return cells;
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the screen view is reported, as on close.
        super.onBackPressed();
        sendAnalytics();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_weather_close:
                sendAnalytics();
                finish();
                break;
            case R.id.toolbar_weather_save:
                try {
                    // Favourites are saved before the main city is read from index 0. With an
                    // empty list there is no main city to set, so only the list is saved.
                    getWeatherData().saveCitiesList(cities);
                    if (!cities.isEmpty()) {
                        getWeatherData().saveCityId(Integer.valueOf(cities.get(0).getId()));
                    }
                    showToast("Lista miast została zapisana.");
                    EventBus.getInstance().dispatch(WeatherDataRepository.EventType.FAVOURITES_UPDATE_EVENT, null);
                } catch (Exception ex) {
                    // Any exception in the save steps ends the branch after printing its trace, so
                    // the toast and event are skipped if they were not yet reached.
                    ex.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemMove(int from, int to) {
        // The list stays in step with the screen only when each call moves one step; for example,
        // moving A from 0 to 2 in one call turns [A,B,C] into [C,B,A], not [B,C,A].
        Collections.swap(cities, from, to);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a screen view each time the screen comes to the foreground, in addition to the
        // reports sent on close and back.
        sendAnalytics();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
