/*
 * Shows the user's favourite weather cities as a list of draggable cells, where each city can be
 * removed and a toolbar icon opens the reorder screen. loadFavourites fetches the list from the
 * weather repository into the favourites field and refreshes cityList, which rebuilds its cells
 * through getItems. Removing a city updates the repository, the local list and the selected city
 * id, then dispatches FAVOURITES_UPDATE_EVENT. This activity subscribes to that event, so it
 * reloads from the repository afterwards.
 */
package pl.wp.android.news.activity.weather;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import pl.wp.android.news.R;
import pl.wp.android.news.activity.weather.base.ActivityWeatherBase;
import pl.wp.android.news.cells.weather.DraggableCityCell;
import pl.wp.android.news.data.WeatherDataRepository;
import pl.wp.android.news.data.model.weather.WeatherCity;
import pl.wp.android.tools.components.CellProvider;
import pl.wp.android.tools.components.XdList;
import pl.wp.android.tools.components.cell.Cell;
import pl.wp.android.tools.core.EventBus;
import pl.wp.android.tools.core.ResultCallback;

public class ActivityWeatherFavourites extends ActivityWeatherBase implements View.OnClickListener, DraggableCityCell.CityRemover, CellProvider {

    /**
     * List view initialised with this activity as its CellProvider, so every refresh pulls fresh
     * cells from getItems.
     */
    private XdList cityList;
    /**
     * Starts empty so getItems can run before the first load; it is replaced as a whole by each
     * repository result.
     */
    private ArrayList<WeatherCity> favourites = new ArrayList<>();

    private void loadFavourites() {
        // The callback swaps in the delivered list and refreshes cityList, so it relies on
        // initViews having set cityList first; the cast assumes the repository returns an
        // ArrayList.
        getWeatherData().getFavouriteCities(new ResultCallback<List<WeatherCity>>() {
                              @Override
                              public void onResult(long taskId, List<WeatherCity> result, boolean downloaded) {
                                  favourites = (ArrayList) result;
                                  cityList.refresh();
                              }
                          },
                true);
    }

    @Override
    public void setupToolbar(Toolbar toolbar, ActionBar actionBar) {
        super.setupToolbar(toolbar, actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("");


        // Hides the base toolbar's search and settings buttons, shows a fixed title in place of a
        // city name, and reveals the change-order icon handled in onClick.
        searchButton.setVisibility(View.GONE);
        settingsButton.setVisibility(View.GONE);
        settingsButton.setVisibility(View.GONE);
        cityNameView.setVisibility(View.VISIBLE);
        cityNameView.setText(getString(R.string.STR_YOUR_LOCALISATIONS));
        ImageView toolbarCCF = (ImageView) findViewById(R.id.toolbar_weather_change_favourites);
        toolbarCCF.setOnClickListener(this);
        toolbarCCF.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEvent(Enum event, Object bundle) {
        // Only repository events are handled; a favourites update, including the one removeCity
        // dispatches, triggers a full reload.
        if (event instanceof WeatherDataRepository.EventType)
            switch ((WeatherDataRepository.EventType) event) {
                case FAVOURITES_UPDATE_EVENT:
                    loadFavourites();
                    break;
            }
    }

    @Override
    public void removeCity(WeatherCity city) {
        // The city goes from the repository before the local list, and the selected id is checked
        // against what remains. Example: removing selected city A from [A, B] leaves [B], so B's
        // id is saved; removing the only city saves 0.
        getWeatherData().removeCityIds(city.getId());
        favourites.remove(city);
        // Keep a valid selected city after the removal
        if (favourites.size() == 0)
            getWeatherData().saveCityId(0);
        else if (city.getId() == getWeatherData().getCityId())
            getWeatherData().saveCityId(favourites.get(0).getId());
        // The view refreshes first; the broadcast then tells every subscriber, this activity
        // included, that favourites changed.
        cityList.refresh();
        EventBus.getInstance().dispatch(WeatherDataRepository.EventType.FAVOURITES_UPDATE_EVENT, null);
    }

    @Override
    protected void applyStatusBarColor() {
        super.applyStatusBarColor();
        // Favourites are first loaded here, after the base status bar setup.
        loadFavourites();
    }

    @Override
    protected void initViews() {
        super.initViews();
        cityList = (XdList) findViewById(R.id.activity_weather_city_list_lv);
        cityList.init(getLayoutInflater(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_basic;
    }

    @Override
    public EnumSet getEventTypes() {
        return EnumSet.of(WeatherDataRepository.EventType.FAVOURITES_UPDATE_EVENT);
    }

    @Override
    public ArrayList<Cell> getItems() {
        final ArrayList<Cell> items = new ArrayList<>();
        // An empty favourites list yields no cells; each city becomes a DraggableCityCell with
        // this activity as remover, so removals come back to removeCity.
        if (favourites.size() >= 1)
            for (WeatherCity city : favourites) {
                items.add(new DraggableCityCell(city, true, this));
            }
        return items;
    }

    @Override
    public void onClick(View v) {
        // Only the change-order icon is handled; other views are ignored.
        switch (v.getId()) {
            case R.id.toolbar_weather_change_favourites:
                startActivity(new Intent(this, ActivityWeatherChangeOrder.class));
                break;
        }

    }
}
