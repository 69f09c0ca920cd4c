/*
 * Formula 1 variant of the schedule and table screen, with two standings tabs for drivers and
 * constructors, each backed by a one-page adapter. Because the league is EnumLeague.f1, the base
 * never loads queues. Neither tab sets showIndicator, so the queue indicators stay hidden.
 */
package pl.wp.android.news.activity.sport;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.design.widget.TabLayout;

import java.util.ArrayList;

import pl.wp.android.news.data.model.sport.EnumLeague;
import pl.wp.android.news.fragment.sport.Formula1DriversFragment;
import pl.wp.android.news.fragment.sport.Formula1TeamsFragment;

public class ActivityScheduleAndTableF1 extends ActivityScheduleAndTableBase {

    /**
     * Passes only the league, with no name extra and no open-table flag, so openTableTab stays
     * false.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityScheduleAndTableF1.class);
        intent.putExtra("BUNDLE_SCHEDULE_AND_TABLE_LEAGUE", EnumLeague.f1);

        context.startActivity(intent);
    }

    @Override
    public void applyStatusBarColor() {
        super.applyStatusBarColor();

        // Set after super.applyStatusBarColor, which is where the tabs are added.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * Both tabs share the tag "tabela", so both report "sport_tabela", and an open-table request
     * would select the first of them.
     */
    @Override
    protected ArrayList<TabSection> createTabs() {
        ArrayList<TabSection> tabs = new ArrayList<>();

        tabs.add(new TabSection("Tabela og\u00f3lna", "tabela", new F1StandingsAdapter(getFragmentManager())));
        tabs.add(new TabSection("Tabela konstruktor\u00f3w", "tabela", new F1ConstructorsAdapter(getFragmentManager())));

        return tabs;
    }

    /**
     * Static, so it holds no reference to the activity; its one page is rebuilt on every data
     * change because getItemPosition returns POSITION_NONE.
     */
    private static class F1StandingsAdapter extends FragmentStatePagerAdapter {

        public F1StandingsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return Formula1DriversFragment.newInstance();
        }

        @Override
        public int getCount() {
            int size = 1;

            return size;
        }

        @Override
        public int getItemPosition(Object object) {
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Same single-page pattern as F1StandingsAdapter, showing the constructors fragment.
     */
    private static class F1ConstructorsAdapter extends FragmentStatePagerAdapter {

        public F1ConstructorsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return Formula1TeamsFragment.newInstance();
        }

        @Override
        public int getCount() {
            int size = 1;

            return size;
        }

        @Override
        public int getItemPosition(Object object) {
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    }
}
