/*
 * Lays out the sport category's grid: position 0 is BIG, 1 is TALL, 2 to 11 are SMALL and 12
 * onward are NORMAL. A placeholder currency cell goes in as the second group, and each rebuild
 * puts a sport cell at index 1 when there are at least two groups.
 */
package pl.wp.android.news.newsgrid.category;

import java.util.List;

import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.newsgrid.items.GridItemList;
import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;
import pl.wp.android.news.newsgrid.view.cell.ArticleCell.Size;
import pl.wp.android.news.newsgrid.view.cell.FakeCurrencyCell;
import pl.wp.android.news.newsgrid.view.cell.SportCell;

import static pl.wp.android.news.newsgrid.view.cell.ArticleCell.Size.BIG;
import static pl.wp.android.news.newsgrid.view.cell.ArticleCell.Size.NORMAL;
import static pl.wp.android.news.newsgrid.view.cell.ArticleCell.Size.SMALL;
import static pl.wp.android.news.newsgrid.view.cell.ArticleCell.Size.TALL;

public class SportGridBuilder extends GridStreamModel {

    public SportGridBuilder(Category category, AdPositionPlan plan) {
        super(category, plan);
    }

    @Override
    protected Size getItemLayout(int position) {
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

    @Override
    protected void addHeaderItems(List<GridItemList> list) {

        FakeCurrencyCell currencyCell = new FakeCurrencyCell();
        // Index 1 needs at least one group already in the list; on an empty list, add throws
        // IndexOutOfBoundsException.
        list.add(1, new GridItemList(currencyCell));
    }

    @Override
    protected void addExtraItems(List<GridItemList> list) {
        SportCell sportCell = new SportCell();
        // With only one group, the sport cell is left out rather than appended.
        if (list.size() > 1) {
            list.add(1, new GridItemList(sportCell));
        }
    }
}
