/*
 * Renders one article page. Once the presenter hands over an Article through getPlayerItems, the
 * header image, title, author line, gallery preview and share buttons are filled in. The body
 * becomes a vertical stack of plain text views, web views and video player containers. Body
 * sections whose index ArticleCodes recognises also get an empty container registered under a
 * code. setGridItems later puts each advert into the container with its name, or, for the name
 * "030" with no such container, into one of the six recommended cells that setArticles fills. The
 * body must be built before adverts arrive, since an advert whose container is not yet registered
 * is only logged.
 */
package pl.wp.android.news.article.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

import pl.wp.android.events.bus.ImageLoader;
import pl.wp.android.gallery.manager.ImageResizer;
import pl.wp.android.gallery.model.Entity;
import pl.wp.android.news.R;
import pl.wp.android.news.activity.base.ActivityNewBase;
import pl.wp.android.news.article.GridContracts;
import pl.wp.android.news.cell.ArticleCell;
import pl.wp.android.news.component.webview.FullscreenChromeClient;
import pl.wp.android.news.component.webview.VideoEnabledWebView;
import pl.wp.android.news.core.BodySection;
import pl.wp.android.news.core.BodySectionBuilder;
import pl.wp.android.news.core.DateFormatter;
import pl.wp.android.news.core.LiveTextHelper;
import pl.wp.android.news.core.ThemeUtils;
import pl.wp.android.news.imageloader.Logger;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.newsgrid.view.cell.InterstitialAdvert;
import pl.wp.android.news.newsgrid.view.cell.NamedView;
import pl.wp.android.news.player.widget.PlayerContainerView;
import pl.wp.player.PlayerControls;

/**
 * Displays Single article details
 */
public class FragmentArticle extends FragmentArticleBase implements GridContracts.GridView {

    //region views
    @BindView(R.id.activity_article_progress)
    View mProgressLayout;

    @BindView(R.id.fragment_article_page_container)
    LinearLayout mPageContainer;

    @BindView(R.id.layout_fragment_article_content)
    ViewGroup mArticleContainer;

    @BindView(R.id.layout_fragment_article_image)
    ImageView mArticleImageView;

    @BindView(R.id.layout_fragment_article_title)
    TextView mTitleTextView;

    @BindView(R.id.layout_fragment_article_author_logo)
    TextView mAuthorTextView;

    @BindView(R.id.fragment_article_wrapper)
    NestedScrollView mArticleScrollView;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.layout_fragment_article_recommended_0)
    LinearLayout mRecommendedRow1;

    @BindView(R.id.layout_fragment_article_recommended_1)
    LinearLayout mRecommendedRow2;

    @BindView(R.id.layout_fragment_article_recommended_2)
    LinearLayout mRecommendedRow3;

    @BindView(R.id.fragment_article_text_for_you)
    TextView mForYouTextView;

    @BindView(R.id.videoLayout)
    ViewGroup mVideoLayout;

    @BindView(R.id.layout_fragment_article_button_go_to_gallery)
    LinearLayout mGalleryButtonsLayout;

    @BindView(R.id.fragment_article_button_go_to_gallery_pic_one)
    ImageView mFirstPhoto;

    @BindView(R.id.fragment_article_button_go_to_gallery_pic_two)
    ImageView mSecondPhoto;
    //endregion

    private final Map<String, ViewGroup> mPhotoContainers = new HashMap<>(4);
    private final ArticleCodes mLayoutHelper = new ArticleCodes();
    /**
     * The six recommended cells in row-major order (row 1 left, row 1 right, row 2 left, and so
     * on). The same index is used both for binding articles and for placing the "030" advert.
     */
    private List<ViewGroup> mRecommendedStubs = new ArrayList<>();
    /**
     * -1 means not chosen yet. chooseRandomStart sets it once, and it then stays for the
     * fragment's lifetime.
     */
    private int mRecommendedStartIndex = -1;
    private Random mRandom = new Random();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_article;
    }

    /**
     * Factory method for this fragment class. Constructs a new fragment for the given article.
     */
    public static FragmentArticle newInstance(String article_id, Article article, long categoryId) {
        FragmentArticle fragment = new FragmentArticle();
        Bundle args = new Bundle();
        args.putString("BUNDLE_ARTICLE_ID", article_id);
        args.putSerializable("BUNDLE_ARTICLE", article);
        args.putLong("BUNDLE_CATEGORY_ID", categoryId);
        fragment.setArguments(args);
        fragment.setRetainInstance(true);
        return fragment;
    }

    /**
     * Builds an empty vertical LinearLayout used as an advert slot, full width with 8dp above and
     * below. applyDimension converts the 8dp to pixels, e.g. 16px at a density of 2.0.
     */
    private ViewGroup createContainer(final Context context) {
        final LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
        layoutParams.setMargins(0, margin, 0, margin);
        container.setLayoutParams(layoutParams);
        return container;
    }

    /**
     * Inflates a web view for one HTML body section. Its fullscreen changes go to setLandscape and
     * its link clicks to mWebViewClient, and the section HTML is loaded as inline data rather than
     * fetched from a URL.
     */
    private VideoEnabledWebView createWebView(Context context, final ViewGroup parent, final String data) {
        VideoEnabledWebView webView = (VideoEnabledWebView) LayoutInflater.from(context).inflate(R.layout.web_view_article, parent, false);
        FullscreenChromeClient mWebChromeClient = new FullscreenChromeClient(mArticleScrollView, mVideoLayout, null, webView);
        mWebChromeClient.setFullscreenListener(this::setLandscape);
        webView.setWebChromeClient(mWebChromeClient);
        WebSettings webSettings = webView.getSettings();
        // Without a wide viewport, the page is laid out at the view's own width instead of a
        // desktop-sized one.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(mWebViewClient);
        webView.loadDataWithBaseURL("", data, "text/html", "utf-8", null);

        // Re-lays out the view once per second. The first run comes after 1s, and the runnable
        // reposts itself while attempts is 0 to 4, so it runs six times in all, the last about 6s
        // after loading.
        webView.postDelayed(new Runnable() {
            int attempts = 0;

            @Override
            public void run() {
                refreshWebView(webView);
                if (shouldContinueRefresh(attempts)) {
                    webView.postDelayed(this, 1000);
                    attempts++;
                }
            }
        }, 1000);
        return webView;
    }

    /**
     * For a section with a known code, adds a slot container and registers it under the code from
     * getCode so showAdvert can find it. It is added before the section's own content, so the
     * advert appears above that section.
     */
    private void addGroupElement(Context context, BodySection section) {
        ViewGroup layout = createContainer(context);
        String name = mLayoutHelper.getCode(section.getIndex());
        if (name != null) {
            mArticleContainer.addView(layout);
            mPhotoContainers.put(name, layout);
        }
        showView(layout);
    }

    private void addPlainText(LayoutInflater inflater, BodySection section) {
        TextView textView = (TextView) inflater.inflate(R.layout.view_article_text_plain, mArticleContainer, false);
        textView.setText(section.getData());
        mArticleContainer.addView(textView);
        showView(textView);
    }

    /**
     * A View can have only one parent, so the advert is detached from any earlier container before
     * being added here; otherwise addView would throw. Any earlier content of the slot is removed
     * first.
     */
    private void showAdvertInGroup(ViewGroup group, NamedView advert) {
        Logger.logDebug(this, "showing ad - slot: " + advert.getName() + " container=" + group);
        if (group != null) {
            group.removeAllViews();
            if (advert.getView().getParent() != null) {
                ViewGroup parent = (ViewGroup) advert.getView().getParent();
                parent.removeView(advert.getView());
            }
            group.addView(advert.getView());
        }
    }

    /**
     * Loads a small preview into one gallery button image, resized to the miniature dimension
     * resources. A URL that isHttpUrl rejects leaves the view as it is.
     */
    private void loadThumbnail(final String url, final ImageView view) {
        if (LiveTextHelper.isHttpUrl(url)) {
            String resizedUrl = ImageResizer.getInstance().resizeRes(url,
                    R.dimen.DIM_ARTICLE_IMAGE_MINIATURE_WIDTH, R.dimen.DIM_ARTICLE_IMAGE_MINIATURE_HEIGHT);
            ImageLoader.getInstance()
                    .load(FragmentArticle.this, resizedUrl)
                    .placeholder(R.drawable.ico_photo)
                    .into(view);
        }
    }

    private void refreshWebView(VideoEnabledWebView webView) {
        // Forces the web view to measure and draw its content again
        webView.requestLayout();
        webView.invalidate();
    }

    /**
     * Picks where an advert goes. A registered container with its name comes first; failing that,
     * the name "030" goes to the recommended grid, and anything else is only logged.
     */
    private void showAdvert(final NamedView advert) {
        ViewGroup container = mPhotoContainers.get(advert.getName());
        if (container != null) {
            showAdvertInGroup(container, advert);
        } else if ("030".equals(advert.getName())) {
            addAdvertToRecommended(advert);
        } else {
            Logger.logDebug(this, "No place for this advert" + advert.getName());
        }
    }

    /**
     * Only hosts of type ActivityNewBase are rotated. Leaving fullscreen always requests portrait,
     * not the orientation that was active before.
     */
    // Lets the fullscreen callback reach the private setLandscape.
    static void access$3000(FragmentArticle fragment, boolean isInFullscreen) {
        fragment.setLandscape(isInFullscreen);
    }

    private void setLandscape(boolean isInFullscreen) {
        Activity activity = getActivity();
        if (activity instanceof ActivityNewBase) {
            if (isInFullscreen) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    private boolean shouldContinueRefresh(int attempts) {
        return attempts < 5;
    }

    /**
     * Chooses one of the last three slots: nextInt(3) gives 0 to 2, so with 6 slots the index is
     * 5, 4 or 3. A size below 3 can give a negative value, which is clamped to 0. The value is
     * computed on the first call only, so a first call with size 0, made before the stubs are
     * collected, fixes it at 0.
     */
    private int chooseRandomStart(int size) {
        if (mRecommendedStartIndex == -1) {
            mRecommendedStartIndex = size - (1 + mRandom.nextInt(3));
            if (mRecommendedStartIndex < 0) {
                mRecommendedStartIndex = 0;
            }
        }
        return mRecommendedStartIndex;
    }

    private void addWebViewElement(Context context, BodySection section) {
        WebView webView = createWebView(context, mArticleContainer, section.toHtml(context));
        mArticleContainer.addView(webView);
        showView(webView);
    }

    /**
     * Runs from onCreateView after the views are bound. The page and article containers are
     * excluded from margins, and everything around the article body is excluded from hiding. Body
     * elements are added to the hiding exclusions one by one through showView as they are built.
     */
    @Override
    protected void setupViews(PlayerLayoutManager presenter) {
        presenter.setScrollView(mArticleScrollView);
        hideContent(presenter);
        showChrome(presenter);
    }

    private void hideContent(PlayerLayoutManager helper) {
        helper.excludeFromMargins(mPageContainer);
        helper.excludeFromMargins(mArticleContainer);
    }

    private void showChrome(PlayerLayoutManager helper) {
        helper.excludeFromHiding(mArticleImageView);
        helper.excludeFromHiding(mCollapsingToolbarLayout);
        // Every sibling of the article body container is excluded. The container itself is left
        // out because its children are registered individually.
        ViewGroup parent = (ViewGroup) mArticleContainer.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != mArticleContainer) {
                helper.excludeFromHiding(child);
            }
        }
    }

    /**
     * Every link opened inside a body web view is handed to the presenter. Returning true stops
     * the web view from navigating itself.
     */
    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            mPresenter.openLink(url);
            return true;
        }
    };

    @Override
    protected void initializeViews() {
        // Do nothing
    }

    /**
     * Despite its name, this fills the whole page for the article. configureToolbar builds the
     * body, which registers a player for each video section, so getPlayers afterwards returns
     * those players. The progress overlay is hidden once every part is set.
     */
    @Override
    public List<PlayerControls> getPlayerItems(Article article) {
        Logger.logDebug(this, "showArticle " + article.getTitle());
        loadArticleImage(article, mArticleImageView);
        showTitle(article);
        updateGalleryButtons(article);
        showAuthor(article);
        configureToolbar(article);
        bindShareButtons(article);
        mProgressLayout.setVisibility(View.GONE);
        return getPlayers();
    }

    /**
     * The gallery row shows when the article has any entity, and tapping the row or the header
     * image opens the gallery. Preview thumbnails load only with at least two entities, so with
     * exactly one entity the row shows but its two images are not loaded.
     */
    private void updateGalleryButtons(Article article) {
        boolean showGallery = !article.getEntities().isEmpty();
        if (showGallery) {
            mGalleryButtonsLayout.setVisibility(View.VISIBLE);
            View.OnClickListener listener = v -> onGalleryClicked(article, v);
            mArticleImageView.setOnClickListener(listener);
            mGalleryButtonsLayout.setOnClickListener(listener);
            loadEntityPhotos(article);
        } else {
            mGalleryButtonsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adverts are placed in list order. A later advert for the same slot replaces an earlier one,
     * because each target is cleared before adding.
     */
    @Override
    public void setGridItems(final List<NamedView> items) {
        Logger.logDebug(this, "showAdverts " + items.size());
        for (NamedView item : items) {
            showAdvert(item);
        }
    }

    /**
     * The advert takes the randomly chosen recommended cell and replaces the article bound there.
     * With no stubs collected yet, or an index past the end, nothing happens.
     */
    private void addAdvertToRecommended(NamedView advert) {
        int index = chooseRandomStart(mRecommendedStubs.size());
        if (index < mRecommendedStubs.size()) {
            ViewGroup stub = mRecommendedStubs.get(index);
            stub.removeAllViews();
            stub.addView(advert.getView());
        }
    }

    void onArticleClicked(Article article, View view) {
        mPresenter.openArticle(article);
    }

    void onGalleryClicked(Article article, View view) {
        mPresenter.openGallery(article);
    }

    void onShareFacebook(Article article, View view) {
        mPresenter.shareViaFacebook(article);
    }

    void onShareTwitter(Article article, View view) {
        mPresenter.shareViaMessenger(article);
    }

    void onShareCommon(Article article, View view) {
        mPresenter.shareArticle(article);
    }

    /**
     * The interstitial is shown only while the fragment is attached and visible, so one delivered
     * for an off-screen page is not shown.
     */
    @Override
    public void setTileSet(final InterstitialAdvert interstitialAdvert) {
        Logger.logDebug(this, "showInterstitialAdvert " + interstitialAdvert);
        if ((getActivity() != null) && isVisible()) {
            interstitialAdvert.show(getActivity());
        }
    }

    /**
     * An empty list leaves the recommended header and rows as they are.
     */
    @Override
    public void setArticles(final List<Article> items) {
        Logger.logDebug(this, "showRelatedArticles " + items.size());
        if (!items.isEmpty()) {
            showRecommended(items);
        }
    }

    /**
     * Each video section gets a player container that fills the width. The player is registered
     * without autoplay, and its controls reach the caller through getPlayers.
     */
    private void addVideoElement(Context context, BodySection section) {
        PlayerContainerView container = new PlayerContainerView(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
        );
        mArticleContainer.addView(container, lParams);
        boolean autoStart = false;
        addPlayer(section, autoStart, container);
        showView(container);
    }

    /**
     * Stubs are collected again on every call; articles are bound to the first cells and leftover
     * cells are hidden. For example, 4 articles fill cells 0 to 3 and hide 4 and 5, and any
     * articles beyond six are ignored.
     */
    private void showRecommended(List<Article> items) {
        collectRecommendedStubs();
        bindRecommended(items);
        hideUnusedRecommended(items);
        mForYouTextView.setVisibility(View.VISIBLE);
        mRecommendedRow1.setVisibility(View.VISIBLE);
        mRecommendedRow2.setVisibility(View.VISIBLE);
        mRecommendedRow3.setVisibility(View.VISIBLE);
    }

    private void hideUnusedRecommended(List<Article> items) {
        for (int i = items.size(); i < mRecommendedStubs.size(); i++) {
            mRecommendedStubs.get(i).setVisibility(View.GONE);
        }
    }

    private void bindRecommended(List<Article> items) {
        for (int i = 0; i < items.size(); i++) {
            if (i < mRecommendedStubs.size()) {
                openRelatedArticle(items.get(i), mRecommendedStubs.get(i));
            }
        }
    }

    /**
     * Each row includes the same two stub ids, so each lookup is scoped to its own row. The add
     * order fixes the row-major indices.
     */
    private void collectRecommendedStubs() {
        mRecommendedStubs.clear();
        // row1
        mRecommendedStubs.add((ViewGroup) mRecommendedRow1.findViewById(R.id.include_news_row_stub_0));
        mRecommendedStubs.add((ViewGroup) mRecommendedRow1.findViewById(R.id.include_news_row_stub_1));
        // row2
        mRecommendedStubs.add((ViewGroup) mRecommendedRow2.findViewById(R.id.include_news_row_stub_0));
        mRecommendedStubs.add((ViewGroup) mRecommendedRow2.findViewById(R.id.include_news_row_stub_1));
        // row3
        mRecommendedStubs.add((ViewGroup) mRecommendedRow3.findViewById(R.id.include_news_row_stub_0));
        mRecommendedStubs.add((ViewGroup) mRecommendedRow3.findViewById(R.id.include_news_row_stub_1));
    }

    /**
     * Builds the body only while the container is still empty, so a second call for the same view
     * does not add the sections twice. The host must be an ActivityNewBase, or the cast throws.
     */
    private void configureToolbar(final Article article) {
        if (mArticleContainer.getChildCount() == 0) {
            addBodyElements(article);
        }
        ((ActivityNewBase) getActivity()).setStatusBarColor(mCategoryColor, true);
        mToolbar.setBackgroundColor(mCategoryColor);
    }

    private void bindShareButtons(final Article article) {
        View facebook = mRootView.findViewById(R.id.layout_fragment_article_share_facebook);
        facebook.setOnClickListener(v -> onShareFacebook(article, v));
        facebook.setBackground(ThemeUtils.createButtonBackground(
                getActivity(),
                ContextCompat.getColor(getActivity(), R.color.blue_facebook)
        ));
        View twitter = mRootView.findViewById(R.id.layout_fragment_article_share_twitter);
        twitter.setOnClickListener(v -> onShareTwitter(article, v));
        twitter.setBackground(ThemeUtils.createButtonBackground(
                getActivity(),
                ContextCompat.getColor(getActivity(), R.color.blue_twitter)
        ));
        View common = mRootView.findViewById(R.id.layout_fragment_article_share_common);
        common.setOnClickListener(v -> onShareCommon(article, v));
        common.setBackground(ThemeUtils.createButtonBackground(
                getActivity(),
                ContextCompat.getColor(getActivity(), R.color.gray_nobel)
        ));
    }

    /**
     * The tag joins the class name and the current article id, e.g. "<class name>_123" for id 123,
     * and goes to the cell binder with the related article. Setting the cell visible here also
     * restores a cell that an earlier call hid.
     */
    private void openRelatedArticle(Article related, View stub) {
        String viewTag = String.format("%s_%s", getClass().getName(), mArticleId);
        ArticleCell.bindSimple(getActivity(), stub, related, viewTag);
        stub.setOnClickListener(v -> onArticleClicked(related, v));
        stub.setVisibility(View.VISIBLE);
    }

    /**
     * Sections come from BodySectionBuilder, fed with a copy of the known codes. Ad slots are
     * inserted only when the article body has more than three elements, i.e. 4 or more. A section
     * that is neither plain text, HTML nor video adds no view of its own.
     */
    private void addBodyElements(Article article) {
        Context context = mArticleContainer.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        BodySectionBuilder builder = new BodySectionBuilder();
        builder.build(article, "100%", "200px", new HashSet<>(mLayoutHelper.getCodes()));
        boolean showGroups = article.getBody().size() > 3;
        for (BodySection section : builder.getSections()) {
            if (showGroups && mLayoutHelper.isKnownCode(section.getIndex())) {
                addGroupElement(context, section);
            }
            if (section.isPlane()) {
                addPlainText(inflater, section);
            } else if (section.isHtml()) {
                addWebViewElement(context, section);
            } else if (section.isVideo()) {
                addVideoElement(context, section);
            }
        }
    }

    /**
     * Produces "<author name>, <relative time>", or just the relative time when the author or the
     * name is missing or empty.
     */
    private void showAuthor(Article article) {
        StringBuilder builder = new StringBuilder();
        if (article.getAuthor() != null && !TextUtils.isEmpty(article.getAuthor().getName())) {
            builder.append(article.getAuthor().getName());
            builder.append(", ");
        }
        builder.append(DateFormatter.formatRelativeTime(article.getTimestampInMillis()));
        mAuthorTextView.setText(builder.toString());
    }

    private void showTitle(Article article) {
        mTitleTextView.setText(article.getTitle());
    }

    /**
     * Only the first two entities are previewed; with fewer than two, nothing is loaded.
     */
    private void loadEntityPhotos(Article article) {
        List<Entity> entities = article.getEntities();
        if (entities.size() >= 2) {
            Entity entity1 = entities.get(0);
            loadThumbnail(entity1.getUrl(), mFirstPhoto);
            Entity entity2 = entities.get(1);
            loadThumbnail(entity2.getUrl(), mSecondPhoto);
        }
    }

}
