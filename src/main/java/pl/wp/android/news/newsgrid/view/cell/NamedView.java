/*
 * Pairs a name with an Android view that is guaranteed non-null.
 */
package pl.wp.android.news.newsgrid.view.cell;

import android.view.View;

public class NamedView {

    private String name;
    private View view;

    /**
     * A null view throws NullPointerException, so getView never returns null; the name is not
     * checked.
     */
    public NamedView(String name, View view) {
        this.name = name;
        this.view = view;

        if(this.view == null) {
            throw new NullPointerException("View cannot be null!");
        }
    }

    public String getName() {
        return name;
    }

    public View getView() {
        return view;
    }

}
