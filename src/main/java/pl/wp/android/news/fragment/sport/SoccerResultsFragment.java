/*
 * Shows the soccer results for one league and queue id, both fixed through the arguments. A load
 * or refresh calls getResultSoccer with force set. The callback stores the list and refreshes the
 * view. getItems shows a progress row while the list is null, one row per result followed by a
 * blank trailer when there are results, and nothing for an empty list. Paging and swipe are off;
 * auto refresh is not overridden here.
 */
package pl.wp.android.news.fragment.sport;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.R;
import pl.wp.android.news.cell.SoccerResultCell;
import pl.wp.android.news.data.model.sport.EStatus;
import pl.wp.android.news.data.model.sport.EnumLeague;
import pl.wp.android.news.data.model.sport.IResult;
import pl.wp.android.news.data.model.sport.queue.soccer.ResultSoccer;
import pl.wp.android.news.fragment.AutoRefreshFragmentList;
import pl.wp.android.tools.components.cell.Cell;
import pl.wp.android.tools.components.cell.LayoutCell;
import pl.wp.android.tools.core.ResultCallback;

public class SoccerResultsFragment extends AutoRefreshFragmentList {

    /**
     * Null until the first getResultSoccer callback; an empty list means results arrived but there
     * are none.
     */
    private List<ResultSoccer> results;

    /**
     * The league and queue id are stored under "League" and "QueueId"; getLeague and getQueueId
     * read them back on every fetch.
     */
    public static SoccerResultsFragment newInstance(EnumLeague league, int queue) {
        SoccerResultsFragment f = new SoccerResultsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("League", league);
        bundle.putInt("QueueId", queue);
        f.setArguments(bundle);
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
     * The fourth argument is a constant false; only force varies, and both callers pass true. The
     * callback refreshes the list without an isAdded check.
     */
    protected void notifyTopPage(final boolean force) {
        ApplicationWPNewsy.getDataManager().getResultSoccer(new ResultCallback<List<ResultSoccer>>() {
            @Override
            public void onResult(long requestId, List<ResultSoccer> results, boolean downloaded) {
                SoccerResultsFragment.this.results = results;
                list.refresh();
            }
        }, getLeague(), getQueueId(), false, force);
    }


    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    public EnumLeague getLeague() {
        return (EnumLeague) getArguments().getSerializable("League");
    }

    /**
     * getInt yields 0 when the key is absent.
     */
    public int getQueueId() {
        return getArguments().getInt("QueueId");
    }

    @Override
    public ArrayList<Cell> getItems() {
        ArrayList<Cell> cells = new ArrayList<Cell>();
        if (results == null) {
            cells.add(new LayoutCell(R.layout.cell_progress));
        } else if (results != null && results.size() > 0) {
            for (ResultSoccer r : results) {
                cells.add(new SoccerResultCell(r));
            }
            cells.add(new LayoutCell(R.layout.cell_blank));
        }
        return cells;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        // The adapter's items are the cells built in getItems. A click is looked at only when the
        // item is a SoccerResultCell whose data is an IResult.
        Object object = parent.getItemAtPosition(position);
        if (object instanceof SoccerResultCell) {
            SoccerResultCell cell = (SoccerResultCell) object;
            Object data = cell.getData();
            if (data instanceof IResult) {
                IResult result = (IResult) data;
                long liveId = result.getLiveId();
                if (result.getStatusType() != EStatus.FUTURE && liveId != 0) {
                }
            }
        }
    }
}
