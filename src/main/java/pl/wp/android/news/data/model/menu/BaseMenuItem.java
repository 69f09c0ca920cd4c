/*
 * Base for menu entries, holding a title that subclasses can reach directly.
 */
package pl.wp.android.news.data.model.menu;

public class BaseMenuItem {
    protected String mTitle;

    public BaseMenuItem(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getTitle() {
        return mTitle;
    }
}
