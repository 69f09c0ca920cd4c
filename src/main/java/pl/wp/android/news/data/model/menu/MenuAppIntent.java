/*
 * Pairs a numeric id and a package name with an Android Intent. All three are set once in the
 * constructor and then only read.
 */
package pl.wp.android.news.data.model.menu;

import android.content.Intent;

public class MenuAppIntent {

    private int mId;
    private Intent mIntent;
    private String mPackageName;

    public MenuAppIntent(int id, String packageName, Intent intent) {
        this.mId = id;
        this.mPackageName = packageName;
        this.mIntent = intent;
    }

    public int getId() {
        return mId;
    }

    public Intent getIntent() {
        return mIntent;
    }

    public String getPackageName() {
        return mPackageName;
    }
}
