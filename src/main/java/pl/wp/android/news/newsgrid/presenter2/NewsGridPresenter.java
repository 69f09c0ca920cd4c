package pl.wp.android.news.newsgrid.presenter2;

import pl.wp.android.gwpupdatechecker.UpdateAction;
import pl.wp.android.gwpupdatechecker.UpdateListener;
import pl.wp.android.gwpupdatechecker.UpdateStatus;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.data.model.weather.WeatherCityDetailed;
import pl.wp.android.news.push.AnalyticsTracker;
import pl.wp.android.news.newsgrid.NewsGridContracts.NewsGridHost;
import pl.wp.android.news.newsgrid.NewsGridContracts.NewsGridView;
import pl.wp.android.news.newsgrid.NewsGridContracts.SectionsView;
import pl.wp.android.news.newsgrid.category.GridStreamModel;
import pl.wp.android.news.newsgrid.category.NewsGridBuilder;
import pl.wp.android.news.newsgrid.category.factory.CategoryBuilderFactory;
import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;

/**
 * News content component used to show news category.
 */
public class NewsGridPresenter extends BaseGridPresenter implements UpdateListener {

    /**
     * Typed as NewsGridBuilder so article, weather and update data can be passed straight to it.
     */
    private NewsGridBuilder newsModel;

    /**
     * Creates a presenter for a given category.
     *
     * @param category           identifier used to control content cells.
     * @param view               view used to display lists of sections
     * @param router             interface used to handle available user interactions
     * @param interactor         interactor used to get section data
     * @param advertConfigurator the configuration for the adverts' positions.
     * @param analytics          tracker used to report category displays
     */
    public NewsGridPresenter(Category category, SectionsView view, NewsGridHost router, NewsGridView interactor, AdPositionPlan advertConfigurator, AnalyticsTracker analytics) {
        super(category, view, router, interactor, analytics);
        // The cast requires the factory to return a NewsGridBuilder for this category. Any other
        // model throws ClassCastException here.
        this.newsModel = (NewsGridBuilder) CategoryBuilderFactory.create(category, advertConfigurator);
    }

    @Override
    public void showArticle(Article article) {
        newsModel.setArticle(article);
    }

    @Override
    public void showWeather(WeatherCityDetailed city, WeatherGridState location) {
        // The base version does nothing; the model draws the weather.
        super.showWeather(city, location);
        newsModel.showWeather(city, location);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Runs after the first page request. Each showProgress call registers the listener again
        // and starts another update check.
        getRouter().addEventListener(getAdvertConfigurator());
        registerUpdateListener();
    }

    /**
     * Asks the router to check for an application update.
     */
    private void registerUpdateListener() {
        // The result arrives in onCheckForUpdate, which hands it to the model.
        getRouter().checkForUpdate(this);
    }

    @Override
    protected GridStreamModel createInteractor() {
        return newsModel;
    }

    @Override
    protected void loadFirstPage() {
        super.loadFirstPage();
        // Runs even when super skipped the page request because loading was already set.
        getAdvertConfigurator().refresh();
        // With location permission the interactor shows its empty state; without it, only the
        // loading indicator is hidden.
        if (getRouter().hasLocationPermission()) {
            getAdvertConfigurator().showEmptyState();
        } else {
            getAdvertConfigurator().hideLoading();
        }
    }

    @Override
    public void onCheckForUpdate(UpdateStatus status, UpdateAction message) {
        newsModel.showUpdate(status, message);
    }
}
