/*
 * Volleyball schedule and table screen for the fixed league EnumLeague.vb, laid out like football:
 * a schedule tab with one page per queue and a single-page table tab. Schedule pages use
 * SoccerResultsFragment with the vb league and the queue id, and the table uses SetsTableFragment.
 */
package pl.wp.android.news.activity.sport;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.support.v13.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import pl.wp.android.news.data.model.sport.EnumLeague;
import pl.wp.android.news.fragment.ProgressListFragment;
import pl.wp.android.news.fragment.sport.SetsTableFragment;
import pl.wp.android.news.fragment.sport.SoccerResultsFragment;

public class ActivityScheduleAndTableVolleyball extends ActivityScheduleAndTableBase {

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityScheduleAndTableVolleyball.class);
        // This extra sets the base's league field, which loadQueues passes to the repository;
        // without it getSerializableExtra would leave league null.
        intent.putExtra("BUNDLE_SCHEDULE_AND_TABLE_LEAGUE", EnumLeague.vb);

        context.startActivity(intent);
    }

    @Override
    protected ArrayList<TabSection> createTabs() {
        ArrayList<TabSection> tabs = new ArrayList<>();

        tabs.add(new TabSection("Terminarz", "terminarz", new VolleyballScheduleAdapter(getFragmentManager()), true));
        tabs.add(new TabSection("Tabela", "tabela", new VolleyballStandingsAdapter(getFragmentManager())));

        return tabs;
    }

    /**
     * An inner class because it reads the activity's queues field; page index equals queue index.
     */
    private class VolleyballScheduleAdapter extends FragmentStatePagerAdapter {

        public VolleyballScheduleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (queues != null) {
                return SoccerResultsFragment.newInstance(EnumLeague.vb, queues.getData().get(position).getId());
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
         * One progress page while queues is null, otherwise one page per queue; for example, 30
         * queues give 30 pages.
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
         * POSITION_NONE lets the base's queue callback, through notifyDataSetChanged, replace the
         * progress page with the real queue pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Static because it needs no activity state; the league is fixed to vb.
     */
    private static class VolleyballStandingsAdapter extends FragmentStatePagerAdapter {

        public VolleyballStandingsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return SetsTableFragment.newInstance(EnumLeague.vb);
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
