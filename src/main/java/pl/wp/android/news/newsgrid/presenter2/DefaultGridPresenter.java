package pl.wp.android.news.newsgrid.presenter2;

import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.push.AnalyticsTracker;
import pl.wp.android.news.newsgrid.NewsGridContracts.NewsGridHost;
import pl.wp.android.news.newsgrid.NewsGridContracts.NewsGridView;
import pl.wp.android.news.newsgrid.NewsGridContracts.SectionsView;
import pl.wp.android.news.newsgrid.category.GridStreamModel;
import pl.wp.android.news.newsgrid.category.factory.CategoryBuilderFactory;
import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;

/**
 * A standard content presenter.
 *
 * Used to display sport, stars, moto, lifestyle and tourism content.
 */
public class DefaultGridPresenter extends BaseGridPresenter {

    /**
     * Created once per presenter, so every createInteractor call returns this same instance.
     */
    private final GridStreamModel interactor2;

    /**
     * Creates a presenter for a given category.
     *
     * @param category           identifier used to control content cells.
     * @param view               view used to display lists of sections
     * @param router             interface used to handle available user interactions
     * @param interactor         interactor used to get section data
     * @param advertConfigurator the configuration for the adverts' positions
     * @param analytics          tracker used to report category displays
     */
    public DefaultGridPresenter(Category category, SectionsView view, NewsGridHost router, NewsGridView interactor, AdPositionPlan advertConfigurator, AnalyticsTracker analytics) {
        super(category, view, router, interactor, analytics);
        // The factory chooses the model for the category. This presenter accepts any
        // GridStreamModel it returns, so no cast is needed here.
        this.interactor2 = CategoryBuilderFactory.create(category, advertConfigurator);
    }

    @Override
    protected GridStreamModel createInteractor() {
        return interactor2;
    }
}
