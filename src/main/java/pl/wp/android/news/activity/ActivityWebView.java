/*
 * Shows one web page inside the app. The caller passes a URL, a title and a share flag as extras.
 * ActivityBase.onCreate binds these and then calls the hooks here in a fixed order: initViews
 * looks up the views, setupToolbar blanks the action bar title, and applyStatusBarColor configures
 * the WebView and loads the page with a custom User-Agent header. Links clicked on the page are
 * loaded again through the same header-adding path. The share menu exists only when the flag is
 * set. Pause and resume are forwarded to the WebView.
 */
package pl.wp.android.news.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import pl.wp.android.news.R;
import pl.wp.android.news.activity.base.ActivityBase;
import pl.wp.android.tools.web.UserAgentProvider;
import pl.wp.android.tools.core.ShareIntentBuilder;

import pocketknife.BindExtra;

/**
 * Full-screen web page for one URL, with optional sharing. The three extras are bound in
 * ActivityBase.onCreate, before initViews and applyStatusBarColor run.
 */
public class ActivityWebView extends ActivityBase {
    @BindExtra("KEY_TITLE_NAME")
    public String mTitle;
    @BindExtra("KEY_BUNDLE_URL")
    public String mUrl;
    @BindExtra("BUNDLE_SHARE_ENABLED")
    public boolean mShareEnabled;

    private ProgressBar pbProgressBar;
    private WebView webView;
    /**
     * ARGB black at alpha 0x4C (76 of 255); setToolbarColor turns it into a status bar alpha of
     * 111.
     */
    protected int defaultToolbarColor = 0x4C000000;

    /**
     * A null context silently does nothing. The keys must match those checked by the generated
     * adapter, or bindExtras throws in the new activity. FLAG_ACTIVITY_NEW_TASK allows launching
     * from a context that is not an Activity.
     */
    public static void start(Context context, String title, String url, boolean shareEnabled) {
        if (context != null) {

            Intent intent = new Intent(context, ActivityWebView.class);
            intent.putExtra("KEY_BUNDLE_URL", url);
            intent.putExtra("KEY_TITLE_NAME", title);
            intent.putExtra("BUNDLE_SHARE_ENABLED",shareEnabled);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private String getShareText() {
        return "Artykuł znajdziesz w aplikacji Wp Newsy : " + "https://play.google.com/store/apps/details?id=pl.wp.android.news";
    }

    /**
     * For mUrl "u" the result is "u", a blank line, then the fixed promotional sentence.
     */
    private String buildShareText() {
        StringBuilder text = new StringBuilder();
        text.append(mUrl).append("\n\n");
        text.append(getShareText());
        return text.toString();
    }

    @Override
    public void setupToolbar(Toolbar toolbar, ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("");
    }

    @Override
    public void onEvent(Enum aEventType, Object aArgs) {

    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void applyStatusBarColor() {
        // The first load carries the User-Agent as an explicit request header, in addition to
        // whatever the WebView sends on its own.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("User-Agent", UserAgentProvider.getUserAgent(this));

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100, so the bar hides only when a load completes and
                // reappears as soon as a later load reports less.
                if (progress == 100) {
                    pbProgressBar.setVisibility(View.GONE);
                } else {
                    pbProgressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, progress);
            }
        });

        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Store links are handed over to the system, everything else stays in this view
                if (url.startsWith("market://details?id=")) {
                    // Hands the store URL to whichever app handles ACTION_VIEW for it.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // No app on the device handles store links; stay on the current page.
                    }
                } else {
                    // A fresh header map is built for every navigation, so each followed link also
                    // carries the User-Agent.
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("User-Agent", UserAgentProvider.getUserAgent(ActivityWebView.this));

                    webView.loadUrl(url, extraHeaders);
                }
                // Returning true stops the WebView from loading the URL itself. Loading is done
                // either by the loadUrl call above or by the external app, which keeps the custom
                // header on every page.
                return true;
            }
        });
        // Both settings are applied before the first loadUrl, so the initial page already has
        // JavaScript and DOM storage.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.loadUrl(mUrl, extraHeaders);
        // Works here because ActivityBase.onCreate assigns the toolbar before calling
        // applyStatusBarColor.
        setToolbarColor(defaultToolbarColor);
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.toolbar_title)).setText(mTitle);
        pbProgressBar = (ProgressBar) findViewById(R.id.activity_webview_progress);
        pbProgressBar.setVisibility(View.VISIBLE);
        webView = (WebView) findViewById(R.id.activity_webview_webview);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public EnumSet getInterests() {
        return null;
    }


    /**
     * The Twitter variant is the ordinary share text with one extra line appended.
     */
    public void shareArticle() {
        String text = buildShareText();
        String twitterText = text + "\n@wirtualnapolska";
        new ShareIntentBuilder(mTitle, text)
            .addTwitterContent("", twitterText)
            .share(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Without the menu, action_share cannot be selected, so shareArticle is reachable only
        // when sharing is enabled.
        if (mShareEnabled) {
            getMenuInflater().inflate(R.menu.menu_activity_webview, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                shareArticle();
                return true;

            default:
                // Other items, including the home arrow, go to ActivityBase, which treats home as
                // back.
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView's own processing together with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }


}
