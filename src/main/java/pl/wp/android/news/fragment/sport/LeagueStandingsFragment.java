/*
 * Shows a football league table for the league passed to newInstance. A load or refresh fetches
 * the league's teams table with force set. The callback stores it and refreshes the list only
 * while the fragment is added. getItems renders either a flat team list or named groups, then a
 * legend whose coloured entries depend on the league, then a blank trailer. The rows receive the
 * total team count, so they can place each team relative to the whole table.
 */
package pl.wp.android.news.fragment.sport;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.R;
import pl.wp.android.news.cell.FootballTableHeaderCell;
import pl.wp.android.news.cell.FootballTableResultCell;
import pl.wp.android.news.cell.LegendHeaderCell;
import pl.wp.android.news.cell.MatchResultSpacerCell;
import pl.wp.android.news.cell.ResultLegendCell;
import pl.wp.android.news.data.model.sport.EnumLeague;
import pl.wp.android.news.data.model.sport.results.Score;
import pl.wp.android.news.data.model.sport.results.Table;
import pl.wp.android.news.fragment.AutoRefreshFragmentList;
import pl.wp.android.tools.components.cell.Cell;
import pl.wp.android.tools.components.cell.LayoutCell;
import pl.wp.android.tools.core.ResultCallback;

public class LeagueStandingsFragment extends AutoRefreshFragmentList {

    /**
     * Written only by the getTable callback; null means loading and shows the progress row.
     */
    private Table table;

    /**
     * The league goes into the arguments under the "League" key, which getLeague reads back. It
     * therefore survives re-creation along with the retained instance.
     */
    public static LeagueStandingsFragment newInstance(EnumLeague league) {
        LeagueStandingsFragment f = new LeagueStandingsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("League", league);
        f.setArguments(bundle);
        f.setRetainInstance(true);
        return f;
    }

    /**
     * Coloured entries are numbered by a counter for the three European spots, so the numbers
     * close up when a spot does not apply. For example, en passes all three checks and gets 1, 2
     * and 3. ek fails the first, so light blue becomes 1 and yellow 2. el passes only the third,
     * so yellow is 1. The pl and relegation entries use fixed labels "1", "10" and "11" instead of
     * the counter.
     */
    private ArrayList<Cell> buildLegend() {
        ArrayList<Cell> cells = new ArrayList<Cell>();
        cells.add(new LegendHeaderCell());
        int number = 1;
        if (getLeague() == EnumLeague.en || getLeague() == EnumLeague.de || getLeague() == EnumLeague.es
                || getLeague() == EnumLeague.it || getLeague() == EnumLeague.fr || getLeague() == EnumLeague.cl) {
            cells.add(new ResultLegendCell(R.drawable.background_circle_blue, number + "",
                    "Liga Mistrzów", R.color.white));
            number++;
        }
        if (getLeague() == EnumLeague.ek || getLeague() == EnumLeague.en || getLeague() == EnumLeague.de || getLeague() == EnumLeague.es
                || getLeague() == EnumLeague.it || getLeague() == EnumLeague.fr || getLeague() == EnumLeague.cl) {
            cells.add(new ResultLegendCell(R.drawable.background_circle_light_blue, number + "",
                    "El. Ligi Mistrzów", R.color.white));
            number++;
        }
        if (getLeague() == EnumLeague.ek || getLeague() == EnumLeague.en || getLeague() == EnumLeague.de || getLeague() == EnumLeague.es
                || getLeague() == EnumLeague.it || getLeague() == EnumLeague.fr || getLeague() == EnumLeague.cl || getLeague() == EnumLeague.el) {
            cells.add(new ResultLegendCell(R.drawable.background_circle_yellow, number + "",
                    "Liga Europy", R.color.white));
            number++;
        }
        if (getLeague() == EnumLeague.pl) {
            cells.add(new ResultLegendCell(R.drawable.background_circle_green, "1",
                    "awans do Ekstraklasy", R.color.white));
        }
        // Only pl and de get the light red entry. For de this follows the blue, light blue and
        // yellow entries numbered 1 to 3.
        if (getLeague() == EnumLeague.pl || getLeague() == EnumLeague.de) {
            cells.add(new ResultLegendCell(R.drawable.background_circle_light_red, "10",
                    "baraż o utrzymanie", R.color.white));
        }
        // cl and el are not in this list, so they get no red entry.
        if (getLeague() == EnumLeague.ek || getLeague() == EnumLeague.pl || getLeague() == EnumLeague.en || getLeague() == EnumLeague.de
                || getLeague() == EnumLeague.es || getLeague() == EnumLeague.it || getLeague() == EnumLeague.fr) {
            cells.add(new ResultLegendCell(R.drawable.background_circle_red, "11",
                    "spadek", R.color.white));
        }
        // These three abbreviation rows are added for every league. They pass 0 as the drawable,
        // so they show the letter without a coloured circle.
        cells.add(new ResultLegendCell(0, "M", "rozegrane mecze", R.color.black));
        cells.add(new ResultLegendCell(0, "B", "zdobyte-stracone bramki", R.color.black));
        cells.add(new ResultLegendCell(0, "P", "punkty", R.color.black));
        return cells;
    }


    @Override
    protected void loadPage(int pageNumber) {
        notifyTopPage(true);
    }

    @Override
    protected void refreshTop(boolean animated) {
        notifyTopPage(true);
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    /**
     * The isAdded check means a result that arrives after the fragment is detached is still
     * stored, but the list is not refreshed.
     */
    protected void notifyTopPage(boolean force) {
        ApplicationWPNewsy.getDataManager().getTable(new ResultCallback<Table>() {
            @Override
            public void onResult(long requestId, Table table, boolean downloaded) {
                LeagueStandingsFragment.this.table = table;
                if (LeagueStandingsFragment.this.isAdded()) {
                    list.refresh();
                }
            }
        }, getLeague(), Table.EnumGroup.teams, force);
    }


    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isAutoRefreshEnabled() {
        return false;
    }

    /**
     * Requires the fragment to be created through newInstance, because the league is read only
     * from the arguments bundle.
     */
    public EnumLeague getLeague() {
        return (EnumLeague) getArguments().getSerializable("League");
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {

    }

    @Override
    public ArrayList<Cell> getItems() {
        ArrayList<Cell> cells = new ArrayList<Cell>();
        if (table == null) {
            cells.add(new LayoutCell(R.layout.cell_progress));
        } else {
            //team list
            if (table.getTeams() != null && table.getTeams().size() > 0) {
                cells.add(new FootballTableHeaderCell());
                for (Score score : table.getTeams()) {
                    // Rows are coloured against the number of teams in the whole table.
                    cells.add(new FootballTableResultCell(score, getLeague(), table.getTeams().size()));
                }
            } else if (table.getGroups() != null && table.getGroups().size() > 0) {
                cells.add(new FootballTableHeaderCell());
                // Teams are summed across all groups so each row gets the same total as a flat
                // table would. For example, groups of 4 and 6 give 10 for every row.
                int teamCount = 0;
                for (List<Score> group : table.getGroups().values()) {
                    teamCount += group.size();
                }
                // Each group starts with a spacer row titled by its map key. Groups appear in the
                // map's iteration order.
                for (Map.Entry<String, List<Score>> group : table.getGroups().entrySet()) {
                    cells.add(new MatchResultSpacerCell(group.getKey()));
                    for (Score score : group.getValue()) {
                        cells.add(new FootballTableResultCell(score, getLeague(), teamCount));
                    }
                }
            }
            // While detached, the legend is left out and only the table rows and trailer are
            // returned.
            if (isAdded()) {
                cells.addAll(buildLegend());
            }
            // Unlike the other table screens, the blank trailer is added whenever a table exists,
            // even one with neither teams nor groups.
            cells.add(new LayoutCell(R.layout.cell_blank));
        }
        return cells;
    }
}
