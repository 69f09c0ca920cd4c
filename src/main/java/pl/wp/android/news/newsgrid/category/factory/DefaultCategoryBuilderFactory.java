/*
 * Maps each supported category to its grid builder, each built with the category and ad plan it
 * was given.
 */
package pl.wp.android.news.newsgrid.category.factory;

import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.newsgrid.category.CompactGridModel;
import pl.wp.android.news.newsgrid.category.FinanceGridModel;
import pl.wp.android.news.newsgrid.category.GridStreamModel;
import pl.wp.android.news.newsgrid.category.NewsGridBuilder;
import pl.wp.android.news.newsgrid.category.SportGridBuilder;
import pl.wp.android.news.newsgrid.category.StandardGridModel;
import pl.wp.android.news.newsgrid.category.StarsGridBuilder;
import pl.wp.android.news.newsgrid.category.TourismGridBuilder;
import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;

public class DefaultCategoryBuilderFactory extends CategoryBuilderFactory {

    @Override
    public <T extends GridStreamModel> T createBuilder(Category category, AdPositionPlan plan) {
        GridStreamModel builder;
        // NEWS, SPORT, STARS and TOURISM get their own builders, FINANCES gets the finance model,
        // MOTO the standard one and LIFESTYLE the compact one. Any other category throws
        // IllegalArgumentException, and a null category makes the switch throw
        // NullPointerException.
        switch (category) {
            case NEWS: {
                builder = new NewsGridBuilder(category, plan);
                break;
            }
            case SPORT: {
                builder = new SportGridBuilder(category, plan);
                break;
            }
            case FINANCES: {
                builder = new FinanceGridModel(category, plan);
                break;
            }
            case STARS: {
                builder = new StarsGridBuilder(category, plan);
                break;
            }
            case MOTO:{
                builder = new StandardGridModel(category, plan);
                break;
            }
            case LIFESTYLE: {
                builder = new CompactGridModel(category, plan);
                break;
            }
            case TOURISM: {
                builder = new TourismGridBuilder(category, plan);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unsupported category: " + category.getName());
            }
        }
        // The cast is unchecked: T is inferred from the caller's target type, so asking for, say,
        // a NewsGridBuilder for SPORT fails with ClassCastException only where the caller assigns
        // the result.
        return (T) builder;
    }
}
