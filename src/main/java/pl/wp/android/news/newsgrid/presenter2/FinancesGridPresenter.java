package pl.wp.android.news.newsgrid.presenter2;

import java.util.List;

import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.data.model.finance.FinanceItem;
import pl.wp.android.news.push.AnalyticsTracker;
import pl.wp.android.news.newsgrid.NewsGridContracts.NewsGridHost;
import pl.wp.android.news.newsgrid.NewsGridContracts.NewsGridView;
import pl.wp.android.news.newsgrid.NewsGridContracts.SectionsView;
import pl.wp.android.news.newsgrid.category.FinanceGridModel;
import pl.wp.android.news.newsgrid.category.GridStreamModel;
import pl.wp.android.news.newsgrid.category.factory.CategoryBuilderFactory;
import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;

/**
 * Presenter for FINANCES. Besides articles, it feeds currency items into its FinanceGridModel.
 */
public class FinancesGridPresenter extends BaseGridPresenter {

    private FinanceGridModel financeModel;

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
    public FinancesGridPresenter(Category category, SectionsView view, NewsGridHost router, NewsGridView interactor, AdPositionPlan advertConfigurator, AnalyticsTracker analytics) {
        super(category, view, router, interactor, analytics);
        // The cast requires the factory to return a FinanceGridModel for this category. Any other
        // model throws ClassCastException here.
        this.financeModel = (FinanceGridModel) CategoryBuilderFactory.create(category, advertConfigurator);
    }

    @Override
    public void showFinances(List<FinanceItem> finances) {
        // The items are merged into the model. The stream is rebuilt only once articles exist.
        financeModel.addFinanceItems(finances);
    }

    @Override
    protected GridStreamModel createInteractor() {
        return financeModel;
    }

    @Override
    protected void loadFirstPage() {
        super.loadFirstPage();
        // Runs even when super skipped the request because a page was already loading.
        getAdvertConfigurator().showLoading();
    }
}
