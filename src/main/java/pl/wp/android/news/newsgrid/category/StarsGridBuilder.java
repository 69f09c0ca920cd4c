/*
 * Sizes the stars category's grid cells by position and adds no header or extra cells of its own.
 */
package pl.wp.android.news.newsgrid.category;

import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;
import pl.wp.android.news.newsgrid.view.cell.ArticleCell.Size;

import static pl.wp.android.news.newsgrid.view.cell.ArticleCell.Size.BIG;
import static pl.wp.android.news.newsgrid.view.cell.ArticleCell.Size.NORMAL;
import static pl.wp.android.news.newsgrid.view.cell.ArticleCell.Size.SMALL;
import static pl.wp.android.news.newsgrid.view.cell.ArticleCell.Size.TALL;

public class StarsGridBuilder extends GridStreamModel {

    public StarsGridBuilder(Category category, AdPositionPlan plan) {
        super(category, plan);
    }

    @Override
    protected Size getItemLayout(int position) {
        // Position 0 is BIG and 1 is TALL; 2 to 11 are SMALL and 12 onward are NORMAL, so position
        // 5 gives SMALL and 12 gives NORMAL.
        switch (position) {
            case 0: {
                return BIG;
            }
            case 1: {
                return TALL;
            }
            default: {
                return position < 12 ? SMALL : NORMAL;
            }
        }
    }
}
