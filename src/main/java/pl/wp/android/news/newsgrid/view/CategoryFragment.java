/*
 * Shows one category's cells as a two-column staggered grid with pull-to-refresh, acting as the
 * view for a presenter it builds in onCreate from the category stored in its arguments. The
 * presenter drives the screen through setSections, setSectionMap, hideLoader and addTile.
 * Scrolling, resuming and regaining connectivity all call loadStreams, which hands the adapter's
 * items back to the presenter once a column shows position 0.
 */
package pl.wp.android.news.newsgrid.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.R;
import pl.wp.android.news.advert.AdvertLoader;
import pl.wp.android.news.data.article.cache.ArticleRepositoryImpl;
import pl.wp.android.news.data.article.cache.TileSetRepository;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.network.ConnectivityReceiver;
import pl.wp.android.news.network.events.EventListener;
import pl.wp.android.news.network.events.EventType;
import pl.wp.android.news.network.events.LocalBroadcaster;
import pl.wp.android.news.newsgrid.NewsGridContracts;
import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;
import pl.wp.android.news.newsgrid.factory.GridFactory;
import pl.wp.android.news.newsgrid.builder.GridPresenterBuilder;
import pl.wp.android.news.newsgrid.presenter.NewsGridPresenter;
import pl.wp.android.news.newsgrid.view.listener.ItemClickListener;
import pl.wp.android.news.newsgrid.view.adapter.NewsGridAdapter;
import pl.wp.android.news.newsgrid.view.cell.GridCell;
import pl.wp.android.news.newsgrid.view.cell.InterstitialAdvert;
import pl.wp.android.news.newsgrid.view.decoration.SpacingDecoration;
import pl.wp.android.news.core.AdvertTypeSets;
import pl.wp.android.news.tasks.TaskRunner;

public class CategoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, EventListener, NewsGridContracts.SectionsView {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Built in onCreate, so it is null before that; the scroll listener, click listener and view
     * callbacks all assume it exists.
     */
    private NewsGridContracts.CategoryListView presenter;
    private NewsGridAdapter adapter;
    /**
     * Runs both steps on every scroll event: a reload attempt through loadStreams and, for
     * downward scrolls only, a position report to the presenter.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        private int lastPosition = 0;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            loadMore(recyclerView, dx, dy);
            updatePageFromScroll(recyclerView, dx, dy);
        }

        private void updatePageFromScroll(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager)
                        recyclerView.getLayoutManager();
                int[] lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPositions((int[]) null);
                // Takes the furthest visible position across both spans, e.g. spans reporting [7,
                // 8] give 8, and reports it only when it differs from the last report, so repeated
                // events over the same rows do not call setPosition again.
                int page = Collections.max(toIntegerList(lastVisibleItemPosition));
                if (lastPosition != page) {
                    lastPosition = page;
                    presenter.setPosition(page);
                }
            }
        }

        // Ignores the scroll deltas, so it fires on every scroll event in either direction.
        public void loadMore(RecyclerView recyclerView, int dx, int dy) {
            loadStreams();
        }
    };
    private final ItemClickListener adapterListener = new ItemClickListener() {
        @Override
        public void onItemClick(GridCell cell) {
            presenter.addItem(cell);
        }
    };
    private Category category;

    private List<Integer> toIntegerList(int[] ints) {
        List<Integer> integers = new ArrayList<>();
        for (int i : ints) {
            integers.add(i);
        }
        return integers;
    }

    /**
     * The category goes into the arguments bundle, which the framework keeps when it recreates the
     * fragment, and onCreate reads it from there.
     */
    public static CategoryFragment newInstance(Category category) {
        CategoryFragment newsGridFragment = new CategoryFragment();
        newsGridFragment.setCategoryArgument(category);
        return newsGridFragment;
    }

    private void setupPresenter(Context context, Category category, NewsGridContracts.NewsGridHost router, NewsGridContracts.SectionsView view) {
        TaskRunner taskRunner = ApplicationWPNewsy.getTaskRunner();
        AdvertLoader advertLoader = new AdvertLoader(category.getRekidNews(), "portal.example", context, category, AdvertTypeSets.advertTypesByPlaceB);
        ArticleRepositoryImpl articleRepository = new ArticleRepositoryImpl();
        TileSetRepository tileSetRepository = new TileSetRepository();
        NewsGridPresenter interactor = new NewsGridPresenter(taskRunner, articleRepository, tileSetRepository, advertLoader, ApplicationWPNewsy.getStorage());

        AdPositionPlan adPositionPlan = GridFactory.forCategory(category);
        // Makes the framework call onCreateOptionsMenu, which clears the presenter's items.
        setHasOptionsMenu(true);
        this.category = category;
        presenter = new GridPresenterBuilder()
                .setView(view)
                .setRouter(router)
                .setInteractor(interactor)
                .setCategory(category)
                .setAdvertConfigurator(adPositionPlan)
                .build();
    }

    /**
     * Needs category for the refresh colour, so it must run after onCreate. Each new view gets a
     * new adapter with an empty list until setSections fills it.
     */
    private void setupViews(View fragment) {
        adapter = new NewsGridAdapter(adapterListener);

        refreshLayout = (SwipeRefreshLayout) fragment.findViewById(R.id.fragment_news_grid_refresh_layout);
        refreshLayout.setColorSchemeColors(category.getColor());
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) fragment.findViewById(R.id.fragment_news_grid_recycler_view);
        // loadStreams and the scroll listener cast the layout manager to
        // StaggeredGridLayoutManager, so it must remain that type.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpacingDecoration(getResources().getDimensionPixelSize(R.dimen.DIM_CELL_MARGIN)));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);

        refreshLayout.setRefreshing(true);
    }

    private void setCategoryArgument(Category category) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("Category", category);
        setArguments(arguments);
    }

    /**
     * The key must match the one used in setCategoryArgument; a fragment built without newInstance
     * has no arguments and throws NullPointerException here.
     */
    private void readCategoryArgument() {
        category = (Category) getArguments().getSerializable("Category");
    }

    // Reloads the items when one of the grid spans reports position 0
    private void loadStreams() {
        StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        int visibleItemPositions[] = gridLayoutManager.findFirstVisibleItemPositions((int[]) null);
        // first with the predicate emits the first position equal to 0 and completes, e.g. [0, 1]
        // calls loadPage(0); when no span reports 0, RxJava ends the stream with
        // NoSuchElementException, which ErrorLogAction logs.
        Observable
                .from(toIntegerList(visibleItemPositions))
                .first(ZeroIntegerPredicate.getInstance())
                .subscribe(PageLoadAction.create(this), ErrorLogAction.getInstance());
    }

    /**
     * The page value is not used; the presenter receives the adapter's own list object, not a
     * copy.
     */
    void loadPage(Integer page) {
        presenter.setItems(adapter.getItems());
    }

    @Override
    public void showLoader() {
    }

    @Override
    public void hideLoader() {
        presenter.hideEmpty();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void setSections(List<GridCell> sections) {
        // Null or empty input is rejected with the category in the message; otherwise the adapter
        // keeps this list object and redraws every row.
        if (sections == null) {
            throw new RuntimeException("List of stream objects cannot be null (" + category + ")");
        }
        if (sections.size() == 0) {
            throw new RuntimeException("List of stream objects must have at least one element (" + category + ")");
        }
        adapter.setItems(sections);
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void setSectionMap(Map<Integer, GridCell> sections) {
        // Replaces cells by position; the adapter skips positions past the current list size.
        adapter.updateItems(sections);
    }

    @Override
    public void onEvent(EventType eventType, Object data) {
        // Only fires between onResume and onPause, and reloads only when the change leaves the
        // device connected.
        if (eventType == EventType.INTERNET_CONNECTION_CHANGED && ConnectivityReceiver.isConnected()) {
            loadStreams();
        }
    }

    @Override
    public void addTile(InterstitialAdvert flowViewAdTile) {
        // Skips the interstitial while detached, when getActivity would give no activity to show
        // it in.
        if (isAdded()) {
            flowViewAdTile.show(getActivity());
        }
    }

    @Override
    public void onRefresh() {
        // The spinner started by the gesture stays on until hideLoader or setSections turns it
        // off.
        presenter.showEmpty();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument must be read first because setupPresenter uses the category; the host
        // activity must implement NewsGridHost or the cast throws ClassCastException.
        readCategoryArgument();
        setupPresenter(getActivity(), category, (NewsGridContracts.NewsGridHost) getActivity(), this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        presenter.clearItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_news_grid, container, false);
        setupViews(v);
        presenter.showProgress();
        return v;
    }

    @Override
    public void onDestroyView() {
        // Detaching the scroll listener stops scroll events from calling loadStreams against a
        // view being torn down.
        recyclerView.clearOnScrollListeners();
        refreshLayout.removeAllViews();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so connectivity events reach only a resumed
        // fragment.
        LocalBroadcaster.unregister(EventType.INTERNET_CONNECTION_CHANGED, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadStreams();
        LocalBroadcaster.register(EventType.INTERNET_CONNECTION_CHANGED, this);
    }
}
