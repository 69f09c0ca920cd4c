/*
 * Shows the finance items of one category. newInstance stores a position, and onCreateView turns
 * it into an ECategoryFinances value and asks the data manager for items grouped by key. getItems
 * filters groupedItems by the current query, then emits a header layout cell, a FinanceHeaderCell
 * for each group with a non-empty key, and one cell per item with optional letter separators. When
 * the category allows searching, onCreateOptionsMenu wires a search view that stores each typed
 * text uppercased and refreshes the list. category is set in onCreateView, and every method that
 * reads it depends on that step having run.
 */
package pl.wp.android.news.fragment.finances;

import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.R;
import pl.wp.android.news.cell.FinanceHeaderCell;
import pl.wp.android.news.cell.FinanceUniversalCell;
import pl.wp.android.news.cell.LetterSeparatorCell;
import pl.wp.android.news.data.model.ECategoryFinances;
import pl.wp.android.news.data.model.finance.FinanceItem;
import pl.wp.android.news.fragment.base.StateBindingFragment;
import pl.wp.android.tools.components.CellProvider;
import pl.wp.android.tools.components.XdList;
import pl.wp.android.tools.components.cell.Cell;
import pl.wp.android.tools.components.cell.LayoutCell;
import pl.wp.android.tools.core.ResultCallback;

import pocketknife.BindArgument;

/**
 * Lists the finance items of one category, grouped by key and filtered by the search query. The
 * list pulls its rows from getItems.
 */
public class FragmentFinances extends StateBindingFragment implements CellProvider {

    /**
     * Filled by the bundle adapter and used as an index into ECategoryFinances.values(), so it
     * must lie within that enum's range or onCreateView throws ArrayIndexOutOfBoundsException.
     */
    @BindArgument("BUNDLE_POSITION")
    int mPosition;
    /**
     * Starts as an empty TreeMap, and each load result replaces it outright; filterItemsByQuery
     * copies the kept groups into a new TreeMap, so getItems always sees the keys in ascending
     * order.
     */
    private Map<String, List<FinanceItem>> groupedItems = new TreeMap<>();
    private ECategoryFinances category;

    private XdList list;
    private SearchView searchView;
    /**
     * Null until the search view reports text. It is kept uppercased to match the uppercased names
     * in filterItemsByQuery, and an empty string keeps every item because contains("") is true.
     */
    private String query;

    /**
     * Returns the current item's first letter when there is no previous item or the letter
     * changes, and null otherwise. For names Euro, Eur2, Dollar it returns 'E', null, 'D'. A null
     * current item yields null.
     */
    private Character findSectionLetter(FinanceItem previousItem, FinanceItem currentItem) {
        Character result = null;
        if (currentItem != null) {
            Character begin = currentItem.getNameFirstLetter();
            if (previousItem == null) {
                result = begin;
            } else if (!previousItem.getNameFirstLetter().equals(begin)) {
                result = begin;
            }
        }
        return result;
    }


    /**
     * setRetainInstance(true) keeps this object across configuration changes, so query and
     * groupedItems survive while the views and menu are rebuilt.
     */
    public static FragmentFinances newInstance(int position) {
        FragmentFinances finances = new FragmentFinances();
        finances.setHasOptionsMenu(true);
        finances.setRetainInstance(true);
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_POSITION", position);
        finances.setArguments(bundle);
        return finances;
    }

    /**
     * Returns true when there is no search view and false otherwise. It writes a non-empty stored
     * query back into the view without submitting it and expands the view before attaching the
     * listener, so this listener does not see that restored text.
     */
    private boolean setupSearchView() {
        if (searchView == null) {
            return true;
        }

        if (query != null && !query.isEmpty()) {
            searchView.setQuery(query, false);
            searchView.setIconified(false);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Uppercasing matches the uppercased names compared in filterItemsByQuery, which
                // makes the search case-insensitive; returning false leaves SearchView's own
                // handling in place.
                FragmentFinances.this.query = query.toUpperCase();
                list.refresh();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke re-filters by refreshing the list; the text is uppercased for the
                // same case-insensitive match.
                FragmentFinances.this.query = newText.toUpperCase();
                list.refresh();
                return false;
            }
        });

        return false;
    }

    /**
     * Keeps each item whose uppercased name contains the query and drops groups left empty. A null
     * query keeps everything. Example: group X holding Euro and Dollar with query EU gives group X
     * holding only Euro, and a group with no match disappears along with its header.
     */
    private Map<String, List<FinanceItem>> filterItemsByQuery() {
        Map<String, List<FinanceItem>> items = new TreeMap<String, List<FinanceItem>>();

        for (Map.Entry<String, List<FinanceItem>> group : groupedItems.entrySet()) {
            ArrayList<FinanceItem> groupList = new ArrayList<>();

            for (FinanceItem item : group.getValue()) {
                if (query == null || item.getName().toUpperCase().contains(query)) {
                    groupList.add(item);
                }
            }

            // Skipping empty groups stops getItems from drawing a header with nothing under it.
            if (groupList.size() > 0) {
                items.put(group.getKey(), groupList);
            }
        }

        return items;
    }

    /**
     * Builds the cells for one group. Because previousFinanceItem starts as null on each call, the
     * first item of every group gets a separator when separators are enabled. A letter that
     * returns after a different one gets a second separator.
     */
    ArrayList<Cell> buildFinanceCells(List<FinanceItem> items) {
        ArrayList<Cell> cells = new ArrayList<>();
        FinanceItem previousFinanceItem = null;

        for (FinanceItem item : items) {
            if (isLetterSeparatorEnabled()) {
                Character separator = findSectionLetter(previousFinanceItem, item);
                if (separator != null) {
                    cells.add(new LetterSeparatorCell(separator.toString()));
                }
            }

            FinanceUniversalCell cell = new FinanceUniversalCell(item);

            cells.add(cell);
            previousFinanceItem = item;
        }

        return cells;
    }

    @Override
    public void onEvent(Enum event, Object data) {
    }

    /**
     * The callback replaces groupedItems with the result and refreshes the list; useCache is
     * passed through to the data manager unchanged. category must already be set.
     */
    protected void loadItems(boolean useCache) {
        ResultCallback<Map<String, List<FinanceItem>>> callback = new ResultCallback<Map<String, List<FinanceItem>>>() {
            @Override
            public void onResult(long requestId, Map<String, List<FinanceItem>> result, boolean downloaded) {
                groupedItems = result;
                list.refresh();
            }
        };
        ApplicationWPNewsy.getDataManager().getFinances(callback, category.getId(), category.getQueryName(), useCache);
    }

    /**
     * Reads category, which onCreateView sets, so calling this before that throws
     * NullPointerException.
     */
    protected boolean isSearchAllowed() {
        return category.isSearchable();
    }

    /**
     * Also depends on category, set in onCreateView.
     */
    protected boolean isLetterSeparatorEnabled() {
        return category.isLetterSeparator();
    }

    @Override
    public EnumSet getInterests() {
        return null;
    }

    @Override
    public ArrayList<Cell> getItems() {

        // The header layout cell always comes first, even when no items are loaded or none match
        // the query.
        ArrayList<Cell> cells = new ArrayList<Cell>();

        LayoutCell layoutCell = new LayoutCell(R.layout.cell_finances_header);
        cells.add(layoutCell);

        for (Map.Entry<String, List<FinanceItem>> group : filterItemsByQuery().entrySet()) {

            // A group under an empty key gets no header, so its items follow straight after the
            // previous group's items.
            if (!group.getKey().isEmpty()) {
                cells.add(new FinanceHeaderCell(group.getKey()));
            }

            cells.addAll(buildFinanceCells(group.getValue()));
        }

        return cells;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_fragment_finances, menu);
        MenuItem itemCategory = menu.findItem(R.id.action_search);
        // Reset so that a menu without a search item, or a category that cannot be searched,
        // leaves no old view for setupSearchView or setUserVisibleHint.
        searchView = null;
        if (itemCategory != null) {
            if (!isSearchAllowed()) {
                itemCategory.setVisible(false);
            } else {
                searchView = (SearchView) itemCategory.getActionView();
                searchView.setOnSearchClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                setupSearchView();
            }
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        setHasOptionsMenu(true);
        View view = layoutInflater.inflate(R.layout.fragment_finances, viewGroup, false);
        list = (XdList) view.findViewById(R.id.fragment_finances_xdlist);
        list.init(layoutInflater, this);
        list.setDividerHeight(0);

        // Choose a category
        category = ECategoryFinances.values()[mPosition];

        // Refreshes before any data arrives, so at first the list shows the header cell plus
        // whatever groupedItems already held.
        list.refresh();

        // Begin loading data
        loadItems(true);

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && searchView != null) {
            // Drop the search focus when the page is hidden
            searchView.clearFocus();
        }
    }
}
