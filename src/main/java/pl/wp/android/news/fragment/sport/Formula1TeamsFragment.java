/*
 * Shows the Formula 1 constructors' standings. It works like the drivers screen but requests the
 * teams group of the f1 table and renders it with group-table header and row cells. Any load or
 * top refresh fetches with force set. The callback stores the result, and getItems builds a
 * progress row, or a header, one row per team and a blank trailer. Paging, swipe, auto refresh and
 * click handling are off.
 */
package pl.wp.android.news.fragment.sport;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.R;
import pl.wp.android.news.cell.BlankCell;
import pl.wp.android.news.cell.F1GroupTableHeaderCell;
import pl.wp.android.news.cell.F1GroupTableResultCell;
import pl.wp.android.news.data.model.sport.EnumLeague;
import pl.wp.android.news.data.model.sport.results.Score;
import pl.wp.android.news.data.model.sport.results.Table;
import pl.wp.android.news.fragment.AutoRefreshFragmentList;
import pl.wp.android.tools.components.cell.Cell;
import pl.wp.android.tools.components.cell.LayoutCell;
import pl.wp.android.tools.core.ResultCallback;

public class Formula1TeamsFragment extends AutoRefreshFragmentList {

    /**
     * Set only by the getTable callback; it stays null until then, which getItems shows as a
     * progress row.
     */
    private Table table;

    public static Formula1TeamsFragment newInstance() {
        Formula1TeamsFragment f = new Formula1TeamsFragment();
        // The fragment instance survives activity re-creation, and the loaded table survives with
        // it.
        f.setRetainInstance(true);
        return f;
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
     * The force argument is handed straight to the data manager; both callers use true. The list
     * is refreshed on every callback, even when the fragment is not attached.
     */
    protected void notifyTopPage(boolean force) {
        ApplicationWPNewsy.getDataManager().getTable(new ResultCallback<Table>() {
            @Override
            public void onResult(long requestId, Table table, boolean downloaded) {
                Formula1TeamsFragment.this.table = table;
                list.refresh();
            }
        }, EnumLeague.f1, Table.EnumGroup.teams, force);
    }


    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isAutoRefreshEnabled() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public ArrayList<Cell> getItems() {
        ArrayList<Cell> cells = new ArrayList<Cell>();
        // Null means no callback yet. A delivered table whose teams list is null or empty produces
        // no rows at all.
        if (table == null) {
            cells.add(new LayoutCell(R.layout.cell_progress));
        } else {
            //team list
            if (table.getTeams() != null && table.getTeams().size() > 0) {
                cells.add(new F1GroupTableHeaderCell());
                for (Score score : table.getTeams()) {
                    cells.add(new F1GroupTableResultCell(score));
                }
                cells.add(new BlankCell());
            }
        }
        return cells;
    }
}
