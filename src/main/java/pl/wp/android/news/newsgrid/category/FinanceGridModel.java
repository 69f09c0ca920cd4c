package pl.wp.android.news.newsgrid.category;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.data.model.finance.FinanceItem;
import pl.wp.android.news.newsgrid.items.GridItemList;
import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;
import pl.wp.android.news.newsgrid.view.cell.ArticleCell;
import pl.wp.android.news.newsgrid.view.cell.CurrencyCell;
import pl.wp.android.news.newsgrid.view.cell.FakeCurrencyCell;
import pl.wp.android.news.newsgrid.view.cell.GridCell;

/**
 * Model that contains logic and data specific to the finance category.
 */
public class FinanceGridModel extends GridStreamModel {

    /**
     * A set, so equal items are kept once. Replacement relies on FinanceItem's equals and
     * hashCode.
     */
    private Set<FinanceItem> financeItems = new HashSet<>();

    public FinanceGridModel(Category category, AdPositionPlan advertConfigurator) {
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
                // 0 is BIG, 1 is TALL, 2 to 5 are SMALL, and 6 onward NORMAL.
                return position < 6 ? ArticleCell.Size.SMALL : ArticleCell.Size.NORMAL;
        }
    }

    @Override
    protected void addHeaderItems(List<GridItemList> groups) {
        GridCell cell = new FakeCurrencyCell();
        GridItemList item = new GridItemList(cell);
        // The placeholder currency box goes at group index 1, after the first BIG group. It is
        // added before adverts, so advert offsets count it.
        groups.add(1, item);
    }

    /**
     * Inserts a currency box into the list if it's complete i.e. contains all items.
     *
     * @param groups list of data.
     */
    @Override
    protected void addExtraItems(List<GridItemList> groups) {
        // The box is shown only with exactly three items. Their order follows HashSet iteration.
        if (financeItems.size() == 3) {
            GridCell cell = new CurrencyCell(new ArrayList<>(financeItems));
            // Skipped when the articles form a single group, for example one article.
            if (groups.size() > 1) {
                groups.add(1, new GridItemList(cell));
            }
        }
    }

    /**
     * Adds one or more currency items to the model.
     * <p>
     * If the given item already exists, it is replaced.
     *
     * @param items items representing currencies.
     */
    public void addFinanceItems(List<FinanceItem> items) {
        for (FinanceItem item : items) {
            // Removing first makes the new equal item replace the stored one. HashSet.add alone
            // would keep the old instance.
            financeItems.remove(item);
            financeItems.add(item);
        }
        // Without articles only the set changes, and the box appears on the next rebuild.
        if (getArticles().size() > 0) {
            rebuildGroups();
            notifyStreamChanged();
        }
    }
}
