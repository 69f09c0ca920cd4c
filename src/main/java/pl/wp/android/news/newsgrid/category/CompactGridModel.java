/*
 * Maps each stream position to an article cell size, which GridStreamModel reads when grouping
 * both placeholder and article cells.
 */
package pl.wp.android.news.newsgrid.category;

import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;
import pl.wp.android.news.newsgrid.view.cell.ArticleCell;

/**
 * Model handling the compact layout category type.
 */
public class CompactGridModel extends GridStreamModel {

    public CompactGridModel(Category category, AdPositionPlan advertConfigurator) {
        super(category, advertConfigurator);
    }

    @Override
    protected ArticleCell.Size getItemLayout(int position) {
        switch (position) {
            case 0:
                return ArticleCell.Size.BIG;

            case 1:
            // Position 6 also opens a group with a tall cell, which small cells 7 and 8 then
            // close.
            case 6:
                return ArticleCell.Size.TALL;

            default:
                // Position 14 gives SMALL; position 15 onward gives NORMAL.
                return position < 15 ? ArticleCell.Size.SMALL : ArticleCell.Size.NORMAL;
        }
    }
}
