package pl.wp.android.news.newsgrid.category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.newsgrid.items.EmptyGridListener;
import pl.wp.android.news.newsgrid.items.GridItemList;
import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;
import pl.wp.android.news.newsgrid.view.cell.AdvertCell;
import pl.wp.android.news.newsgrid.view.cell.ArticleCell;
import pl.wp.android.news.newsgrid.view.cell.FakeCell;
import pl.wp.android.news.newsgrid.view.cell.GridCell;
import pl.wp.android.news.newsgrid.view.cell.NamedView;

/**
 * Model that contains stream logic shared by all category types.
 */
public abstract class GridStreamModel {

    /**
     * Never null: a null listener becomes an EmptyGridListener, so notifications may be sent
     * before a presenter is attached.
     */
    private GridDisplay listener;
    private final List<GridItemList> groups;
    private final List<GridCell> items;
    /**
     * Flat item indices of inserted adverts. insertAdverts fills it and updateAdverts reads it.
     */
    private final List<Integer> positions;
    private List<Article> articles;
    private Category category;
    /**
     * Group index to advert view. A null value marks a slot from the ad plan that has no loaded
     * view yet.
     */
    private Map<Integer, NamedView> adverts;
    private AdPositionPlan advertConfigurator;

    public GridStreamModel(Category category, AdPositionPlan advertConfigurator) {
        this.category = category;
        this.listener = new EmptyGridListener();
        this.advertConfigurator = advertConfigurator;

        articles = new ArrayList<>();
        items = new ArrayList<>();
        groups = new ArrayList<>();
        positions = new ArrayList<>();

        adverts = new HashMap<>();
        // Must come after adverts and advertConfigurator are assigned, because resetPositions uses
        // both.
        resetPositions();
    }

    /**
     * Returns the number of the visible grid items before a specified position.
     *
     * @param position       position in question.
     * @param cellCollection grid items.
     * @return number of grid items before provided position.
     */
    private int countItemsBefore(List<GridItemList> cellCollection, int position) {
        // Sums the group sizes before position. Example: sizes [1, 2, 1] and position 2 give 3. A
        // position past the end counts every group.
        int result = 0;
        for (int i = 0; i < position && i < cellCollection.size(); i++) {
            GridItemList itemList = cellCollection.get(i);
            result += itemList.getItems().size();
        }
        return result;
    }

    /**
     * Builds a stream of fake items to represent missing data.
     */
    private void buildPlaceholderStream() {
        // Header items are added before adverts, so advert group indices count the header group
        // too.
        groups.addAll(createFakeGroups());
        addHeaderItems(groups);
        insertAdverts(groups);

        for (GridItemList itemList : groups) {
            items.addAll(itemList.getItems());
        }
    }

    /**
     * Builds a stream of visible items.
     */
    private void buildArticleStream() {
        // Extra items go in before adverts, so advert group indices count them too.
        groups.addAll(buildArticleGroups());
        addExtraItems(groups);
        insertAdverts(groups);

        for (GridItemList itemList : groups) {
            items.addAll(itemList.getItems());
        }
    }

    /**
     * Clears all position data.
     * <p>
     * To be used before refilling the positions.
     */
    private void resetPositions() {
        adverts.clear();
        fillPositions();
    }

    /**
     * Fills the adverts' positions' data.
     * <p>
     * This is used to initialize the empty positions' data.
     */
    private void fillPositions() {
        // Only the plan's offsets for 0 are used. Each one starts as an empty slot.
        for (Integer position : advertConfigurator.offsetsFor(0)) {
            adverts.put(position, null);
        }
    }

    /**
     * Gets list of articles.
     * <p>
     * Used to retrieve a list of article data that is being displayed in the stream.
     *
     * @return list of articles being displayed in the stream.
     */
    public List<Article> getArticles() {
        return articles;
    }

    /**
     * Retrieves the appropriate type of view cell to use given its position in the list.
     *
     * @param position the position of the view cell.
     * @return type of view cell to use for the given position.
     */
    protected abstract ArticleCell.Size getItemLayout(int position);

    /**
     * Hook method for adding items to the placeholder stream.
     *
     * @param groups main layout groups.
     */
    protected void addHeaderItems(List<GridItemList> groups) {
        // ignored by default
    }

    /**
     * Sets presenter's listener to the passed instance.
     *
     * @param listener new listener for the presenter.
     */
    public void setListener(GridDisplay listener) {
        if (listener == null) {
            this.listener = new EmptyGridListener();
        } else {
            this.listener = listener;
        }
    }

    /**
     * Creates a placeholder list of cells.
     * <p>
     * Used to populate the view with empty cells in order to mock
     * an empty view.
     *
     * @return placeholder list of cells.
     */
    protected List<GridItemList> createFakeGroups() {

        List<GridItemList> result = new ArrayList<>();
        GridItemList currentGroup = null;
        int added = 0;
        // Always 20 placeholders, using the same getItemLayout as real articles so the first 20
        // positions keep their layout.
        for (int i = 0; i < 20; i++) {

            GridCell cell = new FakeCell(getItemLayout(i));
            switch (cell.getType()) {

                case ARTICLE_BIG_FAKE:
                case ARTICLE_WIDE_FAKE:
                case ARTICLE_NORMAL_FAKE:
                    result.add(new GridItemList(cell));
                    break;

                case ARTICLE_TALL_FAKE:
                    // A TALL cell opens or joins a group that the next two SMALL cells close.
                    // added counts only SMALL cells.
                    if (currentGroup == null) {
                        currentGroup = new GridItemList();
                    }
                    currentGroup.addItem(cell);
                    // don't reset the added flag
                    break;

                case ARTICLE_SMALL_FAKE:
                    if (added == 0) {
                        if (currentGroup == null) {
                            currentGroup = new GridItemList();
                        }
                        currentGroup.addItem(cell);
                        added++;
                    } else {
                        currentGroup.addItem(cell);
                        result.add(currentGroup);
                        currentGroup = null;
                        added = 0;
                    }
                    break;
            }
        }
        return result;
    }

    /**
     * Hook method for adding items to the stream built from articles.
     *
     * @param groups main layout groups.
     */
    protected void addExtraItems(List<GridItemList> groups) {
        // ignored by default.
    }

    /**
     * Loads the header, content and ad elements of the stream.
     */
    public void refresh() {
        rebuildGroups();
        notifyStreamChanged();
    }

    /**
     * Inserts the adverts into the stream.
     *
     * @param groups main layout groups.
     */
    protected void insertAdverts(List<GridItemList> groups) {
        // Adverts are inserted in ascending key order into the list that already holds the earlier
        // ones, so each key is an index in the final group list. Example: with keys 2 and 5, the
        // first advert shifts later groups by one and the second lands at index 5.
        List<Integer> indices = new ArrayList<>(adverts.keySet());
        Collections.sort(indices);

        for (Integer index : indices) {
            // Keys below 0, or at or past the current group count, are skipped.
            if (index >= 0 && index < groups.size()) {

                // The flat index is taken before insertion, so it equals the advert's own position
                // in items.
                positions.add(countItemsBefore(groups, index));

                // The view may be null for a slot that has not been filled.
                AdvertCell cell = new AdvertCell(adverts.get(index));
                GridItemList item = new GridItemList(cell);

                groups.add(index, item);
            }
        }
    }

    /**
     * Loads the contents of the stream.
     * <p>
     * This includes all layout levels that represent headers, content and ads.
     */
    protected void rebuildGroups() {
        // Rebuilt from scratch each time. The same items list object is handed to onStreamUpdated
        // on every change.
        items.clear();
        groups.clear();
        positions.clear();

        // if list is empty, these are the loading placeholders
        boolean isEmpty = articles == null || articles.isEmpty();
        if (isEmpty) {
            buildPlaceholderStream();
        } else {
            buildArticleStream();
        }
    }

    /**
     * Refreshes the content stream with the given data
     *
     * @param articles new list of articles.
     */
    public void setArticles(List<Article> articles) {
        this.articles = articles;
        rebuildGroups();
        notifyStreamChanged();
    }

    /**
     * Retrieves and processes the items in the list.
     *
     * @return list representing the items in the stream.
     */
    protected List<GridItemList> buildArticleGroups() {

        List<GridItemList> result = new ArrayList<>();
        GridItemList currentGroup = null;
        int added = 0;

        for (int i = 0; i < articles.size(); i++) {
            Article article = articles.get(i);
            // Example in StandardGridModel: positions 1–3 give one group [TALL, SMALL, SMALL], and
            // positions 4–5 give a pair [SMALL, SMALL].
            ArticleCell cell = new ArticleCell(article, category, getItemLayout(i));

            switch (cell.getType()) {

                case ARTICLE_BIG:
                case ARTICLE_WIDE:
                case ARTICLE_NORMAL:
                    result.add(new GridItemList(cell));
                    break;

                case ARTICLE_TALL:
                    if (currentGroup == null) {
                        currentGroup = new GridItemList();
                    }
                    currentGroup.addItem(cell);
                    // don't reset the added flag
                    break;

                case ARTICLE_SMALL:
                    if (added == 0) {
                        if (currentGroup == null) {
                            currentGroup = new GridItemList();
                        }
                        currentGroup.addItem(cell);
                        added++;
                    } else {
                        currentGroup.addItem(cell);
                        result.add(currentGroup);
                        currentGroup = null;
                        added = 0;
                    }
                    break;
            }
        }
        // A group left open by trailing TALL or SMALL cells is still added, so no article is
        // dropped. Example: three articles give [BIG] and [TALL, SMALL].
        if (currentGroup != null) {
            result.add(currentGroup);
        }
        return result;
    }

    /**
     * Loads ads into the already-built stream.
     *
     * @param streamPositions positions of adverts in the stream.
     */
    protected void updateAdverts(List<Integer> streamPositions) {
        Map<Integer, GridCell> adverts = new HashMap<>();
        for (Integer position : streamPositions) {
            // Positions past the current items are skipped. The listener is called only when at
            // least one cell was found.
            if (position < items.size()) {
                adverts.put(position, items.get(position));
            }
        }
        if (!adverts.isEmpty()) {
            listener.onAdvertsLoaded(adverts);
        }
    }

    /**
     * Notifies the listener of the new stream.
     */
    protected void notifyStreamChanged() {
        listener.onStreamUpdated(items);
    }

    /**
     * Loads ads into the stream.
     *
     * @param views ads to be loaded.
     */
    public void setAdverts(List<NamedView> views) {
        // All slots are cleared and refilled from the plan before views are placed. Two views with
        // the same offset leave only the later one.
        resetPositions();
        for (NamedView view : views) {
            int position = advertConfigurator.offsetFor(view.getName(), 0);
            adverts.put(position, view);
        }
        // With no articles yet only the slots are stored. They appear on the next rebuild.
        if (articles.size() > 0) {
            // Does not call notifyStreamChanged; the listener hears only onAdvertsLoaded.
            rebuildGroups();
            updateAdverts(positions);
        }
    }

    /**
     * Interface between the stream model and the presenter.
     */
    public interface GridDisplay {
        /**
         * Notifies the presenter that the adverts have been loaded.
         *
         * @param advertMap new adverts.
         */
        void onAdvertsLoaded(Map<Integer, GridCell> advertMap);

        /**
         * Notifies the presenter that the stream has been updated.
         *
         * @param streamObjects objects to be used to build the stream.
         */
        void onStreamUpdated(List<GridCell> streamObjects);
    }
}
