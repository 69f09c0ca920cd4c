/*
 * Menu entry carrying only a title, kept as a type distinct from MenuItem.
 */
package pl.wp.android.news.data.model.menu;

public class MenuItemApps extends BaseMenuItem {

    public MenuItemApps(String title) {
        super(title);
    }

}
