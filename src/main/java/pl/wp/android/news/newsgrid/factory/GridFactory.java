/*
 * Chooses the advert position plan for a news category's grid, returning a new plan instance on
 * every call so no plan is shared between grids.
 */
package pl.wp.android.news.newsgrid.factory;

import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;
import pl.wp.android.news.newsgrid.presentation.adverts.plans.FinancesAdPositionPlan;
import pl.wp.android.news.newsgrid.presentation.adverts.plans.LifestyleAdPositionPlan;
import pl.wp.android.news.newsgrid.presentation.adverts.plans.MotoAdPositionPlan;
import pl.wp.android.news.newsgrid.presentation.adverts.plans.NewsAdPositionPlan;
import pl.wp.android.news.newsgrid.presentation.adverts.plans.SportAdPositionPlan;
import pl.wp.android.news.newsgrid.presentation.adverts.plans.StarsAdPositionPlan;
import pl.wp.android.news.newsgrid.presentation.adverts.plans.TourismAdPositionPlan;

public class GridFactory {

    /**
     * Each known category maps to its own plan class, and NEWS and any category without a case
     * both get the news plan. A null category makes the enum switch throw NullPointerException
     * before any plan is built.
     */
    public static AdPositionPlan forCategory(Category category) {
        AdPositionPlan adPositionPlan;
        switch (category) {
            case SPORT:
                adPositionPlan = new SportAdPositionPlan();
                break;
            case FINANCES:
                adPositionPlan = new FinancesAdPositionPlan();
                break;
            case STARS:
                adPositionPlan = new StarsAdPositionPlan();
                break;
            case LIFESTYLE:
                adPositionPlan = new LifestyleAdPositionPlan();
                break;
            case MOTO:
                adPositionPlan = new MotoAdPositionPlan();
                break;
            case TOURISM:
                adPositionPlan = new TourismAdPositionPlan();
                break;
            case NEWS:
                adPositionPlan = new NewsAdPositionPlan();
                break;
            default:
                adPositionPlan = new NewsAdPositionPlan();
        }
        // Every branch assigns the local, so the method never returns null.
        return adPositionPlan;
    }
}
