/*
 * Main weather screen: a view pager with one page per city and a tab strip above it. At start the
 * pager is filled from stored favourites; a favourites update rebuilds it the same way. A
 * LOCATION_UPDATE event with a non-negative position instead rebuilds it from favourites plus the
 * geolocated city, marks the first tab with a GPS icon and stops location tracking. Tracking runs
 * from onResume to onPause and is also stopped on back and on destroy. The destroyed flag keeps a
 * late location result from touching views, and every page selection and resume sends an analytics
 * screen event.
 */
package pl.wp.android.news.activity.weather;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.EnumSet;
import java.util.List;

import pl.melnolia.saggitarius.statistics.AnalyticsHelper;
import pl.wp.android.news.R;
import pl.wp.android.news.activity.weather.base.ActivityWeatherBase;
import pl.wp.android.news.pager.WeatherPagerAdapter;
import com.astuetz.PagerSlidingTabStrip;
import pl.wp.android.news.data.WeatherDataRepository;
import pl.wp.android.news.data.model.weather.WeatherCity;
import pl.wp.android.tools.core.ResultCallback;

public class ActivityWeatherMain extends ActivityWeatherBase {

    /**
     * Set in onDestroy and read by the loadPager callback.
     */
    private boolean destroyed = false;

    /**
     * startPosition is passed to the repository only; the pager's current item is not set here.
     */
    private void loadPager(final int startPosition) {
        getWeatherData().getFavouritesCitiesWithGeolocation(new ResultCallback<List<WeatherCity>>() {
            @Override
            public void onResult(long taskId, List<WeatherCity> result, boolean downloaded) {
                // Only the downloaded list builds the location pager. The cached list, and a list
                // that arrives after destroy, are ignored.
                if (downloaded && !destroyed) {
                    // A new adapter replaces all previous pages, and the tab strip is bound only
                    // after that so its tabs match the new pages.
                    WeatherPagerAdapter adapter = new WeatherPagerAdapter(getFragmentManager(), result);
                    viewPager.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    tabStrip.setViewPager(viewPager);
                    tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Each page selection counts as a screen view for analytics.
                            AnalyticsHelper.analSendScreenName(7, "pogoda");
                            logger.debug("Gemius: send PARTIAL pogoda");
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // Fades the tab strip to full opacity once the location-based tabs exist.
                    tabStrip.animate().alpha(1.0f);
                    // The first tab is the current location: mark it with the GPS icon
                    LinearLayout first_child = (LinearLayout) tabStrip.getChildAt(0);
                    TextView first_tab = (TextView) (first_child.getChildAt(0));
                    first_tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gps_ico, 0);
                    first_tab.setCompoundDrawablePadding(8);
                    // Tracking stops once a downloaded location pager is shown.
                    getWeatherData().getLocationHelper().stopTracking();
                }
            }
        }, startPosition, true);
    }


    private void loadFavouritesPager() {
        getWeatherData().getFavouriteCities(new ResultCallback<List<WeatherCity>>() {
            @Override
            public void onResult(long taskId, List<WeatherCity> result, boolean downloaded) {
                // Unlike loadPager this takes cached or downloaded results alike, but keeps the
                // current pages when the list is null or empty or the activity is finishing.
                if (result != null && result.size() > 0 && !isFinishing()) {
                    WeatherPagerAdapter adapter = new WeatherPagerAdapter(getFragmentManager(), result);
                    viewPager.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    tabStrip.setViewPager(viewPager);
                    tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            AnalyticsHelper.analSendScreenName(7, "pogoda");
                            logger.debug("Gemius: send PARTIAL pogoda");
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // Text colour is set again after binding, as in applyStatusBarColor.
                    tabStrip.setTextColor(Color.parseColor("#AFFFFFFF"));
                    viewPager.setAdapter(adapter);
                }
            }
        }, true);
    }

    @Override
    public void setupToolbar(Toolbar toolbar, ActionBar actionBar) {
        super.setupToolbar(toolbar, actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    @Override
    public void onEvent(Enum event, Object bundle) {
        if (event instanceof WeatherDataRepository.EventType)
            switch ((WeatherDataRepository.EventType) event) {
                case LOCATION_UPDATE:
                    // The bundle is expected to be an Integer position; a negative one leaves the
                    // pager unchanged.
                    int startPosition = (Integer) bundle;
                    if (startPosition >= 0)
                        try {
                            loadPager(startPosition);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    break;

                case FAVOURITES_UPDATE_EVENT:
                    loadFavouritesPager();
                    break;
            }
    }

    @Override
    protected void applyStatusBarColor() {
        super.applyStatusBarColor();
        // Tab text colour is set before the first pager load, which starts from favourites.
        tabStrip.setTextColor(Color.parseColor("#AFFFFFFF"));
        loadFavouritesPager();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // These inherited fields must be assigned here, before any loader callback uses them.
        viewPager = (ViewPager) findViewById(R.id.activity_weather_viewPager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.activity_weather_tabs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather;
    }

    @Override
    public EnumSet getEventTypes() {
        // Subscribes to location results and favourite changes, the two cases onEvent handles.
        return EnumSet.of(WeatherDataRepository.EventType.LOCATION_UPDATE, WeatherDataRepository.EventType.FAVOURITES_UPDATE_EVENT);
    }

    @Override
    public void onBackPressed() {
        // Tracking stops before the activity closes; finish is called directly, not the inherited
        // back handling.
        getWeatherData().getLocationHelper().stopTracking();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWeatherData().getLocationHelper().stopTracking();
        // Marked after tracking stops, so a location result that arrives later is dropped by
        // loadPager.
        destroyed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with startTracking in onResume, so location is tracked only while the screen is in
        // front.
        getWeatherData().getLocationHelper().stopTracking();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWeatherData().getLocationHelper().startTracking();
        // Each resume counts as a weather screen view, the same event a page selection sends.
        AnalyticsHelper.analSendScreenName(7, "pogoda");
        logger.debug("Gemius: send PARTIAL pogoda");
    }
}
