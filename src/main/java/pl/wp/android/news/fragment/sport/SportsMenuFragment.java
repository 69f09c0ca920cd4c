/*
 * Builds the sports menu: one category row per football league, then one per other sport, with
 * each row carrying its enum value as data. On a click, the handler reads that value back and
 * starts the matching schedule-and-table activity. Football leagues open the football activity
 * with the league, while each sport type opens its own activity. Clicks are ignored when the
 * fragment is not added, because getActivity is needed to start anything.
 */
package pl.wp.android.news.fragment.sport;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.EnumSet;

import pl.wp.android.news.activity.sport.ActivityScheduleAndTableBasketball;
import pl.wp.android.news.activity.sport.ActivityScheduleAndTableF1;
import pl.wp.android.news.activity.sport.ActivityScheduleAndTableFootball;
import pl.wp.android.news.activity.sport.ActivityScheduleAndTableVolleyball;
import pl.wp.android.news.cell.MatchResultCategoryCell;
import pl.wp.android.news.data.model.sport.EnumLeague;
import pl.wp.android.news.fragment.base.ArgumentBindingFragment;
import pl.wp.android.tools.components.XdList;
import pl.wp.android.tools.components.cell.Cell;

public class SportsMenuFragment extends ArgumentBindingFragment implements AdapterView.OnItemClickListener {

    public static SportsMenuFragment newInstance() {
        SportsMenuFragment f = new SportsMenuFragment();
        f.setRetainInstance(true);
        return f;
    }

    @Override
    public void onEvent(Enum aEnum, Object o) {

    }

    /**
     * The fragment registers itself as the click listener here, which is how onItemClick receives
     * the taps on the rows from getItems.
     */
    @Override
    protected void configureList(XdList list) {
        list.setOnItemClickListener(this);
    }

    @Override
    public EnumSet getInterests() {
        return null;
    }

    @Override
    public ArrayList<Cell> getItems() {
        ArrayList<Cell> cells = new ArrayList<Cell>();
        // Rows come out in enum declaration order: two football leagues first, then three sport
        // types, five rows in all.
        for (FootballLeague league :FootballLeague.values()) {
            MatchResultCategoryCell cell = new MatchResultCategoryCell(league.getName());
            // The enum stored as data is what onItemClick uses to tell football rows from sport
            // rows.
            cell.setData(league);
            cells.add(cell);
        }
        for (SportType type : SportType.values()) {
            MatchResultCategoryCell cell = new MatchResultCategoryCell(type.getName());
            cell.setData(type);
            cells.add(cell);
        }
        return cells;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap delivered after the fragment is detached would have no activity to start from, so
        // it is dropped.
        if (!this.isAdded()) {
            return;
        }
        Object object = parent.getItemAtPosition(position);
        if (object instanceof MatchResultCategoryCell) {
            MatchResultCategoryCell cell = (MatchResultCategoryCell) object;
            if (cell.getData() instanceof FootballLeague) {
                ActivityScheduleAndTableFootball.start(this.getActivity(), (FootballLeague)cell.getData());
            } else if (cell.getData() instanceof SportType) {
                SportType type = (SportType)cell.getData();
                // The switch covers all three SportType values, each opening a different activity.
                switch (type) {
                    case VOLLEYBALL:
                        ActivityScheduleAndTableVolleyball.start(this.getActivity());
                        break;
                    case BASKETBALL:
                        ActivityScheduleAndTableBasketball.start(this.getActivity());
                        break;
                    case FORMULA:
                        ActivityScheduleAndTableF1.start(this.getActivity());
                        break;
                }
            }
        }
    }

    /**
     * Pairs a display name shown in the menu with the EnumLeague that the football screen uses.
     */
    public enum FootballLeague {
        EKSTRAKLASA ("Ekstraklasa", EnumLeague.ek),
        LIGA_POLSKA ("1 Liga Polska", EnumLeague.pl);

        private final String name;
        private final EnumLeague league;
        FootballLeague(String name, EnumLeague league) {
            this.name = name;
            this.league = league;
        }

        public EnumLeague getLeague() {
            return league;
        }

        public String getName() {
            return name;
        }

        /**
         * Linear search by display name. It returns null when nothing matches and throws
         * NullPointerException when value is null, since equals is called on it.
         */
        public static FootballLeague getValue(String value) {
            for (FootballLeague v : values()) {
                if (value.equals(v.getName())) {
                    return v;
                }
            }
            return null;
        }
    }

    /**
     * Non-football sports in the menu, each holding only its display name; onItemClick maps each
     * value to its activity.
     */
    public enum SportType {
        VOLLEYBALL ("Siatkówka (Plus Liga)"),
        BASKETBALL ("Koszykówka (nba)"),
        FORMULA ("Formuła 1");

        private final String name;
        SportType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Matches the exact display name and returns null otherwise; a null argument throws
         * NullPointerException.
         */
        public static SportType getValue(String value) {
            for (SportType v : values()) {
                if (value.equals(v.getName())) {
                    return v;
                }
            }
            return null;
        }
    }

}
