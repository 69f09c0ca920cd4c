/*
 * Builds a side-menu row from a MenuItem stored as the cell data: the constructor queues the title
 * and either the icon or a hidden image slot, and getLayoutId picks the header, selected or plain
 * layout from the header flag and the selected field. setSelected only changes that field, so it
 * takes effect the next time getLayoutId is read.
 */
package pl.wp.android.news.cells.menu;

import android.annotation.SuppressLint;
import android.view.View;

import pl.wp.android.news.R;
import pl.wp.android.news.data.model.menu.MenuItem;
import pl.wp.android.tools.components.cell.BaseCell;
import pl.wp.android.tools.components.element.GroupElement;
import pl.wp.android.tools.components.element.ImageElement;
import pl.wp.android.tools.components.element.TextElement;

@SuppressWarnings("WeakerAccess")
public class MenuItemCell extends BaseCell {
    protected boolean selected;

    @SuppressLint("ResourceAsColor")
    public MenuItemCell(boolean selected, MenuItem menuItem) {
        setData(menuItem);
        this.selected = selected;
        // Headers get a crimson title and are reset to unselected; getLayoutId also checks
        // isHeader before selected, so a header never uses the selected layout.
        if (getMenuItem().isHeader()) {
            addElements(new TextElement(R.id.cell_menu_item_text_title, getMenuItem().getTitle()).setTextColorResId(R.color.red_ku_crimson));
            this.selected = false;
        } else {
            addElements(new TextElement(R.id.cell_menu_item_text_title, getMenuItem().getTitle()).setTextColorResId(R.color.black));
        }

        addElements(new TextElement(R.id.cell_menu_item_text_title, getMenuItem().getTitle()));
        if (getMenuItem().getIconResource() != null) {
            addElements(new ImageElement(R.id.cell_image, getMenuItem().getIconResource()).setVisibility(View.VISIBLE));
        } else {
            // With no icon, a group element sets the image view to GONE so it takes no layout
            // space.
            addElements(new GroupElement(R.id.cell_image, View.GONE));
        }
    }

    @Override
    public int getLayoutId() {
        return getMenuItem().isHeader() ? R.layout.cell_menu_item_header :
                selected ? R.layout.cell_menu_item_selected : R.layout.cell_menu_item;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The cast holds because the constructor stores a MenuItem as the data.
     */
    public MenuItem getMenuItem() {
        return (MenuItem) super.getData();
    }

    @Override
    public Object getData() {
        return getMenuItem();
    }
}
