/*
 * Football schedule and table screen for a league chosen from the sports menu. The schedule tab
 * shows one pager page per queue and reads the base's queues and league fields; the table tab
 * shows a single standings page. Until queues load, the schedule tab shows one progress page, and
 * the base replaces it by notifying the adapter once the data arrives.
 */
package pl.wp.android.news.activity.sport;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.support.v13.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import pl.wp.android.news.fragment.ProgressListFragment;
import pl.wp.android.news.fragment.sport.LeagueStandingsFragment;
import pl.wp.android.news.fragment.sport.SoccerResultsFragment;
import pl.wp.android.news.fragment.sport.SportsMenuFragment;

public class ActivityScheduleAndTableFootball extends ActivityScheduleAndTableBase {

    /**
     * Puts the league enum and its display name into the extras that the base's initViews reads.
     */
    public static void start(Context context, SportsMenuFragment.FootballLeague league) {
        Intent intent = new Intent(context, ActivityScheduleAndTableFootball.class);
        intent.putExtra("BUNDLE_SCHEDULE_AND_TABLE_LEAGUE", league.getLeague());
        intent.putExtra("BUNDLE_SCHEDULE_AND_TABLE_NAME", league.getName());

        context.startActivity(intent);
    }

    @Override
    protected ArrayList<TabSection> createTabs() {
        ArrayList<TabSection> tabs = new ArrayList<>();

        // Only the schedule tab sets showIndicator, so the queue indicator appears on that tab
        // alone.
        tabs.add(new TabSection("Terminarz", "terminarz", new FootballScheduleAdapter(getFragmentManager()), true));
        tabs.add(new TabSection("Tabela", "tabela", new FootballStandingsAdapter(getFragmentManager())));

        return tabs;
    }

    /**
     * An inner class rather than a static one, because it reads the activity's queues and league
     * fields.
     */
    private class FootballScheduleAdapter extends FragmentStatePagerAdapter {

        public FootballScheduleAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Page index equals queue index: position 0 maps to queues.getData().get(0) and that
         * queue's id.
         */
        @Override
        public Fragment getItem(int position) {
            if (queues != null) {
                return SoccerResultsFragment.newInstance(league, queues.getData().get(position).getId());
            } else {
                return ProgressListFragment.newInstance();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (queues != null) {
                return String.valueOf(queues.getData().get(position).getNumber());
            } else {
                return "";
            }
        }

        /**
         * One placeholder page while queues is null, otherwise one page per queue; a league with
         * 34 queues yields 34 pages, each titled by its queue number.
         */
        @Override
        public int getCount() {
            int size = 1;

            if (queues != null) {
                size = queues.getData().size();
            }

            return size;
        }

        /**
         * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, which
         * is how the placeholder page gives way to real queue pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    }

    /**
     * A single page with the current league's standings.
     */
    private class FootballStandingsAdapter extends FragmentStatePagerAdapter {

        public FootballStandingsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return LeagueStandingsFragment.newInstance(league);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public int getItemPosition(Object object) {
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    }
}
