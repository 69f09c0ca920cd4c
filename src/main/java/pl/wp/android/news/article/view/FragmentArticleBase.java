/*
 * Holds the shared lifecycle of an article page. Arguments are bound in onCreate; onCreateView
 * then inflates the subclass layout, binds views, colours the toolbar for the category, lets the
 * subclass set up its views and creates a presenter bound to the article. Video players registered
 * through addPlayer are paused, resumed and released with the fragment, and the layout manager
 * mirrors their fullscreen and minimised states. Page selection reaches the presenter only once a
 * presenter exists, through a SelectionTracker consulted on each visibility hint and on resume.
 */
package pl.wp.android.news.article.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import pl.wp.android.events.bus.ImageLoader;
import pl.wp.android.gallery.manager.ImageResizer;
import pl.wp.android.news.ApplicationWPNewsy;
import pl.wp.android.news.R;
import pl.wp.android.news.activity.base.ActivityNewBase;
import pl.wp.android.news.article.GridContracts;
import pl.wp.android.news.article.interactor.ArticlePagePresenter;
import pl.wp.android.news.core.LiveTextHelper;
import pl.wp.android.news.imageloader.Logger;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.ArticleThumbnail;
import pl.wp.android.news.data.model.BodyElement;
import pl.wp.android.news.data.model.Category;
import pl.wp.android.news.player.PlayerConfig;
import pl.wp.android.news.player.PlayerRegistry;
import pl.wp.player.PlayerControls;
import pl.wp.player.view.WPPlayerView;

import pocketknife.BindArgument;
import pocketknife.NotRequired;
import pocketknife.PocketKnife;

/**
 * Displays Single article details
 */
public abstract class FragmentArticleBase extends Fragment implements GridContracts.GridView {

    @BindArgument("BUNDLE_ARTICLE_ID")
    String mArticleId;

    @BindArgument("BUNDLE_CATEGORY_ID")
    long mCategoryId;

    @BindArgument("BUNDLE_ARTICLE")
    @NotRequired
    Article mArticle;

    protected View mRootView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_back)
    View mToolbarBack;

    @BindView(R.id.toolbar_share)
    View mToolbarShare;

    /**
     * Tracks page selection. The presenter is told about selection or unselection only when the
     * matching consume call returns true.
     */
    protected SelectionTracker mLifecycleState = new SelectionTracker();
    private PlayerRegistry mPlayerManager = new PlayerRegistry();
    private PlayerLayoutManager mVisibilityHelper = new PlayerLayoutManager();

    protected abstract int getLayoutResource();

    /**
     * Returns height over width, clamped to 0.65 to 2.0. For example, 1200x600 gives 0.5, which is
     * clamped to 0.65; a zero or negative side gives 1.0.
     */
    private float calculateImageRatio(ArticleThumbnail thumbnail) {
        if ((thumbnail.getWidth() <= 0) || (thumbnail.getHeight() <= 0)) {
            return 1.0f;
        } else {
            float minRatio = 0.65f;
            float maxRatio = 2.00f;
            float ratio = (float) thumbnail.getHeight() / thumbnail.getWidth();
            if (ratio < minRatio) {
                return minRatio;
            } else if (ratio > maxRatio) {
                return maxRatio;
            } else {
                return ratio;
            }
        }
    }

    protected void showView(View view) {
        mVisibilityHelper.excludeFromHiding(view);
    }

    protected abstract void setupViews(PlayerLayoutManager visibilityHelper);

    /**
     * Sizes the image to the screen width with a clamped aspect ratio and requests that size from
     * the resizer; e.g. 1080px wide at ratio 0.65 gives 702px tall. The view is hidden when the
     * original or the resized URL fails isHttpUrl.
     */
    protected void loadArticleImage(final Article article, final ImageView imageView) {
        String imageUrl = article.getImageUrl();
        if (LiveTextHelper.isHttpUrl(imageUrl)) {
            float ratio = calculateImageRatio(article.getImage());
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = (int) (ratio * screenWidth);
            String resizedUrl;
            resizedUrl = ImageResizer.getInstance().resizePx(imageUrl, screenWidth, screenHeight);
            if (LiveTextHelper.isHttpUrl(resizedUrl)) {
                imageView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = screenHeight;
                imageView.setLayoutParams(params);
                ImageLoader.getInstance().load(FragmentArticleBase.this, resizedUrl).into(imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs mCategory, set in initToolbar, and mPresenter, set in initPresenter, so it works only
     * after onCreateView.
     */
    protected void addPlayer(BodyElement section, boolean autoStart, ViewGroup parent) {
        PlayerConfig playerConfig = PlayerConfig.builder(section.getData(), parent)
                .setRekId(mCategory.getRekidArticle())
                .setAutoPlay(autoStart)
                .build();
        mPlayerManager.register(playerConfig, mPresenter);
    }

    /**
     * Only players known to the registry change the layout; an unknown player is ignored.
     */
    @Override
    public void showPlayerFullscreen(PlayerControls player) {
        Logger.logDebug(this, "showPlayerFullscreen");
        WPPlayerView view = mPlayerManager.getView(player);
        if (view != null) {
            mVisibilityHelper.enterPlayerMode(view);
        }
    }

    protected abstract void initializeViews();

    @Override
    public void showPlayerMinimised(PlayerControls player) {
        Logger.logDebug(this, "showPlayerMinimised");
        WPPlayerView view = mPlayerManager.getView(player);
        if (view != null) {
            mVisibilityHelper.exitPlayerMode(view);
        }
    }

    protected Category mCategory;

    protected ArticlePagePresenter mPresenter;
    protected int mCategoryColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PocketKnife.bindArguments(this);
        PocketKnife.restoreInstanceState(this, savedInstanceState);
    }

    /**
     * The order matters. Views are bound before initToolbar uses them, the category is loaded
     * before subclasses or players need it, and the presenter is created last, after setupViews
     * has run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logDebug(this, "onCreateView");
        mRootView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, mRootView);
        initToolbar();
        initializeViews();
        setupViews(mVisibilityHelper);
        initPresenter();
        mLifecycleState.markPending();
        return mRootView;
    }

    private void initToolbar() {
        // Looks up the category by the id from the arguments. Its colour tints the status bar and
        // the toolbar, and the host must be an ActivityNewBase for the cast.
        mCategory = Category.getById(mCategoryId);
        mCategoryColor = mCategory.getColor();
        mToolbarBack.setOnClickListener(this::onToolbarBack);
        mToolbarShare.setOnClickListener(this::onToolbarShare);
        ((ActivityNewBase) getActivity()).setStatusBarColor(mCategoryColor, true);
        mToolbar.setBackgroundColor(mCategoryColor);
    }

    /**
     * The players and the layout manager's view references belong to this view hierarchy, so they
     * are released with it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPlayerManager.releaseAll();
        mVisibilityHelper.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPlayerManager.pauseAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPlayerManager.resumeAll();
        // Delivers a selection that was deferred while no presenter existed, e.g. a visibility
        // hint that arrived before onCreateView.
        notifyVisible();
    }

    private void notifyVisible() {
        if (mPresenter != null && mLifecycleState.consumeSelected()) {
            mPresenter.onPageSelected();
        }
    }

    private void notifyHidden() {
        if (mPresenter != null && mLifecycleState.consumeUnselected()) {
            mPresenter.onPageUnselected();
        }
    }

    private void initPresenter() {
        mPresenter = (ArticlePagePresenter) ApplicationWPNewsy.getAdvertiser()
                .getArticlePresenter()
                .withContext(getActivity())
                .create();
        mPresenter.attachView(this);
        mPresenter.bindArticle(mArticle);
    }

    protected List<PlayerControls> getPlayers() {
        return mPlayerManager.getPlayers();
    }

    void onToolbarBack(View view) {
        mPresenter.goBack();
    }

    void onToolbarShare(View view) {
        mPresenter.shareArticle(mArticle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PocketKnife.saveInstanceState(this, outState);
    }

    /**
     * This may run before the view and presenter exist; the tracker keeps the new state so that
     * notifyVisible in onResume can report it later. Both notifications are attempted, and the
     * tracker decides which one, if any, fires.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.logInfo(this, "setUserVisibleHint " + mArticleId + " isVisible=" + isVisible() + " isVisibleToUser=" + isVisibleToUser + " mArticle=" + mArticle);
        super.setUserVisibleHint(isVisibleToUser);
        mLifecycleState.setSelected(isVisibleToUser);
        notifyVisible();
        notifyHidden();
    }

}
