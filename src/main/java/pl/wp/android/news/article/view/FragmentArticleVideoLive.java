/*
 * Article screen for a video article with live title highlighting. getPlayerItems loads the header
 * image, colours the title, shows the first plane body element's data as text and adds one player
 * for the first video element, then returns getPlayers(). The two body lookups go through RxJava
 * singletons and consumers in this package, and VideoTextConsumer reaches the private playElement
 * through access$2900. Whether the player starts on its own comes from the required
 * BUNDLE_AUTO_PLAY argument.
 */
package pl.wp.android.news.article.view;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import pl.wp.android.news.R;
import pl.wp.android.news.core.LiveTextHelper;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.BodyElement;
import pl.wp.android.news.newsgrid.view.cell.InterstitialAdvert;
import pl.wp.android.news.newsgrid.view.cell.NamedView;
import pl.wp.player.PlayerControls;

import pocketknife.BindArgument;

public class FragmentArticleVideoLive extends FragmentArticleBase {

    @BindView(R.id.layout_fragment_article_image)
    ImageView mArticleImageView;
    @BindView(R.id.layout_fragment_article_title)
    TextView mTitleView;
    @BindView(R.id.text)
    TextView mTextView;
    @BindView(R.id.player)
    ViewGroup mPlayerContainer;
    @BindView(R.id.fragment_article_video_scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.fragment_article_content_container_view)
    ViewGroup mContentContainerView;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.fragment_article_image_container)
    View mImageContainerView;
    /**
     * Filled from the arguments by the bundle adapter, which throws if the key is absent;
     * newInstance always sets it.
     */
    @BindArgument("BUNDLE_AUTO_PLAY")
    boolean mShouldAutoPlay;

    /**
     * positionInList is stored under the BUNDLE_CATEGORY_ID key, the same key the other article
     * fragments use for their category id.
     */
    public static FragmentArticleVideoLive newInstance(String entry, Article article, long positionInList, boolean shouldAutoPlay) {
        final FragmentArticleVideoLive fragment = new FragmentArticleVideoLive();
        final Bundle arguments = new Bundle();
        arguments.putString("BUNDLE_ARTICLE_ID", entry);
        arguments.putSerializable("BUNDLE_ARTICLE", article);
        arguments.putLong("BUNDLE_CATEGORY_ID", positionInList);
        arguments.putBoolean("BUNDLE_AUTO_PLAY", shouldAutoPlay);
        fragment.setArguments(arguments);
        fragment.setRetainInstance(true);
        return fragment;
    }

    // Lets the body element consumer reach the private playElement.
    static void access$2900(FragmentArticleVideoLive fragment, BodyElement element) {
        fragment.playElement(element);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_article_video;
    }

    /**
     * Observable.from over the body, with no scheduler, emits on this thread, so showText and
     * playElement have already run before getPlayers is called.
     */
    @Override
    public List<PlayerControls> getPlayerItems(final Article article) {
        loadArticleImage(article, mArticleImageView);
        showTitle(article);
        loadPlaneElements(article);
        loadVideoElements(article);
        return getPlayers();
    }

    private void showTitle(final Article article) {
        // The colour is resolved through getActivity, so this must run while the fragment is
        // attached.
        final int secondaryColor = ContextCompat.getColor(getActivity(), R.color.red_torch_red);
        final Spannable title = LiveTextHelper.highlightLive(article.getTitle(), secondaryColor);
        mTitleView.setText(title);
    }

    private void loadVideoElements(final Article article) {
        // The first video body element goes through VideoTextConsumer to playElement and adds
        // the article's one player. Errors, such as a body with no video, are only logged.
        rx.Observable.from(article.getBody())
                .first(IsVideoFunction.getInstance())
                .subscribe(VideoTextConsumer.create(this), ErrorLogSecondConsumer.getInstance());
    }

    /**
     * When the body has no plane element, first signals NoSuchElementException, which
     * ErrorLogConsumer logs, and mTextView is left unchanged.
     */
    private void loadPlaneElements(final Article article) {
        // The first plane body element goes through VideoElementConsumer to showText.
        rx.Observable.from(article.getBody())
                .first(IsPlaneFunction.getInstance())
                .subscribe(VideoElementConsumer.create(this), ErrorLogConsumer.getInstance());
    }

    void showText(final BodyElement element) {
        mTextView.setText(element.getData());
    }

    /**
     * Adds the player inside mPlayerContainer, with autoplay taken from the argument rather than
     * chosen per element.
     */
    private void playElement(final BodyElement element) {
        addPlayer(element, mShouldAutoPlay, mPlayerContainer);
    }

    @Override
    public void setGridItems(List<NamedView> gridItems) {
        // Nothing to do.
    }

    /**
     * Gives the manager the scroll view, keeps the content container out of its margin handling,
     * and keeps the title, text, image container and collapsing toolbar out of its hiding.
     */
    @Override
    protected void setupViews(PlayerLayoutManager manager) {
        manager.setScrollView(mScrollView);
        manager.excludeFromMargins(mContentContainerView);
        manager.excludeFromHiding(mTitleView);
        manager.excludeFromHiding(mTextView);
        manager.excludeFromHiding(mImageContainerView);
        manager.excludeFromHiding(mCollapsingToolbarLayout);
    }

    @Override
    protected void initializeViews() {

    }

    @Override
    public void setArticles(List<Article> articles) {
    }

    @Override
    public void setTileSet(InterstitialAdvert advert) {
    }
}
