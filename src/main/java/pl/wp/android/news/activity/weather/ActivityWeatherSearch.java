/*
 * Lets the user search the full list of weather cities, shown in groups under letter headers, and
 * open the add-city screen for the chosen one. The list is loaded in applyStatusBarColor; each
 * search text change is upper-cased into query and refreshes cityList. That refresh calls
 * getItems, which builds cells from filterCities. Clicking a city cell passes its name and id to
 * ActivityWeatherAddCity and closes this screen. The activity subscribes to no events.
 */
package pl.wp.android.news.activity.weather;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import pl.wp.android.news.R;
import pl.wp.android.news.activity.weather.base.ActivityWeatherBase;
import pl.wp.android.news.cell.LetterSeparatorCell;
import pl.wp.android.news.cells.weather.WeatherMainCell;
import pl.wp.android.news.data.model.weather.WeatherCity;
import pl.wp.android.tools.components.CellProvider;
import pl.wp.android.tools.components.XdList;
import pl.wp.android.tools.components.cell.Cell;
import pl.wp.android.tools.core.ResultCallback;

public class ActivityWeatherSearch extends ActivityWeatherBase implements AdapterView.OnItemClickListener, CellProvider {

    private XdList cityList;
    private String query;
    private ArrayList<WeatherCity> cities = new ArrayList<>();

    // Returns the first letter of c when it starts a new letter group after city, else null
    private Character letterHeader(WeatherCity city, WeatherCity c) {
        Character header = null;
        if (c != null) {
            Character first = (c.getName() != null && !c.getName().equals("")) ? c.getName().charAt(0) : null;
            if (city == null)
                header = first;
            else if (city.getName().charAt(0) != first)
                header = first;
        }
        return header;
    }

    /**
     * Returns the field immediately, before the callback delivers; a null result keeps the
     * previous list, and a non-null one replaces it and refreshes.
     */
    private ArrayList<WeatherCity> loadCities() {
        getWeatherData().getWeatherCities(new ResultCallback<List<WeatherCity>>() {
                             @Override
                             public void onResult(long taskId, List<WeatherCity> result, boolean downloaded) {
                                 if (result != null) {
                                     cities = (ArrayList) result;
                                     cityList.refresh();
                                 }
                             }
                         },
                true);
        return cities;
    }

    /**
     * Keeps the loaded order; a null query keeps every city, and so does an empty one, since every
     * string contains "". Matching ignores case only because both the name and the query are
     * upper-cased.
     */
    private List<WeatherCity> filterCities() {
        ArrayList<WeatherCity> sortedList = new ArrayList<>();
        for (WeatherCity city : cities) {
            if (query == null || city.getName().toUpperCase().contains(query)) {
                sortedList.add(city);
            }
        }
        return sortedList;
    }

    @Override
    public void setupToolbar(Toolbar toolbar, ActionBar actionBar) {
        super.setupToolbar(toolbar, actionBar);
        searchButton.setVisibility(View.GONE);
        settingsButton.setVisibility(View.GONE);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onEvent(Enum event, Object bundle) {
    }

    @Override
    protected void applyStatusBarColor() {
        super.applyStatusBarColor();
        loadCities();
    }

    @Override
    protected void initViews() {
        super.initViews();
        cityList = (XdList) findViewById(R.id.activity_weather_city_list_lv);
        cityList.init(getLayoutInflater(), this);
        cityList.setDivider(null);
        cityList.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_basic;
    }

    @Override
    public EnumSet getEventTypes() {
        // No subscriptions, matching the empty onEvent.
        return null;
    }

    @Override
    public ArrayList<Cell> getItems() {
        final ArrayList<Cell> items = new ArrayList<>();
        // While no cities are loaded, every refresh shows a short toast and returns no cells.
        if (cities.size() == 0)
            Toast.makeText(this, "NULL", Toast.LENGTH_SHORT).show();
        else {
            // c trails one city behind, so a header appears only where the first letter changes
            // from the previous city.
            WeatherCity c = null;
            for (WeatherCity city : filterCities()) {
                Character header = letterHeader(c, city);
                if (header != null)
                    items.add(new LetterSeparatorCell(header.toString()));
                items.add(new WeatherMainCell(city));
                c = city;
            }
        }
        return items;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_weather_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search view takes its searchable configuration from this activity's component.
        SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);

        if (searchItem != null) {
            SearchView searchView = (SearchView) searchItem.getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Submitting and typing both update query and refresh, so the list filters on
                    // each keystroke.
                    query = s.toUpperCase();
                    cityList.refresh();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    query = s.toUpperCase();
                    cityList.refresh();
                    return true;
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Separator cells are ignored; only a WeatherMainCell opens the add screen.
        Object adapter = parent.getAdapter().getItem(position);
        if (adapter instanceof WeatherMainCell) {
            Object object = ((WeatherMainCell) adapter).getData();
            WeatherCity city = (WeatherCity) object;
            Intent intent = new Intent(this, ActivityWeatherAddCity.class);
            // These extra keys are what ActivityWeatherAddCity receives for the chosen city.
            intent.putExtra("BUNDLE_WEATHER_NAME", city.getName());
            intent.putExtra("BUNDLE_CITY_ID", city.getId());
            startActivity(intent);
            cityList.refresh();
            // The search screen closes after starting the add screen.
            finish();
        }
    }
}
