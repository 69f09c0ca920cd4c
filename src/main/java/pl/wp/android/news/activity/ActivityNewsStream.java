/*
 * Shows a category's news as tabbed pages, choosing the pager adapter by category. start builds
 * the intent with the category id and starting tab, and the intent adapter binds them into
 * mCategoryId and mTab. initViews finds the pager and tab strip, applyStatusBarColor builds the
 * adapter and picks the page, and a city-change event rebuilds it. Screen views are reported to
 * analytics on resume and whenever a page settles.
 */
package pl.wp.android.news.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.util.EnumSet;

import pl.melnolia.saggitarius.statistics.AnalyticsHelper;
import pl.wp.android.news.R;
import pl.wp.android.news.activity.base.ActivityBase;
import pl.wp.android.news.pager.FinancesPagerAdapter;
import pl.wp.android.news.pager.SportPagerAdapter;
import com.astuetz.PagerSlidingTabStrip;
import pl.wp.android.news.data.WeatherDataRepository;
import pl.wp.android.news.data.model.Category;

import pocketknife.BindExtra;

public class ActivityNewsStream extends ActivityBase implements ViewPager.OnPageChangeListener {

  @BindExtra("BUNDLE_CATEGORY")
  long mCategoryId;

  @BindExtra("BUNDLE_TAB")
  int mTab;

  private TextView titleView;

  private PagerSlidingTabStrip tabStrip;
  private ViewPager pager;
  private Category category;

  /**
   * Opens the category on its first tab.
   */
  public static void start(Context context, long categoryId) {
    start(context, categoryId, 0);
  }

  /**
   * Does nothing when context is null or the id matches no Category, so the activity is only
   * started with a known category.
   */
  public static void start(Context context, long categoryId, int tab) {

    if (context == null || Category.getById(categoryId) == null) {
      return;
    }
    Intent intent = new Intent(context, ActivityNewsStream.class);
    intent.putExtra("BUNDLE_CATEGORY", categoryId);
    intent.putExtra("BUNDLE_TAB", tab);
    context.startActivity(intent);
  }

  /**
   * Uses tabStrip, so initViews must already have run. The toolbar and the tab strip share the
   * category color.
   */
  @Override
  public void setupToolbar(Toolbar toolbar, ActionBar supportActionBar) {

    titleView = (TextView) toolbar.findViewById(R.id.toolbar_news_stream_title);

    supportActionBar.setDisplayHomeAsUpEnabled(true);
    supportActionBar.setDisplayShowHomeEnabled(true);

    supportActionBar.setTitle("");

    int color = Category.getById(mCategoryId).getColor();
    setToolbarColor(color);
    tabStrip.setBackgroundColor(color);

    setTitle("");

  }

  /**
   * SPORT gets the two-page sport adapter; every other category falls through to the finance
   * adapter.
   */
  private PagerAdapter createAdapter(long categoryId) {
    Category category = Category.getById(categoryId);

    PagerAdapter adapter = null;
    switch (category) {
      case SPORT:
       adapter = new SportPagerAdapter(getFragmentManager(), categoryId);
        break;
      default:
        adapter = new FinancesPagerAdapter(getFragmentManager(), categoryId);
        break;
    }

    return adapter;
  }

  /**
   * A city change rebuilds the pages through applyStatusBarColor.
   */
  @Override
  public void onEvent(Enum event, Object data) {
    if (event instanceof WeatherDataRepository.EventType) {
      switch ((WeatherDataRepository.EventType) event) {
        case NEWS_CITY_CHANGED:
          applyStatusBarColor();
          return;
      }
    }
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }

  /**
   * Builds a fresh adapter on each call while keeping the current page. It also sets category,
   * which getScreenName reads.
   */
  @Override
  protected void applyStatusBarColor() {
    category = Category.getById(mCategoryId);

    int position = pager.getCurrentItem();

    PagerAdapter categoryPagerAdapter = createAdapter(mCategoryId);
    pager.setAdapter(categoryPagerAdapter);
    tabStrip.setViewPager(pager);

    // A category with only one page has no need for a tab strip.
    if (categoryPagerAdapter.getCount() <= 1) {
      tabStrip.setVisibility(View.GONE);
    }

    // The requested tab applies only once. With mTab 1 and two pages, the pager opens page 1 and
    // mTab resets to 0, so later rebuilds keep the user's page. An mTab at or beyond the page
    // count is ignored.
    if (mTab != 0 && mTab < categoryPagerAdapter.getCount()) {
      position = mTab;
      mTab = 0;
    }

    tabStrip.setOnPageChangeListener(this);
    invalidateOptionsMenu();

    pager.setCurrentItem(position);
  }

  @Override
  protected void initViews() {
    pager = (ViewPager) findViewById(R.id.activity_news_stream_viewpager);
    tabStrip = (PagerSlidingTabStrip) findViewById(R.id.activity_news_stream_tabs);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_news_stream;
  }

  @Override
  public EnumSet getEventTypes() {
    return EnumSet.of(
        WeatherDataRepository.EventType.NEWS_CITY_CHANGED
    );
  }

  /**
   * Page 0 gets a name derived from the category: lower-cased, with "& " removed, spaces turned
   * into underscores and "_stream" appended, so "Home & Garden" would give "home_garden_stream".
   * Other pages of sport, finances and news use fixed names, while every other category always
   * uses the derived name. Relies on category having been set by applyStatusBarColor.
   */
  private String getScreenName(int position) {
    String screenName;
    switch (category) {
      case SPORT:
        screenName = position == 0 ?
            category.getName().toLowerCase().replaceAll("& ", "").replaceAll(" ", "_") + "_stream" :
            "sport_wyniki";
        break;
      case FINANCES:
        screenName = position == 0 ?
            category.getName().toLowerCase().replaceAll("& ", "").replaceAll(" ", "_") + "_stream" :
            "finanse_gielda";
        break;
      case NEWS:
        screenName = position == 0 ?
            category.getName().toLowerCase().replaceAll("& ", "").replaceAll(" ", "_") + "_stream" :
            "dzieje_sie_w_wp_lokalne";
        break;
      default:
        screenName = category.getName().toLowerCase().replaceAll("& ", "").replaceAll(" ", "_") + "_stream";

    }

    return screenName;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {

  }

  /**
   * State 2 is ViewPager.SCROLL_STATE_SETTLING, so one screen view is sent as the pager settles
   * after a page change, not on every scroll frame.
   */
  @Override
  public void onPageScrollStateChanged(int state) {
    if (state == 2) {
      AnalyticsHelper.analSendScreenName(
          7,
          getScreenName(pager.getCurrentItem()));
      logger.debug("Gemius: send PARTIAL " + getScreenName(pager.getCurrentItem()));
    }
  }

  /**
   * Reports the current page each time the activity returns to the foreground, in addition to the
   * page-change reports.
   */
  @Override
  protected void onResume() {
    super.onResume();
    AnalyticsHelper.analSendScreenName(
        7,
        getScreenName(pager.getCurrentItem()));
    logger.debug("Gemius: send PARTIAL " + getScreenName(pager.getCurrentItem()));
  }

}
