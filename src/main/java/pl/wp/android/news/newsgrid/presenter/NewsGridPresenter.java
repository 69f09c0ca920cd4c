/*
 * Coordinates the news grid screen: it loads article pages, tile sets, a live video article,
 * weather, finance quotes and adverts, and pushes each result to a data view held by weak
 * reference. Articles flow as Rx observables from the inherited article store. Weather and
 * finances come through ResultCallbacks from the application data manager, and adverts arrive
 * through listener callbacks that are posted to the main thread. The contract methods showLoading,
 * hideLoading and showEmptyState start the finance load, the stored-city weather load and the
 * geolocated weather load. Every view update checks the weak reference first, so nothing is shown
 * until bindDataView has run.
 */
package pl.wp.android.news.newsgrid.presenter;

import android.location.Location;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.advert.AdvertLoader;
import pl.wp.android.news.article.ArticleRepository;
import pl.wp.android.news.data.query.ArticleIdQuery;
import pl.wp.android.news.data.query.TimestampArticlesQuery;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.data.model.ECategoryFinances;
import pl.wp.android.news.data.model.TileSet;
import pl.wp.android.news.data.model.finance.FinanceItem;
import pl.wp.android.news.data.model.weather.CityId;
import pl.wp.android.news.data.model.weather.WeatherCityDetailed;
import pl.wp.android.news.data.pipeline.list.LiveVideoPipeline;
import pl.wp.android.news.data.pipeline.request.ArticlePageRequest;
import pl.wp.android.news.data.pipeline.request.TileSetRequest;
import pl.wp.android.news.location.LocationHelper;
import pl.wp.android.news.network.events.EventListener;
import pl.wp.android.news.network.events.EventType;
import pl.wp.android.news.newsgrid.NewsGridContracts;
import pl.wp.android.news.newsgrid.presenter2.WeatherGridState;
import pl.wp.android.news.newsgrid.view.cell.ArticleCell;
import pl.wp.android.news.newsgrid.view.cell.GridCell;
import pl.wp.android.news.newsgrid.view.cell.InterstitialAdvert;
import pl.wp.android.news.newsgrid.view.cell.NamedView;
import pl.wp.android.news.imageloader.Logger;
import pl.wp.android.news.tasks.TaskRunner;
import pl.wp.android.tools.core.ResultCallback;

/**
 * Inherits getArticleStore, getUiPoster and the loadArticles(Category, int) overload from the
 * repository, and also serves as advert listener, event listener and the grid's view contract.
 */
public class NewsGridPresenter extends ArticleRepository implements AdvertLoader.AdvertListener, EventListener, NewsGridContracts.NewsGridView {

    /**
     * Advert loader; the constructor makes this presenter its listener, and getArticles starts its
     * load.
     */
    private AdvertLoader navigator;
    private LocationHelper locationProvider;
    /**
     * Held weakly so the presenter does not keep a destroyed view reachable; it starts as an empty
     * reference, so every view update is dropped until bindDataView runs.
     */
    private WeakReference<NewsGridContracts.NewsGridDataView> view;

    public NewsGridPresenter(TaskRunner tasks, pl.wp.android.news.data.article.cache.ArticleRepository<Article> archiveLoader, pl.wp.android.news.data.article.cache.ArticleRepository<TileSet> tileSetLoader, AdvertLoader navigator, LocationHelper locationProvider) {
        super(tasks, archiveLoader, tileSetLoader);
        this.navigator = navigator;
        this.navigator.setListener(this);
        this.locationProvider = locationProvider;
        this.view = new WeakReference<>(null);
    }

    // Newest article first
    private int compareByTimestamp(GridCell cell1, GridCell cell2) {
        // Compares cell2 against cell1, so the later timestamp sorts first, e.g. 2000 ms before
        // 1000 ms; both cells are cast to ArticleCell, so only article cells may reach it.
        return Double.compare(((ArticleCell) cell2).getArticle().getTimestampInMillis(), ((ArticleCell) cell1).getArticle().getTimestampInMillis());
    }

    /**
     * Any weather failure moves the view to city selection rather than leaving it in a loading
     * state.
     */
    private void loadWeather(int cityId) {
        ResultCallback<WeatherCityDetailed> callback = new ResultCallback<WeatherCityDetailed>() {
            @Override
            public void onResult(long requestId, WeatherCityDetailed result, boolean downloaded) {
                NewsGridContracts.NewsGridDataView dataView = view.get();
                if (dataView != null) {
                    dataView.showWeather(result, WeatherGridState.DISPLAYING_WEATHER);
                }
            }

            @Override
            public void onError(long requestId, String message, Exception exception) {
                super.onError(requestId, message, exception);
                NewsGridContracts.NewsGridDataView dataView = view.get();
                if (dataView != null) {
                    dataView.showWeather(null, WeatherGridState.WAITING_FOR_CITY_SELECTION);
                }
            }
        };

        ApplicationWPNewsy.getDataManager().getCityWeather(callback, cityId, true);
    }

    private rx.Observable<List<Article>> fetchArticles(Category category, int startPos, int limit) {
        ArticlePageRequest request = new ArticlePageRequest(category.getId(), startPos, limit);
        return getArticleStore().fetchArticles(request);
    }

    /**
     * Tile sets come from the same store as article pages, so scrollToCategory can merge both into
     * one stream of article lists.
     */
    private rx.Observable<List<Article>> loadTileSets(Category category) {
        TileSetRequest tileSetRequest = new TileSetRequest(category);
        return getArticleStore().fetchArticles(tileSetRequest);
    }

    void loadOlderArticles(Category category, int limit, GridCell gridCell) {
        // Uses the cell's article timestamp as the query anchor and passes the limit on as the
        // third argument of loadArticles.
        loadArticles(((ArticleCell) gridCell).getArticle().getTimestamp(), category, limit);
    }

    private void loadArticles(long arg, Category category, int startPos) {
        // first with a predicate waits for the first non-empty list; if the query completes with
        // only empty lists, RxJava signals NoSuchElementException, which reaches
        // Logger::logException, and nothing is shown.
        getArticleStore().loadArticles(new TimestampArticlesQuery(category, arg)).first(articles -> !articles.isEmpty())
                .subscribe(
                        articles -> loadNextPage(category, startPos, articles),
                        Logger::logException);
    }

    @Override
    public void showSections(List<GridCell> gridCells, final Category category, final int startPos) {
        // Without cells the query anchor is timestamp 0.
        if (gridCells == null) {
            loadArticles(0, category, startPos);
        } else {
            // Only the first startPos cells are considered: with 10 cells and startPos 4 that is
            // cells 0 to 3, with startPos 12 all 10. The newest supported cell anchors
            // loadOlderArticles; if no cell passes the filter, first() fails and onLoadError falls
            // back to timestamp 0.
            rx.Observable.from(startPos < gridCells.size() ? gridCells.subList(0, startPos) : gridCells)
                    .filter(n -> GridCell.getSupportedTypes().contains(n.getType()))
                    .sorted((cell, cell2) -> compareByTimestamp(cell, cell2))
                    .first().subscribe(gridCell -> loadOlderArticles(category, startPos, gridCell), throwable -> onLoadError(category, startPos, throwable));
        }
    }

    void refreshArticles(Category category, int startPos, int i, List<Article> articles) {
        // Requests the inherited page that starts past the current one, e.g. startPos 0 and i 20
        // give offset 20, then shows it or logs the failure.
        loadArticles(category, startPos + i).subscribe(articles1 -> showArticles(articles1), Logger::logException);
    }

    final void loadLiveArticle() {
        final LiveVideoPipeline articleLoader = new LiveVideoPipeline();
        getArticleStore().storeResponse(articleLoader);
        // When the pipeline is not loaded, storeRequest runs the live article's id query on the
        // cache in the background; loadLiveArticles then reads that same id from the repository.
        if (!articleLoader.isLoaded()) {
            getArticleStore().storeRequest(new ArticleIdQuery(Article.VIDEO_LIVE_ARTICLE_ID));
        }
        loadLiveArticles();
    }

    private boolean loadLiveArticles() {
        boolean success;
        // toBlocking() holds the calling thread until the query emits, which is why refresh
        // schedules loadLiveArticle in the background; both outcomes are posted back to the main
        // thread for the view.
        List<Article> articles = getArticleStore().loadArticles(new ArticleIdQuery(Article.VIDEO_LIVE_ARTICLE_ID)).toBlocking().first();
        // A null list, an empty list and a null first element all count as no live article.
        if (articles == null || articles.size() <= 0 || articles.get(0) == null) {
            success = false;
            getUiPoster().runOnMainThread(this::showEmpty);
        } else {
            success = true;
            getUiPoster().runOnMainThread(() -> showFirstArticle(articles));
        }
        return success;
    }

    final void showArticles(List<Article> articles) {
        NewsGridContracts.NewsGridDataView dataView = view.get();
        if (dataView != null) {
            // A null or empty result becomes a data error on the view instead of an empty grid.
            if (articles != null && !articles.isEmpty()) {
                dataView.showArticles(articles);
            } else {
                dataView.showDataError();
            }
        }
    }

    void loadNextPage(Category category, int startPos, List<Article> gridCells) {
        // Loads from startPos through the inherited overload and shows the result; the list from
        // the timestamp query only triggers this call.
        loadArticles(category, startPos).subscribe(this::showArticles, Logger::logException);
    }

    void appendArticles(Category category, int startPos, int i, List<Article> articles) {
        loadArticles(category, startPos + i).subscribe(articles1 -> showArticles(articles1), Logger::logException);
    }

    void onLoadError(Category category, int startPos, Throwable throwable) {
        // Falls back to the timestamp 0 query before logging, so a failed anchor search still
        // produces a load.
        loadArticles(0, category, startPos);
        Logger.logException(throwable);
    }

    void showEmpty() {
        // The view receives null here, so it must accept null as the no-live-article signal.
        showArticle((Article) null);
    }

    void showWeatherTiles(List<NamedView> namedViews) {
        showTiles(namedViews);
    }

    void showFirstArticle(List<Article> articles) {
        // Callers must pass a non-empty list; loadLiveArticles checks this before posting.
        showArticle(articles.get(0));
    }

    private void showArticle(Article article) {
        NewsGridContracts.NewsGridDataView dataView = view.get();
        if (dataView != null) {
            dataView.showArticle(article);
        }
    }

    private void showTiles(List<NamedView> namedViews) {
        NewsGridContracts.NewsGridDataView dataView = view.get();
        if (dataView != null) {
            dataView.showPromos(namedViews);
        }
    }

    private void showItem(InterstitialAdvert interstitialAdvert) {
        NewsGridContracts.NewsGridDataView dataView = view.get();
        if (dataView != null) {
            dataView.showTile(interstitialAdvert);
        }
    }

    @Override
    public void bindDataView(NewsGridContracts.NewsGridDataView dataView) {
        // Replaces the previous binding; later callbacks, including requests already in flight,
        // report to this view.
        view = new WeakReference<>(dataView);
    }

    @Override
    public void showEmptyState() {
        // SEARCHING_LOCATION is shown first; with no last known location nothing further happens,
        // so the view stays in that state until a location event calls this again.
        NewsGridContracts.NewsGridDataView dataView = view.get();
        if (dataView != null) {
            dataView.showWeather(null, WeatherGridState.SEARCHING_LOCATION);
        }

        Location l = locationProvider.getLastLocation();
        if (l != null) {
            ResultCallback<CityId> callback = new ResultCallback<CityId>() {
                @Override
                public void onResult(long requestId, final CityId result, boolean downloaded) {
                    NewsGridContracts.NewsGridDataView dataView = view.get();
                    if (dataView != null) {
                        dataView.showWeather(null, WeatherGridState.WAITING_FOR_DATA);
                    }
                    // A non-positive city id from the location lookup makes the code use the fixed
                    // fallback id.
                    if (result.getCityid() > 0)
                        loadWeather(result.getCityid());
                    else
                        loadWeather(1201290);
                }

                @Override
                public void onError(long requestId, String message, Exception exception) {
                    super.onError(requestId, message, exception);
                    NewsGridContracts.NewsGridDataView dataView = view.get();
                    if (dataView != null) {
                        dataView.showWeather(null, WeatherGridState.WAITING_FOR_CITY_SELECTION);
                    }
                }
            };
            // The coordinates go to the data manager, which answers through the callback above.
            ApplicationWPNewsy.getDataManager().getCityIdByLocalization(callback, l.getLatitude(), l.getLongitude());
        }
    }

    @Override
    public void hideLoading() {
        final NewsGridContracts.NewsGridDataView dataView = view.get();
        // Returning before reading the stored city id means no weather request starts while no
        // view is bound.
        if (dataView == null) {
            return;
        }
        final int cityId = ApplicationWPNewsy.getDataManager().getCityId();
        // A stored id above zero means a city was already chosen; otherwise the view is asked to
        // show city selection.
        if (cityId > 0) {
            dataView.showWeather(null, WeatherGridState.WAITING_FOR_DATA);
            loadWeather(cityId);
        } else {
            dataView.showWeather(null, WeatherGridState.WAITING_FOR_CITY_SELECTION);
        }
    }

    @Override
    public void showLoading() {
        // One callback serves both finance requests below, so the view receives one showFinances
        // call per response, each holding only that response's matches.
        ResultCallback<Map<String, List<FinanceItem>>> callback = new ResultCallback<Map<String, List<FinanceItem>>>() {
            @Override
            public void onResult(long requestId, final Map<String, List<FinanceItem>> result, boolean downloaded) {
                NewsGridContracts.NewsGridDataView dataView = view.get();
                if (dataView != null && result != null) {
                    List<FinanceItem> allItems = new ArrayList<>();
                    for (List<FinanceItem> financeItems : result.values()) {
                        for (FinanceItem financeItem : financeItems) {
                            // Only items named USD, CHF or WIG are kept; the matching cases fall
                            // through to the break, so each is added once.
                            switch (financeItem.getName()) {
                                case "USD":
                                case "CHF":
                                case "WIG":
                                    allItems.add(financeItem);
                                default:
                                    break;
                            }

                        }
                    }
                    dataView.showFinances(allItems);
                }
            }
        };
        ApplicationWPNewsy.getDataManager().getFinances(callback, ECategoryFinances.WALUTY.getId(), ECategoryFinances.WALUTY.getQueryName(), true);
        ApplicationWPNewsy.getDataManager().getFinances(callback, ECategoryFinances.INDEKSY_GPW.getId(), ECategoryFinances.INDEKSY_GPW.getQueryName(), true);
    }

    @Override
    public void scrollToCategory(Category category, int startPos, int limit) {
        // Offsets below 20 also merge in the tile sets, so startPos 0 emits the tile-set list and
        // the page separately, and each emission triggers refreshArticles; from 20 on only the
        // page is fetched and appendArticles runs.
        if (startPos < 20) {
            rx.Observable.merge(loadTileSets(category), fetchArticles(category, startPos, limit))
                    .subscribe(n -> refreshArticles(category, startPos, limit, n), Logger::logException);
        } else {
            fetchArticles(category, startPos, limit).subscribe(n -> appendArticles(category, startPos, limit, n), Logger::logException);
        }
    }

    @Override
    public void onAdvertsLoaded(List<NamedView> namedViews) {
        // Null or empty advert lists are dropped; non-empty ones are shown as promos on the main
        // thread.
        if (namedViews != null && namedViews.size() != 0) {
            getUiPoster().runOnMainThread(() -> showWeatherTiles(namedViews));
        }
    }

    @Override
    public void onAdvertLoaded(InterstitialAdvert tile) {
        // Hands the single advert tile to the view on the main thread through showItem.
        getUiPoster().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                showItem(tile);
            }
        });
    }

    @Override
    public void onEvent(EventType type, Object object) {
        // A location ban or a chosen city reuses the stored city id, while a granted permission or
        // a new position starts the location lookup again; other event types and the payload are
        // ignored.
        switch (type) {
            case LOCATION_BAN:
            case WEATHER_CITY_SELECTED:
                hideLoading();
                break;
            case LOCATION_PERMISSION_GRANTED:
            case LOCATION_CHANGED:
                showEmptyState();
                break;
        }
    }

    @Override
    public void refresh() {
        // Runs off the main thread because loadLiveArticles blocks on its query.
        getUiPoster().runInBackground(this::loadLiveArticle);
    }

    @Override
    public void getArticles(Category category) {
        // The category is not passed to the loader; adverts come back through onAdvertsLoaded and
        // onAdvertLoaded, since the constructor registered this presenter as its listener.
        navigator.load();
    }
}
