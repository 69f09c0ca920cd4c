package pl.melnolia.saggitarius.factory;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import pl.melnolia.saggitarius.core.Saggitarius;
import pl.melnolia.saggitarius.core.SaggitariusConfig;
import pl.melnolia.saggitarius.handler.SaggitariusAdvertClickHandler;
import pl.melnolia.saggitarius.pojo.Response;

public class AdvertTypeAdhessionHalf implements ISaggitariusFactory {

    @Override
    public View createView(Context context, Response response, SaggitariusConfig saggitariusConfig, ViewGroup containerView, IAdvertViewConfig config, SaggitariusAdvertClickHandler advertClickHandler) throws Exception {
        return null;
    }

    @Override
    public View fillView(Context context, Response response, SaggitariusConfig saggitariusConfig, IAdvertViewConfig config, View generatedView, SaggitariusAdvertClickHandler advertClickHandler) throws Exception {
        return null;
    }

    @Override
    public View makeAdvertView(final Context context, final Response response, final SaggitariusConfig saggitariusConfig, final ViewGroup containerView, final IAdvertViewConfig config, SaggitariusAdvertClickHandler advertClickHandler) throws Exception {
        RelativeLayout mainContainer = new RelativeLayout(context);
        WebView webView = new WebView(context);
        // No scrollbar
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Do not allow to scroll
        webView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });
        mainContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // The content size in dp becomes pixels, so 320 x 50 at density 3.0 gives 960 x 150.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (response.getContent().getSize().getWidth() * context.getResources().getDisplayMetrics().density), (int) (response.getContent().getSize().getHeight() * context.getResources().getDisplayMetrics().density));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        webView.setLayoutParams(params);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
                if (url.equals("expand://")) {
                    AdvertTypeInterstitialStandard adfactory = new AdvertTypeInterstitialStandard();
                    // When two or more entries exist, the first is removed from the shared
                    // response so the interstitial builds from the next one. Each further expand
                    // with two or more entries left removes another.
                    if (response.getContentArray().size() >= 2)
                        response.getContentArray().remove(0);
                    try {
                        // The interstitial gets a null click handler. A failure here, including a
                        // null containerView, is caught and logged, and the web view keeps
                        // showing.
                        containerView.addView(adfactory.makeAdvertView(context, response, saggitariusConfig, containerView, config, null));
                    } catch (Exception e) {
                        if (Saggitarius.getInstance().isLogsEnabled())
                            Log.e("Saggitarius", "Error at creating advert Adhession after click");
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.loadDataWithBaseURL(null, response.getContent().getBody(), "text/html", "UTF-8", null);
        webView.setBackgroundColor(0x00000000);
        mainContainer.addView(webView);
        return mainContainer;
    }

    @Override
    public IAdvertViewConfig getDefaultConfig() {
        return null;
    }
}
