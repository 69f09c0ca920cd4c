/*
 * Shows a tabbed pager of detailed weather for one city and opens at the page in mPosition.
 * applyStatusBarColor builds a WeatherDetailsPagerAdapter from the repository's cached detail when
 * it has one; otherwise it calls loadCity, which builds the same adapter from the callback result.
 * onResume also calls loadCity while nothing is cached. viewPager and tabStrip are assigned in
 * initViews and must exist before either path runs.
 */
package pl.wp.android.news.activity.weather;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.EnumSet;

import pl.melnolia.saggitarius.statistics.AnalyticsHelper;
import pl.wp.android.news.R;
import pl.wp.android.news.activity.weather.base.ActivityWeatherBase;
import pl.wp.android.news.pager.WeatherDetailsPagerAdapter;
import com.astuetz.PagerSlidingTabStrip;
import pl.wp.android.news.data.model.weather.WeatherCityDetailed;
import pl.wp.android.tools.core.ResultCallback;

import pocketknife.BindExtra;
import pocketknife.SaveState;

public class ActivityWeatherDetails extends ActivityWeatherBase {

    @BindExtra("BUNDLE_WEATHER_NAME")
    @SaveState
    String mCityName;
    @BindExtra("BUNDLE_CITY_ID")
    @SaveState
    int mCityId;
    @BindExtra("position")
    @SaveState
    int mPosition;

    private void loadCity(int cityId) {
        getWeatherData().getCityWeather(new ResultCallback<WeatherCityDetailed>() {
            @Override
            public void onResult(long id, WeatherCityDetailed cityDetailed, boolean success) {
                // A null result leaves the pager without an adapter.
                if (cityDetailed != null) {
                    WeatherDetailsPagerAdapter adapter = new WeatherDetailsPagerAdapter(getFragmentManager(), cityDetailed, mCityId);
                    viewPager.setAdapter(adapter);
                    tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Reports a screen view on every page selection, which also covers the
                            // selection made by setCurrentItem below.
                            AnalyticsHelper.analSendScreenName(7, "pogoda");
                            logger.debug("Gemius: send PARTIAL pogoda");
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    tabStrip.setViewPager(viewPager);
                    // ARGB white with alpha 0xAF (175 of 255), so the tab text is partly
                    // transparent.
                    tabStrip.setTextColor(Color.parseColor("#AFFFFFFF"));
                    // ViewPager clamps an out-of-range index to the last page; true animates the
                    // scroll.
                    viewPager.setCurrentItem(mPosition, true);
                }
            }
        }, cityId, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather;
    }

    @Override
    public void setupToolbar(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        super.setupToolbar(toolbar, actionBar);
        cityNameView.setVisibility(View.VISIBLE);
        cityNameView.setText(mCityName);
        settingsButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onEvent(Enum eventType, Object eventData) {

    }

    @Override
    protected void applyStatusBarColor() {
        super.applyStatusBarColor();
        // The cached detail is used directly when present, so no request is made.
        if (getWeatherData().getCityDetailed(mCityId) != null) {
            WeatherDetailsPagerAdapter adapter = new WeatherDetailsPagerAdapter(getFragmentManager(), getWeatherData().getCityDetailed(mCityId), mCityId);
            viewPager.setAdapter(adapter);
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
            tabStrip.setTextColor(Color.parseColor("#AFFFFFFF"));
            viewPager.setCurrentItem(mPosition, true);
        } else {
            loadCity(mCityId);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Reports a screen view when the views are set up, separately from the page-selection
        // reports.
        AnalyticsHelper.analSendScreenName(7, "pogoda");
        logger.debug("Gemius: send PARTIAL pogoda");
        viewPager = (ViewPager) findViewById(R.id.activity_weather_viewPager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.activity_weather_tabs);
    }

    @Override
    public EnumSet getEventTypes() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the cache is empty, this can make a request in addition to the one from
        // applyStatusBarColor; each result sets a new adapter.
        if (getWeatherData().getCityDetailed(mCityId) == null) {
            loadCity(mCityId);
        }
    }


}
