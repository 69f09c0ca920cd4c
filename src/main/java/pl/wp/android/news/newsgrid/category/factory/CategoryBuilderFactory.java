/*
 * Hands out category grid builders through a static create method that forwards to one shared
 * DefaultCategoryBuilderFactory instance.
 */
package pl.wp.android.news.newsgrid.category.factory;

import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.newsgrid.category.GridStreamModel;
import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;

public abstract class CategoryBuilderFactory {

    private static CategoryBuilderFactory defaultFactory = new DefaultCategoryBuilderFactory();

    public static <T extends GridStreamModel> T create(Category category, AdPositionPlan adPlan) {
        return defaultFactory.createBuilder(category, adPlan);
    }

    /**
     * The result type is chosen by the caller and is not checked against the category.
     */
    public abstract <T extends GridStreamModel> T createBuilder(Category category, AdPositionPlan adPlan);

}
