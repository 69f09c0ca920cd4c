/*
 * Builds a menu row for a linked app: it reuses MenuItemCell's title and icon as an unselected
 * item, then adds a colored subtitle chosen by whether the item has an intent that launches the
 * app; getIntent and getPackageName read the same MenuAppIntent.
 */
package pl.wp.android.news.cells.menu;

import android.content.Intent;

import pl.wp.android.news.R;
import pl.wp.android.news.data.model.menu.MenuItem;
import pl.wp.android.tools.components.element.TextElement;

public class MenuAppCell extends MenuItemCell {

    public MenuAppCell(MenuItem menuItem) {
        super(false, menuItem);
        setSubtitle();
    }

    private void setSubtitle() {
        // A non-null intent gets the green "otwórz" label, otherwise the row gets the blue
        // "pobierz" label.
        if (getMenuItem().getMenuAppIntent().getIntent() != null) {
            addElements(new TextElement(R.id.cell_menu_item_text_subtitle, "otwórz", true, R.color.green_apple));
        } else {
            addElements(new TextElement(R.id.cell_menu_item_text_subtitle, "pobierz", true, R.color.blue_mariner));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_menu_item_apps;
    }

    public Intent getIntent() {
        return getMenuItem().getMenuAppIntent().getIntent();
    }

    public String getPackageName() {
        return getMenuItem().getMenuAppIntent().getPackageName();
    }
}
