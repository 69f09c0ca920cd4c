/*
 * Sizes the tourism category's grid cells by position and adds no cells of its own.
 */
package pl.wp.android.news.newsgrid.category;

import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;
import pl.wp.android.news.newsgrid.view.cell.ArticleCell.Size;

import static pl.wp.android.news.newsgrid.view.cell.ArticleCell.Size.NORMAL;
import static pl.wp.android.news.newsgrid.view.cell.ArticleCell.Size.SMALL;
import static pl.wp.android.news.newsgrid.view.cell.ArticleCell.Size.TALL;

public class TourismGridBuilder extends GridStreamModel {

    public TourismGridBuilder(Category category, AdPositionPlan plan) {
        super(category, plan);
    }

    @Override
    protected Size getItemLayout(int position) {
        // Only position 0 is TALL; 1 to 6 are SMALL and 7 onward are NORMAL, so 6 gives SMALL and
        // 7 gives NORMAL.
        switch (position) {
            case 0: {
                return TALL;
            }
            default: {
                return position < 7 ? SMALL : NORMAL;
            }
        }
    }
}
