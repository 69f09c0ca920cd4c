/*
 * Abstract base activity for weather screens. It tints the status bar, and it wires the toolbar's
 * search and settings icons to open the search and favourites activities. It also listens on the
 * shared event bus from onStart until onDestroy. setupToolbar must run before any click can
 * arrive, because it finds the toolbar views and attaches this activity as their click listener.
 * Bus events and the interest set are forwarded to this activity's onEvent and getEventTypes.
 */
package pl.wp.android.news.activity.weather.base;

import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.EnumSet;

import pl.melnolia.saggitarius.statistics.AnalyticsHelper;
import pl.wp.android.news.R;
import pl.wp.android.news.activity.base.ActivityBase;
import pl.wp.android.news.activity.weather.ActivityWeatherFavourites;
import pl.wp.android.news.activity.weather.ActivityWeatherSearch;
import com.astuetz.PagerSlidingTabStrip;
import pl.wp.android.tools.core.EnumEventListener;
import pl.wp.android.tools.core.EventBus;

public abstract class ActivityWeatherBase extends ActivityBase implements View.OnClickListener {

  protected ImageView searchButton;

  protected ImageView settingsButton;

  protected TextView cityNameView;

  protected PagerSlidingTabStrip tabStrip;

  protected ViewPager viewPager;

  /**
   * Adapter the event bus calls back through. Because the interest set comes from getEventTypes,
   * subclasses decide which enum events reach onEvent.
   */
  private EnumEventListener stateListener = new EnumEventListener() {
    @Override
    public void onEvent(Enum eventType, Object eventData) {
      ActivityWeatherBase.this.onEvent(eventType, eventData);
    }

    @Override
    public EnumSet getInterests() {
      return ActivityWeatherBase.this.getEventTypes();
    }
  };

  @Override
  protected void applyStatusBarColor() {
    // The color is resolved on every API level but applied only from Lollipop, where
    // Window.setStatusBarColor exists. Older devices keep their default status bar.
    Integer colorPrimaryDark = getResources().getColor(R.color.blue_tory_blue);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(colorPrimaryDark);
    }
  }


  @Override
  protected void initViews() {
  }

  @Override
  public void setupToolbar(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
    // The title is blanked so only the toolbar's own views show text.
    actionBar.setTitle("");
    // All three ids must exist in the toolbar layout. A missing id yields null, and the
    // setOnClickListener calls below would then throw.
    searchButton = (ImageView) toolbar.findViewById(R.id.toolbar_weather_search);
    settingsButton = (ImageView) toolbar.findViewById(R.id.toolbar_weather_settings);
    cityNameView = (TextView) toolbar.findViewById(R.id.toolbar_weather_city_name);
    searchButton.setOnClickListener(this);
    settingsButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    Intent intent;
    // Both buttons start their activity and then report the same screen name to analytics. Clicks
    // from any other view id do nothing.
    switch (v.getId()) {
      case R.id.toolbar_weather_search:
        intent = new Intent(this.getApplicationContext(), ActivityWeatherSearch.class);
        this.startActivity(intent);
        AnalyticsHelper.analSendScreenName(7, "pogoda");
        logger.debug("Gemius: send PARTIAL pogoda");
        break;
      case R.id.toolbar_weather_settings:
        intent = new Intent(this.getApplicationContext(), ActivityWeatherFavourites.class);
        this.startActivity(intent);
        AnalyticsHelper.analSendScreenName(7, "pogoda");
        logger.debug("Gemius: send PARTIAL pogoda");
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removes the listener that onStart registered, so the bus stops calling into this activity.
    EventBus.getInstance().unregister(stateListener);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Any menu item, including the toolbar's home arrow, closes this screen and is reported as
    // handled.
    this.finish();
    return true;
  }

  @Override
  protected void onStart() {
    super.onStart();
    EventBus.getInstance().register(stateListener);
  }
}
