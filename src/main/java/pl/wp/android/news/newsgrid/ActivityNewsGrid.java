/*
 * Runs the main news screen: a ViewPager holding one CategoryFragment per Category constant, tabs
 * bound to it, a toolbar and status bar recolored as pages scroll, and a drawer MenuFragment that
 * selects pages. initLayout starts cookie merging and push, inflates the layout, wires the views
 * and then sets up the location helper. As NewsGridHost it gives category fragments navigation,
 * snackbar control and location permission checks, and relays broadcast events to weakly held
 * listeners. onStart and onStop pair the location connection with broadcast registration, and
 * onResume and onPause pair location updates.
 */
package pl.wp.android.news.newsgrid;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.melnolia.saggitarius.cookies.SaggitariusCookiesMergingHelper;
import pl.wp.android.gwpupdatechecker.GWPUpdateChecker;
import pl.wp.android.gwpupdatechecker.UpdateListener;
import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.R;
import pl.wp.android.news.activity.ActivityNewsStream;
import pl.wp.android.news.activity.ActivityVideostar;
import pl.wp.android.news.activity.base.ActivityNewBase;
import pl.wp.android.news.activity.weather.ActivityWeatherMain;
import pl.wp.android.news.article.view.ActivityArticle;
import pl.wp.android.news.core.ThemeUtils;
import pl.wp.android.news.push.AnalyticsTracker;
import pl.wp.android.news.data.WeatherDataRepository;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.fragment.MenuFragment;
import pl.wp.android.news.fragment.WeatherCitySetupFragment;
import pl.wp.android.news.location.LocationHelper;
import pl.wp.android.news.network.events.EventListener;
import pl.wp.android.news.network.events.EventType;
import pl.wp.android.news.network.events.LocalBroadcaster;
import pl.wp.android.news.network2.PushController;
import pl.wp.android.news.newsgrid.view.CategoryFragment;
import pl.wp.android.news.sport.ActivitySportResults;
import pl.wp.android.tools.core.EventBus;

/**
 * Activity holding categories as view pages.
 * It is responsible for working with toolbar and drawer menu
 */
public class ActivityNewsGrid extends ActivityNewBase implements ViewPager.OnPageChangeListener, MenuFragment.CategoryListener,
        NewsGridContracts.NewsGridHost {

    private static final String TAG = ActivityNewsGrid.class.getSimpleName();

    private CoordinatorLayout coordinatorLayout;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MenuFragment menuFragment;
    /**
     * One ColorDrawable is shared as the action bar background; onPageScrolled recolors it in
     * place, which recolors the bar.
     */
    private ColorDrawable toolbarColor = new ColorDrawable();
    private CategoryPagerAdapter pagerAdapter;
    private Snackbar errorSnackbar;
    /**
     * Reused by onPageScrolled to blend two category colors.
     */
    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    private PushController sessionHelper;

    private LocationHelper locationHelper;

    /**
     * Listeners are held weakly so this list does not keep them alive; cleared references are
     * removed during onEvent.
     */
    private List<WeakReference<EventListener>> weakListeners = new ArrayList<>();

    /**
     * Order matters: the toolbar must exist before setupDrawer hands it to the drawer toggle, the
     * pager must exist before setupTabLayout binds tabs to it, and coordinatorLayout must be set
     * before setupSnackbar anchors to getContentView.
     */
    private void initViews() {
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.activity_news_grid_coordinator_layout);
        toolbarColor.setColor(ContextCompat.getColor(getApplicationContext(), R.color.red_ku_crimson));

        toolbar = (Toolbar) findViewById(R.id.activity_news_grid_toolbar);
        setupToolbar();

        ImageButton videostar = (ImageButton) findViewById(R.id.toolbar_videostar);
        videostar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityNewsGrid.this, ActivityVideostar.class);
                startActivity(intent);
            }
        });

        setupDrawer();
        setupViewPager();
        setupTabLayout();
        setupSnackbar();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // Not null here, because setSupportActionBar was just called with the toolbar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setBackgroundDrawable(toolbarColor);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.activity_news_grid_view_pager);
        pagerAdapter = new CategoryPagerAdapter(this.getSupportFragmentManager());
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);
    }

    private void setupTabLayout() {
        tabLayout = (TabLayout) findViewById(R.id.activity_news_grid_tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // This is only the starting indicator color; onPageScrolled replaces it with the category
        // color.
        tabLayout.setSelectedTabIndicatorColor(tabLayout.getSolidColor());
    }

    private void setupDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.activity_news_grid_drawer_layout);
        menuFragment = new MenuFragment();
        // The menu goes through the platform FragmentManager, the same one that onBackPressed and
        // showCityChooser use, while the pager's fragments live in the support manager.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.activity_news_grid_menu, menuFragment, MenuFragment.TAG).commit();

        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.toggle_open, R.string.toggle_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Aligns the toggle icon with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
    }

    private void setupSnackbar() {
        // Built once and reused by showSnackbar and hideSnackbar; its text is then recolored
        // white.
        errorSnackbar = Snackbar.make(getContentView(), R.string.STR_ARTICLES_ERROR_DOWNLOAD, Snackbar.LENGTH_LONG);
        ((TextView) errorSnackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
    }

    private void mergeCookies() {
        // Cookie merging is requested only while the network is connected.
        if (ApplicationWPNewsy.isNetworkConnected()) {
            SaggitariusCookiesMergingHelper.requestForCookiesIfNeeded(this, "https://cookies.example/thankyou");
        }
    }

    private void checkLocationPermission() {
        // Location settings are checked only if permission is already granted; asking for
        // permission is left to ensureLocationPermission.
        if (hasLocationPermission()) {
            locationHelper.checkLocationSettings((Activity) this);
        }
    }

    private void initSessionHelper() {
        sessionHelper = new PushController(this);
        sessionHelper.startPush();
    }

    @Override
    public void onCategorySelected(long id) {
        drawerLayout.closeDrawers();
        // The id is used directly as the page index, so it opens the intended page only when it
        // equals the category's position in Category.values().
        viewPager.setCurrentItem((int) id, true);
    }

    /**
     * sessionHelper and the views are created first; locationHelper must be assigned before
     * checkLocationPermission, which dereferences it.
     */
    @Override
    protected void initLayout(Bundle savedInstanceState) {
        mergeCookies();
        initSessionHelper();
        setContentView(R.layout.activity_news_grid);
        initViews();
        locationHelper = ApplicationWPNewsy.getStorage();
        checkLocationPermission();
    }

    @Override
    public void checkForUpdate(UpdateListener updateListener) {
        GWPUpdateChecker updateChecker = GWPUpdateChecker.getInstance(this.getApplicationContext());
        updateChecker.checkForUpdate(updateListener);
    }

    @Override
    public void onEvent(EventType eventType, Object requestData) {
        super.onEvent(eventType, requestData);
        // Base handling runs first, then each live listener gets the event. References whose
        // target was collected are dropped through the iterator, so the list shrinks without a
        // ConcurrentModificationException. A listener added twice is called twice.
        Iterator<WeakReference<EventListener>> iter = weakListeners.iterator();
        while (iter.hasNext()) {
            WeakReference<EventListener> ref = iter.next();
            EventListener item = ref.get();
            if (item == null) {
                iter.remove();
                continue;
            }
            item.onEvent(eventType, requestData);
        }
    }

    @Override
    public void addEventListener(EventListener eventListener) {
        weakListeners.add(new WeakReference<>(eventListener));
    }

    @Override
    public void openArticle(Article item) {
        // Opens the article by its category and article id, while openArticleByUrl opens it by the
        // article's URL instead.
        ActivityArticle.startWithCategory(this, item.getCategoryId(), item.getId());
    }

    @Override
    public void openArticleByUrl(Article item) {
        ActivityArticle.startWithUrl(this, item.getUrl(), item.getId());
    }

    @Override
    protected View getContentView() {
        return coordinatorLayout;
    }

    /**
     * Updates the Flurry gender through the tracker and enables push; this needs initSessionHelper
     * to have run.
     */
    public void startSession() {
        AnalyticsTracker.getInstance().updateGender(this);
        sessionHelper.enablePush();
    }

    /**
     * Reverses startSession: gender value 0 is set and push is disabled.
     */
    public void endSession() {
        AnalyticsTracker.getInstance().setFemaleGender();
        sessionHelper.disablePush();
    }

    /**
     * Session state is read from the push controller rather than stored here.
     */
    public boolean isSessionActive() {
        return sessionHelper.isPushEnabled();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The location helper sees the result before the base class handles it.
        locationHelper.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back closes, in priority order, the city chooser that showCityChooser added under this
        // tag, then an open drawer, and only otherwise falls back to default back handling.
        Fragment fragment = getFragmentManager().findFragmentByTag("FragmentTagChooseCity");
        if (fragment != null) {
            ((WeatherCitySetupFragment) fragment).close();
        } else if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the running activity is passed to the cookie deeplink handling
        // and to the push controller.
        SaggitariusCookiesMergingHelper.handleCookieMergingDeeplink(this, intent);
        sessionHelper.setIntent(intent);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int colorTo;
        // With position 0 and positionOffset 0.5, the color is the midpoint of the first and
        // second categories' colors. On the last page there is no next category, so that page's
        // own color is used. The result tints the status bar, toolbar and tab indicator together.
        int maxPosition = Category.values().length - 1;
        if (position < maxPosition) {
            colorTo = (int) colorEvaluator.evaluate(positionOffset, Category.values()[position].getColor(), Category.values()[position + 1].getColor());
        } else {
            colorTo = Category.values()[maxPosition].getColor();
        }

        setStatusBarColor(colorTo, false);
        toolbarColor.setColor(colorTo);
        tabLayout.setSelectedTabIndicatorColor(colorTo);
    }

    @Override
    public void onPageSelected(int position) {
        // The position maps straight to Category.values(), matching the adapter's page order.
        Category category = Category.values()[position];

        setTheme(ThemeUtils.getThemeForCategory(category.getId()));

        // Dispatches the new position as MENU_ITEM_UPDATE and hides any offline snackbar left from
        // the previous page.
        EventBus.getInstance().dispatch(WeatherDataRepository.EventType.MENU_ITEM_UPDATE, position);
        hideSnackbar();
    }

    @Override
    protected void onPause() {
        // Paired with locationHelper.resume in onResume.
        locationHelper.stopLocationUpdates();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        locationHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        locationHelper.resume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        // The four event types registered here are unregistered in onStop, so this activity
        // receives these broadcasts only between onStart and onStop. connect and disconnect are
        // paired the same way.
        locationHelper.connect();
        LocalBroadcaster.register(EventType.LOCATION_PERMISSION_GRANTED, this);
        LocalBroadcaster.register(EventType.WEATHER_CITY_SELECTED, this);
        LocalBroadcaster.register(EventType.LOCATION_CHANGED, this);
        LocalBroadcaster.register(EventType.LOCATION_BAN, this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        locationHelper.disconnect();
        LocalBroadcaster.unregister(EventType.LOCATION_PERMISSION_GRANTED, this);
        LocalBroadcaster.unregister(EventType.WEATHER_CITY_SELECTED, this);
        LocalBroadcaster.unregister(EventType.LOCATION_CHANGED, this);
        LocalBroadcaster.unregister(EventType.LOCATION_BAN, this);
        super.onStop();
    }

    @Override
    public void openWeather() {
        startActivity(new Intent(this, ActivityWeatherMain.class));
    }

    @Override
    public void openFinances() {
        ActivityNewsStream.start(this, Category.FINANCES.getId());
    }

    @Override
    public void openSport() {
        ActivitySportResults.start(this);
    }

    @Override
    public boolean ensureLocationPermission() {
        // Returns true at once when permission is granted. If the user was never asked,
        // ensureLocation decides the result; otherwise it returns false without prompting.
        if (hasLocationPermission()) {
            return true;
        }

        if (locationHelper.isLocationNotAsked()) {
            return locationHelper.ensureLocation(this);
        }
        return false;
    }

    @Override
    public boolean hasLocationPermission() {
        return locationHelper.hasLocationPermission(this);
    }

    @Override
    public void showCityChooser() {
        // The chooser's selection is broadcast as WEATHER_CITY_SELECTED, which reaches this
        // activity's onEvent while it is registered from onStart.
        WeatherCitySetupFragment fragment = WeatherCitySetupFragment.newInstance(new WeatherCitySetupFragment.WeatherCityListener() {
            @Override
            public void onCitySelected(int cityId) {
                LocalBroadcaster.send(EventType.WEATHER_CITY_SELECTED);
            }
        });

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Added over the whole content view, under the tag that onBackPressed looks for.
        ft.add(android.R.id.content, fragment, "FragmentTagChooseCity");
        ft.commit();
    }

    @Override
    public void showSnackbar() {
        // Shown only when offline, so a loading error while connected raises no snackbar.
        if (!ApplicationWPNewsy.isNetworkConnected()) {
            errorSnackbar.show();
        }
    }

    @Override
    public void hideSnackbar() {
        errorSnackbar.dismiss();
    }

    @Override
    public String getNetworkStatus() {
        StringBuilder messageBuilder = new StringBuilder();
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // Reports the active network's description when connected, and otherwise a fixed
        // no-network message.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            messageBuilder.append("Online status: " + activeNetworkInfo.toString());
        } else {
            messageBuilder.append("Online status: no active network");
        }
        return messageBuilder.toString();
    }

    /**
     * Supplies one page per Category constant in declaration order, each titled with its
     * category's name. FragmentPagerAdapter calls getItem only for pages not already in the
     * fragment manager, so a new CategoryFragment is built for each missing page.
     */
    public static class CategoryPagerAdapter extends FragmentPagerAdapter {

        public CategoryPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return getFragmentForCategory(position);
        }

        public CategoryFragment getFragmentForCategory(int position) {
            return CategoryFragment.newInstance(Category.values()[position]);
        }

        @Override
        public int getCount() {
            return Category.values().length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return Category.values()[position].getName();
        }
    }
}
