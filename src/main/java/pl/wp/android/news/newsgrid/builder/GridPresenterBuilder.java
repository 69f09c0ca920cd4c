package pl.wp.android.news.newsgrid.builder;

import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.push.AnalyticsTracker;
import pl.wp.android.news.newsgrid.NewsGridContracts.NewsGridHost;
import pl.wp.android.news.newsgrid.NewsGridContracts.NewsGridView;
import pl.wp.android.news.newsgrid.NewsGridContracts.SectionsView;
import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;
import pl.wp.android.news.newsgrid.presenter2.BaseGridPresenter;
import pl.wp.android.news.newsgrid.presenter2.DefaultGridPresenter;
import pl.wp.android.news.newsgrid.presenter2.FinancesGridPresenter;
import pl.wp.android.news.newsgrid.presenter2.NewsGridPresenter;

/**
 * Builds the app sections presenters.
 */
public class GridPresenterBuilder {

    /**
     * Setters accept null; only build() rejects a missing dependency.
     */
    private Category category;
    private SectionsView view;
    private NewsGridHost router;
    private NewsGridView interactor;
    private AdPositionPlan advertConfigurator;

    /**
     * Creates a presenter used to furthermore manage identifier's cell's stream.
     *
     * @return presenter used to furthermore manage identifier's cell's stream.
     */
    private BaseGridPresenter createPresenter() {

        BaseGridPresenter result;

        // MOTO, LIFESTYLE, TOURISM, SPORT and STARS share the default presenter. NEWS and FINANCES
        // get presenters that cast the model to a specific type.
        switch (category) {
            case MOTO:
            case LIFESTYLE:
            case TOURISM:
            case SPORT:
            case STARS:
                // Every presenter gets the shared AnalyticsTracker instance. The builder has no
                // setter for it.
                result = new DefaultGridPresenter(category, view, router, interactor, advertConfigurator, AnalyticsTracker.getInstance());
                break;

            case NEWS:
                result = new NewsGridPresenter(category, view, router, interactor, advertConfigurator, AnalyticsTracker.getInstance());
                break;

            case FINANCES:
                result = new FinancesGridPresenter(category, view, router, interactor, advertConfigurator, AnalyticsTracker.getInstance());
                break;

            default:
                // Reached for any category not listed above. A null category never gets here
                // because build() rejects it first.
                throw new IllegalArgumentException("Unsupported category: " + category.getName());
        }

        return result;
    }

    /**
     * Defines the category the built presenter will use to build e.g. content stream.
     *
     * @param category category the presenter will use to build e.g. content stream
     * @return builder of the category's content
     */
    public GridPresenterBuilder setCategory(Category category) {
        this.category = category;
        return this;
    }

    /**
     * Defines interactor used to process category's data.
     *
     * @param interactor interactor used to process category's data
     * @return builder of the category's content
     */
    public GridPresenterBuilder setInteractor(NewsGridView interactor) {
        this.interactor = interactor;
        return this;
    }

    /**
     * Defines router used to navigate through category's content.
     *
     * @param router router used to navigate through category's content
     * @return builder of the category's content
     */
    public GridPresenterBuilder setRouter(NewsGridHost router) {
        this.router = router;
        return this;
    }

    /**
     * Defines view used to display category's content.
     *
     * @param view view used to display category's content
     * @return builder of the category's content
     */
    public GridPresenterBuilder setView(SectionsView view) {
        this.view = view;
        return this;
    }

    /**
     * Defines ad configuration used to manage category's content ad positions.
     *
     * @param advertConfigurator ad configuration used to manage category's content ad positions
     * @return builder of the category's content
     */
    public GridPresenterBuilder setAdvertConfigurator(AdPositionPlan advertConfigurator) {
        this.advertConfigurator = advertConfigurator;
        return this;
    }

    /**
     * Creates component used to display and manage category's content stream.
     *
     * @return component used to display and manage category's content stream
     */
    public BaseGridPresenter build() {
        // Checks run in this order, so the message names only the first missing dependency.
        if (category == null) {
            throw new IllegalArgumentException("Category is not set");
        }

        if (view == null) {
            throw new IllegalArgumentException("View is not set");
        }

        if (router == null) {
            throw new IllegalArgumentException("Router is not set");
        }

        if (interactor == null) {
            throw new IllegalArgumentException("Interactor is not set");
        }

        if (advertConfigurator == null) {
            throw new IllegalArgumentException("Advert configurator is not set");
        }

        // Each call builds a new presenter, and its constructor binds it to the interactor as data
        // view.
        return createPresenter();
    }
}
