/*
 * Base activity for a league's schedule and table screen. Subclasses supply a list of TabSection
 * entries, and each pairs a tab title and analytics tag with its own pager adapter. The single
 * ViewPager switches to the adapter of whichever tab is selected. initViews must run before
 * applyStatusBarColor, because applyStatusBarColor uses the pager, indicator and tab views that
 * initViews finds. The queue-loading callback and the tab listener share currentQueueIndex,
 * currentPage and selectedTab to decide which page and which indicator state to show, and a
 * connection change reloads the queues with network access allowed.
 */
package pl.wp.android.news.activity.sport;

import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.EnumSet;

import pl.melnolia.saggitarius.statistics.AnalyticsHelper;
import pl.wp.android.news.R;
import pl.wp.android.news.activity.base.ActivityBase;
import pl.wp.android.news.component.ViewPagerIndicator;
import pl.wp.android.news.data.WeatherDataRepository;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.data.model.sport.EnumLeague;
import pl.wp.android.news.data.model.sport.queue.QueuesList;
import pl.wp.android.tools.core.ResultCallback;

abstract public class ActivityScheduleAndTableBase extends ActivityBase {

    /**
     * Set from an intent extra in initViews; when true, applyStatusBarColor selects the first tab
     * tagged "tabela".
     */
    private boolean openTableTab = false;

    /**
     * Read from the intent in initViews; loadQueues does nothing for EnumLeague.f1, so queues
     * stays null for that league.
     */
    protected EnumLeague league;

    /**
     * Null until the first non-null queue result arrives; while it is null, the schedule adapters
     * show a single placeholder page.
     */
    protected QueuesList queues;

    private String leagueName;

    /**
     * Built by the subclass during field initialization, before initViews runs; list order is tab
     * order, and index 0 is the adapter shown first.
     */
    private ArrayList<TabSection> tabs = createTabs();

    /**
     * Index of the active queue chosen by updateCurrentQueue, passed to the indicator so it can
     * mark that queue.
     */
    private int currentQueueIndex = 0;

    /**
     * Pager page of the queue tab; it is updated on every page selection and restored when a tab
     * with showIndicator is selected again.
     */
    private int currentPage = 0;

    private boolean queuesLoadPending = true;

    private boolean scrollToCurrent = true;

    /**
     * Position of the selected tab; it indexes tabs for the analytics call in onResume and for the
     * indicator check in the queue callback.
     */
    private int selectedTab = 0;

    private ViewPager pager;

    private ViewPagerIndicator indicator;

    private TextView queueIndicator;

    protected TabLayout tabLayout;

    /**
     * Shared by the pager and the indicator, so a page change reported by either one updates
     * currentPage.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Description of one tab; showIndicator marks the tab whose pages are queues and which
     * therefore needs the queue indicator views.
     */
    static class TabSection {
        final String title;

        final String tag;

        final FragmentStatePagerAdapter adapter;

        final boolean showIndicator;

        /**
         * Tabs built with this constructor keep the queue indicator hidden.
         */
        public TabSection(String title, String tag, FragmentStatePagerAdapter adapter) {
            this.title = title;
            this.tag = tag;
            this.adapter = adapter;
            showIndicator = false;
        }

        public TabSection(String title, String tag, FragmentStatePagerAdapter adapter, boolean showIndicator) {
            this.title = title;
            this.tag = tag;
            this.adapter = adapter;
            this.showIndicator = showIndicator;
        }
    }

    /**
     * Fetches the league's queue list through getWeatherData(), with network use as requested, for
     * every league except EnumLeague.f1. On a result it stores the list and picks the current
     * queue. If the activity is not finishing and the selected tab shows queues, it reveals the
     * indicators and notifies the adapter. The schedule adapters return POSITION_NONE, so the
     * placeholder page is rebuilt as one page per queue, and the pager then jumps to the current
     * queue.
     */
    private void loadQueues(final boolean networkLoadAllowed) {

        if (league != EnumLeague.f1) {
            getWeatherData().getQueuesList(new ResultCallback<QueuesList>() {
                @Override
                public void onResult(long requestId, final QueuesList result, boolean downloaded) {
                    // A null result leaves queues and all views unchanged.
                    if (result != null) {
                        queues = result;
                        updateCurrentQueue();

                        if (!isFinishing() && tabs.get(selectedTab).showIndicator) {
                            indicator.setVisibility(View.VISIBLE);
                            queueIndicator.setVisibility(View.VISIBLE);
                            pager.getAdapter().notifyDataSetChanged();
                            indicator.refresh();
                            indicator.setCurrentQueue(currentQueueIndex);

                            indicator.setCurrentItem(currentQueueIndex);
                            pager.setCurrentItem(currentQueueIndex);
                        }
                    }
                }
            }, league, networkLoadAllowed);
        }
    }


    /**
     * Each selection swaps the pager to the tab's own adapter and reports "sport_" plus the
     * lowercased tag, for example "sport_terminarz". It then restores page state: a queue tab goes
     * back to currentPage and shows the indicators only once queues have loaded, while any other
     * tab hides them and shows page 0.
     */
    private class TabSelectionListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // Reads back the TabSection attached to each tab in applyStatusBarColor.
            final TabSection section = (TabSection)tab.getTag();

            selectedTab = tab.getPosition();

            AnalyticsHelper.analSendScreenName(7, "sport_" + section.tag.toLowerCase());
            logger.debug("Gemius: send PARTIAL sport_" + section.tag.toLowerCase());

            pager.setAdapter(section.adapter);

            if (section.showIndicator) {
                pager.setCurrentItem(currentPage);
                if (queues != null) {
                    queueIndicator.setVisibility(View.VISIBLE);
                    indicator.setVisibility(View.VISIBLE);
                    indicator.refresh();
                    indicator.setCurrentItem(currentPage);
                    indicator.setCurrentQueue(currentQueueIndex);
                }
            } else {
                queueIndicator.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
                pager.setCurrentItem(0);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    private TabSelectionListener createTabListener() {
        return new TabSelectionListener();
    }

    /**
     * Picks the first queue whose active flag is set and falls back to the last queue when none is
     * active. For five queues with the third active, both indices become 2; with none active they
     * become 4; an empty list gives -1. When queues is null, the indices are left as they are.
     */
    private void updateCurrentQueue() {
        if (queues != null) {

            for (int i = 0; i < queues.getData().size(); i++) {
                if (queues.getData().get(i).getActive()) {
                    currentQueueIndex = i;
                    currentPage = i;
                    return;
                }
            }

            currentQueueIndex = queues.getData().size() - 1;
            currentPage = currentQueueIndex;
        }
    }

    @Override
    public void setupToolbar(Toolbar toolbar, ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("");
        setToolbarColor(Category.SPORT.getColor());
    }

    /**
     * The cast assumes every event is a WeatherDataRepository.EventType, the enum that
     * getEventTypes returns; a connection change retries the queue load with network allowed.
     */
    @Override
    public void onEvent(Enum event, Object message) {
        WeatherDataRepository.EventType type = (WeatherDataRepository.EventType) event;

        switch (type) {
            case CONNECTION_STATUS_CHANGED:
                loadQueues(true);
                break;
        }
    }

    /**
     * Needs the views found by initViews. The tabs are added before the selection listener is set,
     * so the automatic selection of the first tab never reaches TabSelectionListener. That is why
     * the pager is given the adapter of tabs.get(0) directly here.
     */
    @Override
    public void applyStatusBarColor() {
        loadQueues(true);

        if (tabs.size() > 0) {
            pager.setAdapter(tabs.get(0).adapter);
        }

        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }
        };

        pager.setOnPageChangeListener(pageChangeListener);

        pager.setCurrentItem(currentPage);
        indicator.setCurrentQueue(currentQueueIndex);
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(pageChangeListener);
        indicator.setCurrentItem(currentPage);

        // Each tab carries its TabSection as its tag, and TabSelectionListener reads it back on
        // selection.
        for (TabSection tab : tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(tab.title).setTag(tab));
        }
        tabLayout.setOnTabSelectedListener(createTabListener());
        // A caller may ask for the table: the first tab tagged "tabela" is selected.
        for (int i = 0; openTableTab && i < tabs.size(); i++) {
            if (tabs.get(i).tag.equals("tabela")) {
                tabLayout.getTabAt(i).select();
                break;
            }
        }
    }

    /**
     * Reads the league, name and open-table flag from the intent, then finds the views. Both
     * indicators start hidden and appear only when queues load while a tab with showIndicator is
     * selected.
     */
    @Override
    public void initViews() {
        if (getIntent() != null) {
            league = (EnumLeague) getIntent().getSerializableExtra("BUNDLE_SCHEDULE_AND_TABLE_LEAGUE");
            leagueName = getIntent().getStringExtra("BUNDLE_SCHEDULE_AND_TABLE_NAME");

            openTableTab = getIntent().getBooleanExtra("BUNDLE_SCHEDULE_AND_TABLE_OPEN_TAB_TABLE", false);
        }

        pager = (ViewPager) findViewById(R.id.activity_schedule_and_table_pager);
        // Keeps up to three pages on each side of the current one alive while swiping through
        // queues.
        pager.setOffscreenPageLimit(3);
        queueIndicator = (TextView) findViewById(R.id.activity_schedule_and_table_queue_indicator);
        queueIndicator.setVisibility(View.GONE);
        indicator = (ViewPagerIndicator) findViewById(R.id.activity_schedule_and_table_indicator);
        indicator.setVisibility(View.GONE);
        tabLayout = (TabLayout) findViewById(R.id.activity_schedule_and_table_tabs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_and_table_base;
    }

    @Override
    public EnumSet getEventTypes() {
        return EnumSet.of(WeatherDataRepository.EventType.CONNECTION_STATUS_CHANGED);
    }

    protected abstract ArrayList<TabSection> createTabs();

    /**
     * Resends the screen name of the selected tab each time the activity resumes, matching what
     * TabSelectionListener reports when the tab changes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        TabSection section = tabs.get(selectedTab);

        AnalyticsHelper.analSendScreenName(7, "sport_" + section.tag.toLowerCase());
        logger.debug("Gemius: send PARTIAL sport_" + section.tag.toLowerCase());
    }
}
