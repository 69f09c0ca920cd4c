/*
 * Builds an expandable advert from exactly two HTML contents. A small web view shows the content
 * from getContent, and a second web view shows element 1 of the content array. Both go into a
 * Panel anchored at the bottom of a full-width container. The expanded view's link handler closes
 * the panel through the mPanel field. createView, fillView and getDefaultConfig all return null,
 * so makeAdvertView is the only way to build the view.
 */
package pl.melnolia.saggitarius.factory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import pl.melnolia.saggitarius.core.Saggitarius;
import pl.melnolia.saggitarius.core.SaggitariusConfig;
import pl.melnolia.saggitarius.core.SaggitariusWebView;
import pl.melnolia.saggitarius.customcomponent.Panel;
import pl.melnolia.saggitarius.handler.SaggitariusAdvertClickHandler;
import pl.melnolia.saggitarius.pojo.Content;
import pl.melnolia.saggitarius.pojo.Response;

public class AdvertTypeAdhessionFull implements ISaggitariusFactory {

    /**
     * Set at the end of makeAdvertView and read later by the expanded view's link handler. A later
     * build replaces it, so links in an older advert then close the newer panel.
     */
    private Panel mPanel;

    @Override
    public View createView(Context context, Response response, SaggitariusConfig saggitariusConfig, ViewGroup containerView, IAdvertViewConfig config, SaggitariusAdvertClickHandler advertClickHandler) throws Exception {
        return null;
    }

    @Override
    public View fillView(Context context, Response response, SaggitariusConfig saggitariusConfig, IAdvertViewConfig config, View generatedView, SaggitariusAdvertClickHandler advertClickHandler) throws Exception {
        return null;
    }

    @Override
    public View makeAdvertView(final Context context, final Response response, SaggitariusConfig saggitariusConfig, ViewGroup containerView, IAdvertViewConfig config, SaggitariusAdvertClickHandler advertClickHandler) throws Exception {

        // Any content count other than 2 is logged and gives a null view, so callers must handle
        // null.
        if (response.getContentArray().size() == 2) {
            RelativeLayout mainContainer = new RelativeLayout(context);
            mainContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

            WebView webView = new WebView(context);
            // Content sizes are in dp and become pixels through the screen density, just as they
            // do for the expanded view below.
            webView.setLayoutParams(new RelativeLayout.LayoutParams(
                    (int) (response.getContent().getSize().getWidth() * context.getResources().getDisplayMetrics().density),
                    (int) (response.getContent().getSize().getHeight() * context.getResources().getDisplayMetrics().density)));
            // No scrollbar
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setWebChromeClient(new WebChromeClient());
            // Returning true for every URL means links in the small view never navigate anywhere.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return true;
                }
            });
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(false);
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // With caching turned off, the HTML's resources are fetched again each time instead of
            // coming from the WebView cache.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.loadDataWithBaseURL(null, response.getContent().getBody(), "text/html", "UTF-8", null);
            webView.setBackgroundColor(0x00000000);

            WebView expandedAdView = new WebView(context);
            expandedAdView.setLayoutParams(new RelativeLayout.LayoutParams(
                    (int) (((Content) response.getContentArray().get(1)).getSize().getWidth() * context.getResources().getDisplayMetrics().density),
                    (int) (((Content) response.getContentArray().get(1)).getSize().getHeight() * context.getResources().getDisplayMetrics().density)));
            // No scrollbar
            expandedAdView.setVerticalScrollBarEnabled(false);
            expandedAdView.setHorizontalScrollBarEnabled(false);
            // Do not allow to scroll
            expandedAdView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return (event.getAction() == MotionEvent.ACTION_MOVE);
                }
            });
            expandedAdView.setWebChromeClient(new WebChromeClient());
            expandedAdView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
                    if (url.equals("close://")) {
                        if (mPanel != null)
                            mPanel.setOpen(false, false);
                    } else {
                        if (((Content) response.getContentArray().get(1)).isExternalLink()) {
                            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(web);
                        } else {
                            SaggitariusWebView.openWebViewActivity(context, url);
                        }
                        if (mPanel != null)
                            mPanel.setOpen(false, false);
                    }
                    return true;
                }
            });
            expandedAdView.getSettings().setJavaScriptEnabled(true);
            expandedAdView.getSettings().setSupportZoom(false);
            expandedAdView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            expandedAdView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            expandedAdView.loadDataWithBaseURL(null, ((Content) response.getContentArray().get(1)).getBody(), "text/html", "UTF-8", null);
            expandedAdView.setBackgroundColor(0x00000000);

            // The panel receives both web views and the value 500, and it is stored before any
            // link in the expanded view can be tapped.
            mPanel = new Panel(context, expandedAdView, webView, 500);
            mPanel.setBackgroundColor(0x00000000);
            // The panel spans the container's width and is pinned to the bottom and centered
            // horizontally.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            mPanel.setLayoutParams(params);
            mainContainer.addView(mPanel);

            return mainContainer;

        } else {
            if (Saggitarius.getInstance().isLogsEnabled())
                Log.e("Saggitarius", "Advert content array size invalid! Creation requires content size 2. Got: " + response.getContentArray().size());
        }

        return null;
    }

    @Override
    public IAdvertViewConfig getDefaultConfig() {
        return null;
    }
}
