/*
 * Maps each stream position to an article cell size for GridStreamModel, which uses it to lay out
 * placeholder and article groups alike.
 */
package pl.wp.android.news.newsgrid.category;

import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;
import pl.wp.android.news.newsgrid.view.cell.ArticleCell;

/**
 * Model handling the default (standard) layout category type.
 */
public class StandardGridModel extends GridStreamModel {

    public StandardGridModel(Category category, AdPositionPlan advertConfigurator) {
        super(category, advertConfigurator);
    }

    @Override
    protected ArticleCell.Size getItemLayout(int position) {

        switch (position) {

            case 0:
                return ArticleCell.Size.BIG;

            case 1:
                return ArticleCell.Size.TALL;

            default:
                // Positions 2 and 3 close the tall cell's group, and 4 and 5 form another; from 6
                // on, each NORMAL cell stands alone.
                return position < 6 ? ArticleCell.Size.SMALL : ArticleCell.Size.NORMAL;
        }
    }
}
