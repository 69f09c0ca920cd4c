/*
 * Builds the navigation menu as a list of cells. Category entries come from the Category enum,
 * followed by fixed sections of links, app shortcuts and info pages, and a push-notification
 * toggle when the host is ActivityNewsGrid. A click clears every selection mark, sends app cells
 * to openAppItem and other menu cells to onMenuItemClick, then refreshes the list. Choosing a
 * category is reported to the host activity through CategoryListener. MENU_ITEM_UPDATE events
 * select a row by its adapter index.
 */
package pl.wp.android.news.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;

import pl.melnolia.saggitarius.statistics.AnalyticsHelper;
import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.R;
import pl.wp.android.news.activity.ActivityVideostar;
import pl.wp.android.news.activity.ActivityWebView;
import pl.wp.android.news.activity.weather.ActivityWeatherMain;
import pl.wp.android.news.cells.menu.MenuAppCell;
import pl.wp.android.news.cells.menu.MenuItemCell;
import pl.wp.android.news.cells.menu.PushCell;
import pl.wp.android.news.cells.menu.SpaceCell;
import pl.wp.android.news.data.WeatherDataRepository;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.data.model.menu.BaseMenuItem;
import pl.wp.android.news.data.model.menu.MenuAppIntent;
import pl.wp.android.news.data.model.menu.MenuItem;
import pl.wp.android.news.newsgrid.ActivityNewsGrid;
import pl.wp.android.tools.components.CellProvider;
import pl.wp.android.tools.components.XdList;
import pl.wp.android.tools.components.cell.Cell;
import pl.wp.android.tools.components.fragment.BaseFragment;

public class MenuFragment extends BaseFragment implements AdapterView.OnItemClickListener, CellProvider {

    public static final String TAG = MenuFragment.class.getSimpleName();

    /**
     * The host activity must implement this: onCreateView casts getActivity() to it, which throws
     * ClassCastException for any other host.
     */
    public interface CategoryListener {

        void onCategorySelected(long categoryId);
    }

    /**
     * Marked as a main category, which is what the click and selection code test to treat a row as
     * a selectable category.
     */
    private static MenuItem createCategoryItem(String name, long categoryId) {
        MenuItem item = new MenuItem(name);

        item.setId(categoryId);
        item.setIsMainCategory(true);

        return item;
    }

    /**
     * Because of the "? super" bound, reads return Object, so buildMenu casts every entry to
     * MenuItem.
     */
    private ArrayList<? super BaseMenuItem> menuItems = new ArrayList<BaseMenuItem>();
    private ArrayList<Cell> adapterItems;
    private XdList list;
    private CategoryListener listener;

    private void buildMenu() {
        // Built again with each new view, so the previous entries go first.
        menuItems.clear();
        addMenuItems(ApplicationWPNewsy.getDataManager().getMenuAppIntents());

        adapterItems = new ArrayList<Cell>();

        // Before every header except a first-row one, a SpaceCell is added, so adapter positions
        // after the first header run ahead of menuItems indexes. The categories come first and
        // have no spacer before them, so adapter position i still holds the category with id i.
        for (int i = 0; i < menuItems.size(); i++) {
            MenuItem item = (MenuItem) menuItems.get(i);

            if (i > 0) {
                if (item.isHeader())
                    adapterItems.add(new SpaceCell());
            }

            // Items carrying an app intent become MenuAppCell and are routed to openAppItem on
            // click; all others become MenuItemCell.
            if (item.getMenuAppIntent() == null)
                adapterItems.add(new MenuItemCell(false, item));
            else
                adapterItems.add(new MenuAppCell(item));
        }

        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // The analytics event is sent on every toggle, whatever the host activity is.
                AnalyticsHelper.analSendEvent("powiadomienia", "");

                if (getActivity() instanceof ActivityNewsGrid)
                    if (isChecked)
                        ((ActivityNewsGrid) getActivity()).startSession();
                    else
                        ((ActivityNewsGrid) getActivity()).endSession();
            }
        };

        // The push toggle goes last and only under ActivityNewsGrid, with its initial state taken
        // from the session.
        if (getActivity() instanceof ActivityNewsGrid) {
            boolean isSessionActive = ((ActivityNewsGrid) getActivity()).isSessionActive();
            adapterItems.add(new PushCell(listener, isSessionActive));
        }
    }

    /**
     * index is an adapter position and must point at a MenuItemCell; other cell types fail the
     * cast. Only a non-header main category is marked after all marks are cleared.
     */
    private void selectCategory(int index) {
        for (Cell cell : adapterItems)
            if (cell instanceof MenuItemCell) ((MenuItemCell) cell).setSelected(false);

        MenuItemCell cell = (MenuItemCell) adapterItems.get(index);
        MenuItem item = cell.getMenuItem();

        if (!item.isHeader() && item.isMainCategory()) {
            cell.setSelected(true);
        }

        list.refresh();
    }

    /**
     * Launches the app's own intent; when no activity handles it, or the intent is null, the store
     * page for the package opens instead. Analytics records "open" or "store" to match.
     */
    private void openAppItem(Object data) {
        MenuAppCell menu = (MenuAppCell) data;

        Intent intent = menu.getIntent();

        if (intent != null) {
            try {
                getActivity().startActivity(intent);

                sendAnalyticsEvent(menu.getMenuItem().getTitle(), "open");
            } catch (ActivityNotFoundException e) {
                getActivity().startActivity(new Intent(

                Intent.ACTION_VIEW, Uri.parse("market://details?id=" + menu.getPackageName())));

                sendAnalyticsEvent(menu.getMenuItem().getTitle(), "store");
            }
        } else {
            getActivity().startActivity(new Intent(

            Intent.ACTION_VIEW, Uri.parse("market://details?id=" + menu.getPackageName())));

            sendAnalyticsEvent(menu.getMenuItem().getTitle(), "store");
        }
    }

    private void sendAnalyticsEvent(String title, String suffix) {
        // Underscores are stripped and the title is lowercased before matching. For example,
        // "Money.pl" becomes "money.pl" and is sent, and "WP SportoweFakty" is sent as
        // "wp sport". Titles that match none of the three names send nothing.
        String title2 = title.replaceAll("_", "").toLowerCase();
        if (title2.equals("wp sportowefakty")) title2 = "wp sport";

        final String[] packageName = new String[] {
                "wp sport", "program tv", "money.pl"
        };

        if (Arrays.asList(packageName).contains(title2))
            AnalyticsHelper.analSendEvent(title2, suffix);
    }

    // ===============================
    // MenuFragment categories
    // ===============================

    private void addMenuItems(MenuAppIntent intent[]) {
        // This local list shadows the field. The items are built here and then appended to the
        // field. intent must hold at least three entries, because indexes 0, 1 and 2 feed the
        // three app shortcuts.
        ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();

        // Ids are enum positions, so the first Category gets id 0.
        for (int i = 0; i < Category.values().length; i++)
            menuItems.add(createCategoryItem(Category.values()[i].getName(), i));

        // "Program TV" appears twice. The plain entry opens ActivityVideostar through
        // onMenuItemClick, while the one with intent[1] becomes a MenuAppCell and goes to
        // openAppItem.
        menuItems.addAll(Arrays.asList(

        new MenuItem("Dla Ciebie", true),

        new MenuItem("Poczta", R.drawable.ico_mail),

        new MenuItem("Program TV", R.drawable.ico_videostar),
                new MenuItem("Pogoda", R.drawable.ico_weather),

                new MenuItem("Aplikacje", true),

                new MenuItem("WP SportoweFakty", R.drawable.ico_wp_sport, intent[0]),

                new MenuItem("Program TV", R.drawable.ico_wp_tv, intent[1]),

                new MenuItem("Money.pl", R.drawable.ico_imoney, intent[2]),

                new MenuItem("Inne", true),

                new MenuItem("Regulamin"),

                new MenuItem("Polityka prywatności"),

                new MenuItem("Wyślij opinię o aplikacji")));

        this.menuItems.addAll(menuItems);
    }

    /**
     * Main categories notify the listener and stay marked. Every other item is dispatched by its
     * title, so a title changed in addMenuItems needs the same change in its case. Headers and
     * unmatched titles do nothing.
     */
    private void onMenuItemClick(Object data) {
        MenuItemCell cell = (MenuItemCell) data;
        MenuItem menuItem = cell.getMenuItem();

        if (!menuItem.isHeader() && menuItem.isMainCategory()) {
            listener.onCategorySelected(menuItem.getId());

            cell.setSelected(true);
        } else {

            switch (menuItem.getTitle()) {

                case "Poczta":
                    Uri uri = Uri.parse(getActivity().getString(R.string.STR_POCZTA_URL));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    // Mail opens only when some activity can resolve the URL; otherwise the tap
                    // has no effect.
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                    break;

                case "Program TV":
                    startActivity(new Intent(getActivity(), ActivityVideostar.class));
                    break;
                case "Pogoda":
                    startActivity(new Intent(getActivity(), ActivityWeatherMain.class));
                    // Of the non-category entries, only the weather entry keeps its row marked
                    // after the click.
                    cell.setSelected(true);
                    break;

                case "Regulamin":
                    ActivityWebView.start(
                            getActivity(),
                            getActivity().getString(R.string.STR_REGULAMIN),
                            getActivity().getString(R.string.STR_REGULAMIN_URL),
                            false);
                    // Called right after the start, so the slide animations apply to that activity
                    // change.
                    getActivity().overridePendingTransition(R.anim.anim_translation_in,
                            R.anim.anim_translation_out);

                    AnalyticsHelper.analSendEvent("regulamin", "menu");

                    AnalyticsHelper.analSendScreenName(7, "inne");
                    log.info("Gemius: send PARTIAL inne");
                    break;

                case "Polityka prywatności":
                    ActivityWebView.start(
                            getActivity(),
                            getActivity().getString(R.string.STR_POLITYKA_PRYWATNOSCI),
                            getActivity().getString(R.string.STR_POLITYKA_PRYWATNOSCI_URL),
                            false);
                    getActivity().overridePendingTransition(R.anim.anim_translation_in,
                            R.anim.anim_translation_out);

                    AnalyticsHelper.analSendEvent("polityka", "menu");

                    AnalyticsHelper.analSendScreenName(7, "inne");
                    log.info("Gemius: send PARTIAL inne");
                    break;

                case "Wyślij opinię o aplikacji":
                    // Opens the store listing for this app's own package.
                    getActivity().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                    + getActivity().getPackageName())));

                    AnalyticsHelper.analSendEvent("opinie", "menu");

                    AnalyticsHelper.analSendScreenName(7, "inne");
                    log.info("Gemius: send PARTIAL inne");
                    break;
            }
        }
    }

    @Override
    public void onEvent(Enum eventType, Object data) {
        // Events of other enum types are ignored; for MENU_ITEM_UPDATE the data must be an Integer
        // adapter position.
        if (eventType instanceof WeatherDataRepository.EventType) {
            WeatherDataRepository.EventType type = (WeatherDataRepository.EventType) eventType;

            switch (type) {
                case MENU_ITEM_UPDATE:
                    selectCategory((Integer) data);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public EnumSet getInterests() {
        return EnumSet.of(WeatherDataRepository.EventType.MENU_ITEM_UPDATE);
    }

    // ===============================
    // MenuFragment
    // ===============================

    @Override
    public ArrayList<Cell> getItems() {
        // Holds the cells built by the last buildMenu, so it is null until onCreateView has run.
        return adapterItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_menu, container, false);

        // Below API 21 the placeholder for the system bar is hidden.
        if (Build.VERSION.SDK_INT < 21) {
            view.findViewById(R.id.fake_systemBar).setVisibility(View.GONE);
        }

        // Runs before list.init(inflater, this), so adapterItems is filled when this fragment is
        // handed to the list as its CellProvider.
        buildMenu();

        list = (XdList) view.findViewById(R.id.layout_fragment_list_menu_list);
        list.init(inflater, this);
        list.refresh();
        list.setDivider(null);
        list.setOnItemClickListener(this);

        listener = (CategoryListener) getActivity();

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,

    long id) {
        // Every click clears all marks first. For example, tapping a terms page leaves no row
        // marked.
        for (Cell cell : adapterItems)
            if (cell instanceof MenuItemCell) {
                ((MenuItemCell) cell).setSelected(false);
            }

        Object object = adapterView.getAdapter().getItem(position);

        // Cells of neither type, such as spacers, are ignored apart from the refresh.
        if (object instanceof MenuAppCell) openAppItem(object);
        else if (object instanceof MenuItemCell) onMenuItemClick(object);

        list.refresh();
    }
}
