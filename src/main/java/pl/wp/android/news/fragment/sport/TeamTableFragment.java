/*
 * Shows a basketball table for the league given to newInstance. A load or refresh fetches the
 * league's teams table with force set. The callback stores it and refreshes the list only while
 * attached. getItems renders a flat team list when present, otherwise groups under spacer rows
 * titled by the group key, and appends a two-row legend and a blank trailer in either case.
 * Paging, swipe, auto refresh and clicks are disabled.
 */
package pl.wp.android.news.fragment.sport;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.R;
import pl.wp.android.news.cell.BasketballTableHeaderCell;
import pl.wp.android.news.cell.BasketballTableResultCell;
import pl.wp.android.news.cell.BlankCell;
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

public class TeamTableFragment extends AutoRefreshFragmentList {

    /**
     * Null until the first callback, which getItems shows as a progress row.
     */
    private Table table;

    /**
     * The league is kept in the arguments under "League", and the instance is retained so the
     * table survives activity re-creation.
     */
    public static TeamTableFragment newInstance(EnumLeague league) {
        TeamTableFragment f = new TeamTableFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("League", league);
        f.setArguments(bundle);
        f.setRetainInstance(true);
        return f;
    }

    /**
     * Fixed for every league: a header and two abbreviation rows, with 0 meaning no coloured
     * circle.
     */
    private ArrayList<Cell> buildLegend() {
        ArrayList<Cell> cells = new ArrayList<Cell>();
        cells.add(new LegendHeaderCell());
        cells.add(new ResultLegendCell(0, "M", "rozegrane mecze", R.color.black));
        cells.add(new ResultLegendCell(0, "B", "wygrane-przegrane mecze", R.color.black));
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
     * A result that arrives while detached is still stored, so it is shown by the next rebuild.
     */
    protected void notifyTopPage(boolean force) {
        ApplicationWPNewsy.getDataManager().getTable(new ResultCallback<Table>() {
            @Override
            public void onResult(long requestId, Table table, boolean downloaded) {
                TeamTableFragment.this.table = table;
                if (TeamTableFragment.this.isAdded()) {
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
     * Valid only for instances made by newInstance, which is where the arguments bundle is set.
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
                cells.add(new BasketballTableHeaderCell());
                for (Score score : table.getTeams()) {
                    cells.add(new BasketballTableResultCell(score));
                }
                cells.addAll(buildLegend());
                cells.add(new BlankCell());
            } else if (table.getGroups() != null && table.getGroups().size() > 0) {
                cells.add(new BasketballTableHeaderCell());
                // Groups follow the map's iteration order, and each is preceded by a spacer row
                // carrying its key.
                for (Map.Entry<String, List<Score>> group : table.getGroups().entrySet()) {
                    cells.add(new MatchResultSpacerCell(group.getKey()));
                    for (Score score : group.getValue()) {
                        cells.add(new BasketballTableResultCell(score));
                    }
                }
                // When the table has neither teams nor groups, no legend or trailer is added and
                // the list is empty.
                cells.addAll(buildLegend());
                cells.add(new BlankCell());
            }
        }
        return cells;
    }
}
