/*
 * Article screen that shows the article's web page in a WebView instead of native views.
 * getPlayerItems, which receives the article, configures the WebView, loads the article URL and
 * returns an empty player list. Every request, including links the user follows, carries a
 * User-Agent header taken from UserAgentProvider. The remaining view hooks of the base fragment do
 * nothing here.
 */
package pl.wp.android.news.article.view;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.wp.android.news.R;
import pl.wp.android.news.imageloader.Logger;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.newsgrid.view.cell.InterstitialAdvert;
import pl.wp.android.news.newsgrid.view.cell.NamedView;
import pl.wp.android.tools.web.UserAgentProvider;
import pl.wp.player.PlayerControls;

public class FragmentArticleExternal extends FragmentArticleBase {

    @BindView(R.id.article_external_webview)
    WebView mWebView;

    /**
     * Returning true keeps every followed link inside this WebView, and reloading it through
     * loadUrl adds the User-Agent header to that request as well.
     */
    private WebViewClient webClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            mWebView.loadUrl(url, notifyVisible());
            return true;
        }
    };

    /**
     * Stores the entry id, the serializable article and the category id as arguments. The retained
     * instance keeps this fragment object across configuration changes.
     */
    public static FragmentArticleExternal newInstance(String entry, Article article, long categoryId) {
        final FragmentArticleExternal fragment = new FragmentArticleExternal();
        final Bundle arguments = new Bundle();
        arguments.putString("BUNDLE_ARTICLE_ID", entry);
        arguments.putSerializable("BUNDLE_ARTICLE", article);
        arguments.putLong("BUNDLE_CATEGORY_ID", categoryId);
        fragment.setArguments(arguments);
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onPause() {
        // Forwards the pause to the WebView, as onResume forwards the resume, so the page follows
        // the fragment's lifecycle.
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_article_external;
    }

    @Override
    public List<PlayerControls> getPlayerItems(final Article article) {
        Logger.logDebug(this, "showArticle " + article.getTitle());

        loadArticleUrl(article.getUrl());


        return new ArrayList<>();
    }

    /**
     * The clients and settings are applied before loadUrl, so the first page already runs with
     * JavaScript and DOM storage enabled and its links go through webClient.
     */
    private void loadArticleUrl(String url) {
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(webClient);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.loadUrl(url, notifyVisible());
    }

    // Builds the extra request headers sent with every page load.
    private Map<String, String> notifyVisible() {
        Map<String, String> header = new HashMap<>();
        header.put("User-Agent", UserAgentProvider.getUserAgent(getActivity()));
        return header;
    }

    @Override
    protected void setupViews(PlayerLayoutManager manager) {

    }

    @Override
    protected void initializeViews() {

    }

    @Override
    public void setGridItems(List<NamedView> gridItems) {

    }

    @Override
    public void setArticles(List<Article> articles) {

    }

    @Override
    public void setTileSet(InterstitialAdvert advert) {

    }

    @Override
    public void showPlayerFullscreen(PlayerControls playerControls) {

    }

    @Override
    public void showPlayerMinimised(PlayerControls playerControls) {

    }

}
