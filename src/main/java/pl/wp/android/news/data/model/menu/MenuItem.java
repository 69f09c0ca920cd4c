/*
 * Menu entry built on a title, optionally with an icon resource, an app intent or a header flag.
 * It also has a numeric id and a main-category flag that are set later through setters.
 */
package pl.wp.android.news.data.model.menu;

public class MenuItem extends BaseMenuItem {

    private final boolean mIsHeader;

    /**
     * Boxed so that null marks an entry without an icon; only the constructors taking an icon fill
     * it.
     */
    private final Integer mIconResource;
    /**
     * Defaults to 0, like mIsMainCategory to false, until the setters run.
     */
    private long mId;
    private boolean mIsMainCategory;
    /**
     * Set only by the constructor taking a MenuAppIntent; null otherwise.
     */
    private MenuAppIntent mMenuAppIntent;

    public MenuItem(String title) {
        super(title);
        this.mIconResource = null;
        this.mIsHeader = false;
    }

    public MenuItem(String title, Integer iconResource) {
        super(title);
        this.mIconResource = iconResource;
        this.mIsHeader = false;
    }

    public MenuItem(String title, Integer iconResource, MenuAppIntent menuAppIntent) {
        super(title);
        this.mIconResource = iconResource;
        this.mIsHeader = false;

        this.mMenuAppIntent = menuAppIntent;
    }

    public MenuItem(String title, boolean isHeader) {
        super(title);
        this.mIconResource = null;
        this.mIsHeader = isHeader;
    }

    public Integer getIconResource() {
        return mIconResource;
    }

    public long getId() {
        return mId;
    }

    public MenuAppIntent getMenuAppIntent() {
        return mMenuAppIntent;
    }

    public boolean isHeader() {
        return mIsHeader;
    }

    public boolean isMainCategory() {
        return mIsMainCategory;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setIsMainCategory(boolean isMainCategory) {
        this.mIsMainCategory = isMainCategory;
    }
}
