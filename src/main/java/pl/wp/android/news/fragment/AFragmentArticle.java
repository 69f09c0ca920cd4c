package pl.wp.android.news.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import pl.wp.android.news.data.model.Article;

import pocketknife.BindArgument;
import pocketknife.NotRequired;
import pocketknife.PocketKnife;

/**
 * Base for article pages. Category and article id are required arguments. The Article itself is
 * optional and stays null when it was not passed.
 */
public abstract class AFragmentArticle extends Fragment {

    @BindArgument("BUNDLE_CATEGORY")
    long mCategoryId;

    @BindArgument("BUNDLE_ARTICLE_ID")
    String mArticleId;

    @BindArgument("BUNDLE_ARTICLE")
    @NotRequired
    Article mArticle;

    protected int pageIndex = 0;
    protected boolean initialized = false;
    boolean userVisible;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Arguments are bound only after super.onCreate. A missing required argument throws here.
        super.onCreate(savedInstanceState);

        // Automatically bind your Activity or Fragment's fields or methods
        PocketKnife.bindArguments(this);

        // Automatically restore instance state for your Activity's or Fragment's fields
        PocketKnife.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        // Automatically save instance state for your Activity's or Fragment's fields
        PocketKnife.saveInstanceState(this, outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Keeps the last visibility hint passed in, readable by subclasses in this package.
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }
}
