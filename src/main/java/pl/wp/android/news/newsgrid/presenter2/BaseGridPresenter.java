package pl.wp.android.news.newsgrid.presenter2;

import java.util.List;
import java.util.Map;

import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.data.model.finance.FinanceItem;
import pl.wp.android.news.data.model.weather.WeatherCityDetailed;
import pl.wp.android.news.flags.FeatureFlags;
import pl.wp.android.news.imageloader.Logger;
import pl.wp.android.news.push.AnalyticsTracker;
import pl.wp.android.news.newsgrid.NewsGridContracts.CategoryListView;
import pl.wp.android.news.newsgrid.NewsGridContracts.NewsGridDataView;
import pl.wp.android.news.newsgrid.NewsGridContracts.NewsGridHost;
import pl.wp.android.news.newsgrid.NewsGridContracts.NewsGridView;
import pl.wp.android.news.newsgrid.NewsGridContracts.SectionsView;
import pl.wp.android.news.newsgrid.category.GridStreamModel;
import pl.wp.android.news.newsgrid.view.cell.ArticleCell;
import pl.wp.android.news.newsgrid.view.cell.GridCell;
import pl.wp.android.news.newsgrid.view.cell.InterstitialAdvert;
import pl.wp.android.news.newsgrid.view.cell.NamedView;
import pl.wp.android.news.newsgrid.view.cell.TvTileCell;
import pl.wp.android.news.newsgrid.view.cell.WeatherCell;

/**
 * Presenter for the grid of articles of a given category.
 */
public abstract class BaseGridPresenter implements CategoryListView, NewsGridDataView, GridStreamModel.GridDisplay {

    /**
     * Page size for every scrollToCategory request.
     */
    private static final int ITEMS_PER_PAGE = 20;

    private SectionsView view;
    private NewsGridHost router;
    private NewsGridView interactor;

    private Category category;

    /**
     * Size of the last list passed to showArticles. It is not a running sum.
     */
    private int totalCount;
    /**
     * Start index for the next page request: showArticles sets it to the articles shown, and showEmpty
     * sets it back to 0.
     */
    private int offset;
    /**
     * Set when a page is requested and cleared by showArticles or showDataError. While it is set,
     * no second request is issued.
     */
    private boolean loading;

    private final AnalyticsTracker analytics;

    /**
     * Creates a presenter for a given category.
     *
     * @param category   category used to control content cells.
     * @param view       view used to display lists of sections
     * @param router     interface used to handle available user interactions
     * @param interactor interactor used to get section data
     * @param analytics  tracker used to report category displays
     */
    public BaseGridPresenter(Category category, SectionsView view, NewsGridHost router, NewsGridView interactor, AnalyticsTracker analytics) {
        this.view = view;
        this.router = router;
        this.interactor = interactor;
        this.category = category;
        this.analytics = analytics;

        // Runs before any subclass constructor body. A callback made during bindDataView would see
        // createInteractor() return null, because subclasses assign their model only after super
        // returns.
        interactor.bindDataView(this);
    }

    @Override
    public void setPosition(int lastVisibleItem) {
        // Asks for the next page when fewer than a page of items remain past lastVisibleItem.
        // Example: totalCount 40 and lastVisibleItem 25 leave 15, which is below 20, so a request
        // is made. A totalCount of 0, or of 500 and above, never triggers one.
        if(totalCount - lastVisibleItem < ITEMS_PER_PAGE
                && totalCount > 0
                && totalCount < 500
                && !loading) {

            loading = true;
            interactor.scrollToCategory(category, offset, ITEMS_PER_PAGE);
        }
    }

    @Override
    public void setItems(List<GridCell> sectionsList) {
        interactor.showSections(sectionsList, getCategory(), ITEMS_PER_PAGE);
    }

    @Override
    public void onAdvertsLoaded(Map<Integer, GridCell> advertMap) {
        view.setSectionMap(advertMap);
    }

    @Override
    public void showProgress() {
        interactor.postRefresh(category);
        // The listener must be set before refresh(), or the rebuilt stream goes to the
        // EmptyGridListener. Both calls rely on createInteractor returning the same model each
        // time.
        createInteractor().setListener(this);
        createInteractor().refresh();
        view.showLoader();
        // This skips the request if a page is already loading, but subclass overrides still run
        // their extra steps.
        loadFirstPage();
    }

    /**
     * Handles e.g. click on the headline post.
     *
     * @param cell the article item.
     */
    private void handleArticle(ArticleCell cell) {
        Article article = cell.getArticle();
        router.openArticle(article);
    }

    /**
     * Handles e.g. click on the TV TILE
     *
     * @param item TV cell.
     */
    private void handleTvTile(TvTileCell item) {
        router.openArticleByUrl(item.getArticle());
    }

    /**
     * Handles a click on the weather cell.
     */
    private void handleWeather(WeatherCell cell) {
        // Called on every weather click, whatever the cell state. Its result only matters while
        // waiting for a city, where the chooser is shown only when it returns false.
        boolean weatherVisible = router.ensureLocationPermission();

        final WeatherGridState handler = cell.getHandler();

        if(handler == WeatherGridState.WAITING_FOR_CITY_SELECTION) {
            if(!weatherVisible) {
                router.showCityChooser();
            }
        } else {
            // Every other state, including SEARCHING_LOCATION and WAITING_FOR_DATA, opens the
            // weather screen.
            router.openWeather();
        }
    }

    /**
     * Handles a click on the currency cell.
     */
    private void handleCurrency() {
        router.openFinances();
    }

    /**
     * Handles a click on the sport cell.
     */
    private void handleSport() {
        router.openSport();
    }

    @Override
    public void showWeather(WeatherCityDetailed city, WeatherGridState location) {
        // ignored by default
    }

    @Override
    public void showArticle(Article article) {
        // ignored by default
    }

    @Override
    public void showPromos(List<NamedView> views) {
        createInteractor().setAdverts(views);
    }

    @Override
    public void showTile(InterstitialAdvert tile) {
        view.addTile(tile);
    }

    @Override
    public void addItem(GridCell object) {
        // The casts below rely on getType matching the cell's class. Placeholder cells and adverts
        // are ignored.
        switch (object.getType()) {

            case ARTICLE_NORMAL:
            case ARTICLE_SMALL:
            case ARTICLE_TALL:
            case ARTICLE_BIG:
            case ARTICLE_WIDE:
                handleArticle((ArticleCell) object);
                break;

            case WEATHER:
                handleWeather((WeatherCell) object);
                break;

            case CURRENCY:
                handleCurrency();
                break;

            case SPORT:
                handleSport();
                break;

            case TV_TILE:
                handleTvTile((TvTileCell) object);
                break;

            case ADVERT:
            case ARTICLE_NORMAL_FAKE:
            case ARTICLE_SMALL_FAKE:
            case ARTICLE_TALL_FAKE:
            case ARTICLE_WIDE_FAKE:
            case ARTICLE_BIG_FAKE:
            case WEATHER_FAKE:
            case CURRENCY_FAKE:
            case SPORT_FAKE:
                // ignore events
                break;
            default:
                // Unlisted types throw only when the feature flag is on. Otherwise they are
                // silently ignored.
                if (FeatureFlags.isEnabled()) {
                    throw new RuntimeException("Unhandled StreamObject type: " + object.getClass().getSimpleName());
                }
        }
    }

    @Override
    public void showArticles(List<Article> articles) {
        totalCount = articles.size();
        // The next page starts after the articles shown, whichever request brought them.
        offset = totalCount;

        createInteractor().setArticles(articles);
        // Cleared only after the model is updated, so setPosition may request the next page from
        // here on.
        loading = false;
        router.hideSnackbar();
    }

    @Override
    public void showEmpty() {
        offset = 0;
        // If a request is still marked loading, loadFirstPage skips it, but reloadStream still
        // calls getArticles.
        reloadStream();
    }

    @Override
    public void showFinances(List<FinanceItem> finances) {
        // ignored, optional for this type
    }

    @Override
    public void hideEmpty() {
        router.showSnackbar();
    }

    @Override
    public void showDataError() {
        Logger.logException(new Exception("App doesn't have articles.\n" + router.getNetworkStatus()));
        view.hideLoader();
        // Clearing the flag lets scrolling retry. offset is unchanged, so the retry asks for the
        // same page.
        loading = false;
    }

    @Override
    public void onStreamUpdated(List<GridCell> streamObjects) {
        view.setSections(streamObjects);
    }

    @Override
    public void clearItems() {
        interactor.getArticles(category);

        // Each call reports the category twice: once as a category and once as a list display.
        analytics.trackCategory(category);
        analytics.trackCategoryListDisplay(category);
    }

    /**
     * Returns the stream model for the given category.
     *
     * @return stream model handling given category.
     */
    protected abstract GridStreamModel createInteractor();

    /**
     * Reloads i. e. resets and fetches the first page of the content's stream.
     */
    protected void reloadStream() {
        // Runs first so subclass overrides of loadFirstPage take effect before the full article
        // list is requested.
        loadFirstPage();
        interactor.getArticles(category);
    }

    /**
     * Loads the first page of the content unless a page is already loading.
     */
    protected void loadFirstPage() {
        if(!loading) {
            // Requests from index 0 without touching offset; the following showArticles sets it.
            interactor.scrollToCategory(category, 0, ITEMS_PER_PAGE);
            loading = true;
        }
    }

    /**
     * Returns the router used to handle page's navigation.
     *
     * @return router used to handle page's navigation.
     */
    protected NewsGridHost getRouter() {
        return router;
    }

    /**
     * Returns the interactor used to get the section data.
     *
     * @return interactor used to get the section data.
     */
    protected NewsGridView getAdvertConfigurator() {
        // Returns the NewsGridView passed as interactor, not the AdPositionPlan.
        return interactor;
    }

    /**
     * Returns the identifier used to define current content list.
     *
     * @return identifier used to define current content list.
     */
    protected Category getCategory() {
        return category;
    }
}
