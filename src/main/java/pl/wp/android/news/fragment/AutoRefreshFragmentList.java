/*
 * Wraps the list view built by the base fragment in a SwipeRefreshLayout and drives page loading
 * through refreshTop and loadPage, which subclasses implement. A self-reposting Runnable refreshes
 * the top of the list every REFRESH_TIME ms, but only while the list sits at its top and the
 * fragment is added. onResume starts that timer and onPause cancels it. A scroll listener records
 * positions and requests the next page near the list's end. Subclasses end each load with
 * setLoading(false), which also hides the swipe spinner.
 */
package pl.wp.android.news.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.util.EnumSet;

import pl.wp.android.news.R;
import pl.wp.android.news.data.WeatherDataRepository;
import pl.wp.android.news.fragment.base.ArgumentBindingFragment;
import pl.wp.android.tools.components.XdList;

/**
 * It automatically drives refreshes, reacts to potential data changes broadcast by the
 * application, handles scroll related stuff like endless loading and swipe-to-refresh.
 */
public abstract class AutoRefreshFragmentList extends ArgumentBindingFragment implements
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Delay in milliseconds between automatic refresh checks; every post multiplies it by 1, so
     * each wait is 60000 ms.
     */
    private static int REFRESH_TIME = 60000; // 1 min

    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Written by the scroll listener in onScroll and read by checkLoadMore when the scroll state
     * changes.
     */
    int visibleItemCount;
    int totalItemCount;
    int scrollState;
    private int firstVisibleItem;
    private boolean autoRefresh = true;

    protected int currentPage = 1;
    /**
     * Volatile, so a write made on any thread is seen by isLoading.
     */
    private volatile boolean loading = false;

    /**
     * Reposts itself only while auto refresh is enabled; once it is off, the chain stops after the
     * current run.
     */
    private Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            if (isAutoRefreshEnabled()) {
                // isAdded guards against asking a detached fragment to refresh.
                if (isListAtTop() && isAdded()) {
                    notifyTopPage(false);
                }

                postDelayed(refreshRunnable, 1 * REFRESH_TIME);
            }
        }
    };

    private void notifyNewPage(int pageNumber) {
        log.debug("AutoRefreshingFragmentList::onNewPageUpdate() " + pageNumber);

        loadPage(pageNumber);
    }

    private void notifyTopPage(boolean manually) {
        log.debug("AutoRefreshingFragmentList::onTopPageUpdate()");

        refreshTop(manually);
    }

    protected abstract void loadPage(int pageNumber);

    @Override
    public void onEvent(Enum event, Object object) {
        // The cast relies on events being WeatherDataRepository.EventType, the only type named in
        // getInterests.
        WeatherDataRepository.EventType type = (WeatherDataRepository.EventType) event;

        switch (type) {
            case CONNECTION_STATUS_CHANGED:
                // After a connection change, a list at its top reloads its newest entries;
                // otherwise the page in currentPage is reloaded.
                if (isListAtTop()) {
                    notifyTopPage(false);
                } else {
                    notifyNewPage(currentPage);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void configureList(XdList list) {
        list.setOnItemClickListener(this);
        list.setDividerHeight(0);
        list.setSelector(new ColorDrawable(Color.TRANSPARENT));
        list.setCacheColorHint(Color.TRANSPARENT);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Loads the next page when the list is scrolled near its end
            private void checkLoadMore() {
                // Uses the values from the last onScroll. For example, first 85, visible 6, total
                // 100 gives 91 >= 90, so the next page loads unless a load is running.
                if (firstVisibleItem + visibleItemCount >= (totalItemCount - 10) && !isLoading()) {
                    loadNextPage();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                AutoRefreshFragmentList.this.firstVisibleItem = firstVisibleItem;
                AutoRefreshFragmentList.this.visibleItemCount = visibleItemCount;
                AutoRefreshFragmentList.this.totalItemCount = totalItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                AutoRefreshFragmentList.this.scrollState = scrollState;
                checkLoadMore();
            }
        });
    }

    protected abstract void refreshTop(boolean manually);

    /**
     * Only false touches the spinner. swipeRefreshLayout is created in onCreateView, so this must
     * be called after it.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading == false) {
            swipeRefreshLayout.setRefreshing(loading);
        }
    }

    protected abstract boolean canLoadMore();

    protected abstract boolean isSwipeEnabled();

    /**
     * Returns the end offset of the refresh progress indicator; 0 keeps the default position.
     */
    public int getProgressOffset() {
        return 0;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Cancels the pending refresh and restarts it afterwards, so the top is not refreshed during a
     * page load and the next check comes a full interval later. currentPage is incremented before
     * the request, so starting from 1 asks for page 2 and leaves currentPage at 2.
     */
    protected void loadNextPage() {
        if (canLoadMore()) {
            handler.removeCallbacks(refreshRunnable);

            setLoading(true);

            list.refresh();

            currentPage++;

            notifyNewPage(currentPage);

            if (isAutoRefreshEnabled()) {
                postDelayed(refreshRunnable, 1 * REFRESH_TIME);
            }
        }
    }

    protected boolean isListAtTop() {
        // An empty list counts as at top. Otherwise the first row must be the first child and sit
        // flush with the list's top edge.
        return (list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() == 0));
    }

    public boolean isAutoRefreshEnabled() {
        return autoRefresh;
    }

    @Override
    public void onRefresh() {
        // A swipe gesture is the only caller that passes manually = true.
        notifyTopPage(true);
    }

    @Override
    public EnumSet getInterests() {
        return EnumSet.of(WeatherDataRepository.EventType.CONNECTION_STATUS_CHANGED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View listFragment = super.onCreateView(inflater, container, savedInstanceState);
        // Built in code around the base view and returned as this fragment's root view.
        swipeRefreshLayout = new SwipeRefreshLayout(getActivity());

        swipeRefreshLayout.addView(listFragment);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.pink_cerise_pink));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setEnabled(isSwipeEnabled());
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        // Only a positive offset moves the spinner; the default 0 keeps the layout's own position.
        if (getProgressOffset() > 0) {
            swipeRefreshLayout.setProgressViewOffset(true, 0, getProgressOffset());
        }

        return swipeRefreshLayout;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancelling stops the timer chain; onResume posts it again.
        cancel(refreshRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes at once on return when the list shows its top, then waits a full interval
        // before the next check.
        if (isListAtTop() && isAdded()) {
            notifyTopPage(false);
        }

        postDelayed(refreshRunnable, 1 * REFRESH_TIME);
    }
}
