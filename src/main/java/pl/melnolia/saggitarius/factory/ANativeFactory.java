/*
 * Builds a native advert view in two steps. createView inflates the layout named by the config,
 * and fillView binds the response's title, image, HTML body and click link into the views whose
 * ids the config gives. makeAdvertView runs the two in order, passing the inflated view kept in
 * mView into fillView. When the caller gives no config, both steps fall back to getDefaultConfig,
 * and the result is stored in mConfig for subclasses to read.
 */
package pl.melnolia.saggitarius.factory;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import pl.melnolia.saggitarius.core.Saggitarius;
import pl.melnolia.saggitarius.core.SaggitariusConfig;
import pl.melnolia.saggitarius.core.SaggitariusUtils;
import pl.melnolia.saggitarius.core.SaggitariusWebView;
import pl.melnolia.saggitarius.handler.SaggitariusAdvertClickHandler;
import pl.melnolia.saggitarius.pojo.Response;
import pl.melnolia.saggitarius.utils.SaggitariusHelpers;

public abstract class ANativeFactory implements ISaggitariusFactory {

    /**
     * Set by createView and read by makeAdvertView right after it. Each call overwrites it, so it
     * holds only the most recently inflated view.
     */
    protected View mView;
    /**
     * Replaced on every createView or fillView call, so it always matches the last view built or
     * filled.
     */
    protected IAdvertViewConfig mConfig;

    @Override
    public View createView(final Context context, final Response response, SaggitariusConfig saggitariusConfig, ViewGroup containerView, IAdvertViewConfig config, SaggitariusAdvertClickHandler advertClickHandler) throws Exception {
        if (config == null) {
            mConfig = getDefaultConfig();
        } else {
            mConfig = config;
        }
        // With a null parent, the layout params on the inflated root element are not applied. The
        // caller sizes the view when it adds it to a container.
        mView = LayoutInflater.from(context).inflate(mConfig.getLayoutId(), null, false);
        return mView;
    }

    @Override
    public View fillView(final Context context, final Response response, SaggitariusConfig saggitariusConfig, IAdvertViewConfig config, View generatedView, SaggitariusAdvertClickHandler advertClickHandler) throws Exception {
        if (Saggitarius.getInstance().isLogsEnabled())
            Log.i("Saggitarius", "= Filling =");
        // Any exception while filling is printed and logged, and the same view is returned even if
        // only part of it was filled.
        try {
            if (generatedView != null) {
                if (config == null) {
                    mConfig = getDefaultConfig();
                } else {
                    mConfig = config;
                }

                // Title
                if (mConfig.getTitleTextViewId() > 0) {
                    TextView title = (TextView) generatedView.findViewById(mConfig.getTitleTextViewId());
                    if (title != null && response.getNativeResponse().getTitle() != null) {
                        if (Saggitarius.getInstance().isLogsEnabled())
                            Log.i("Saggitarius", "Setting title: " + response.getNativeResponse().getTitle());
                        title.setText(response.getNativeResponse().getTitle());
                    }
                }
                // Image
                if (mConfig.getImageViewId() > 0) {
                    ImageView image = (ImageView) generatedView.findViewById(mConfig.getImageViewId());
                    if (image != null) {
                        if (response.getContent().getSize() != null) {
                            image.requestLayout();
                            // The content size is in dp and becomes pixels through the screen
                            // density. For example, 300 x 250 at density 2.0 gives 600 x 500
                            // pixels.
                            image.getLayoutParams().height = (int) (response.getContent().getSize().getHeight() * context.getResources().getDisplayMetrics().density);
                            image.getLayoutParams().width = (int) (response.getContent().getSize().getWidth() * context.getResources().getDisplayMetrics().density);
                        }
                        // A decoded bitmap in the response wins. The image URL is loaded only when
                        // there is no bitmap and the URL is not empty.
                        if (response.getNativeResponse().getImage() != null) {
                            if (Saggitarius.getInstance().isLogsEnabled())
                                Log.i("Saggitarius", "Using base64 image");
                            image.setImageBitmap(response.getNativeResponse().getImage());
                        } else if (response.getNativeResponse().getImageUrl() != null && response.getNativeResponse().getImageUrl().length() > 0) {
                            if (Saggitarius.getInstance().isLogsEnabled())
                                Log.i("Saggitarius", "Downloading image: " + response.getNativeResponse().getImageUrl());
                            SaggitariusUtils.loadImageFromUrl(context, response.getNativeResponse().getImageUrl(), image);
                        }
                    }
                }
                // Webview
                if (mConfig.getWebViewId() > 0) {
                    final WebView web = (WebView) generatedView.findViewById(mConfig.getWebViewId());
                    // The web view is set up only when the content has a non-empty HTML body.
                    // Otherwise it keeps whatever state the layout gave it.
                    if (web != null && response.getContent().getBody() != null && response.getContent().getBody().length() > 0) {
                        if (response.getContent().getSize() != null) {
                            web.requestLayout();
                            web.getLayoutParams().height = (int) (response.getContent().getSize().getHeight() * context.getResources().getDisplayMetrics().density);
                            web.getLayoutParams().width = (int) (response.getContent().getSize().getWidth() * context.getResources().getDisplayMetrics().density);
                            // The cast applies to the product, so 2.0 gives 200 and 1.5 gives
                            // 150.
                            web.setInitialScale((int) (context.getResources().getDisplayMetrics().density * 100));
                            // Wide viewport with overview mode lets the page fit the fixed pixel
                            // size set just above.
                            web.getSettings().setUseWideViewPort(true);
                            web.getSettings().setLoadWithOverviewMode(true);
                        }
                        // A proportion replaces any size set above with new layout params, and
                        // turns wide viewport and overview mode off again.
                        if (response.getContent().getProportion() != null) {
                            Point screen = SaggitariusHelpers.getScreenSize(context);
                            FrameLayout.LayoutParams params;
                            int orientation = context.getResources().getConfiguration().orientation;
                            // In portrait, the height comes from the helper, and the width fills
                            // the parent for type 3021 or equals screen.x otherwise. In landscape,
                            // type 3021 fills the width with height screen.x times the proportion.
                            // Other types take width screen.y and height screen.y times the
                            // proportion, so screen.y = 1080 with proportion "0.5" gives 1080 x
                            // 540. A proportion that does not parse as a float throws, and the
                            // outer catch handles it.
                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                if (response.getType() == 3021)
                                    params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SaggitariusHelpers.getAdvertHeightBasedOnProportion(screen, response.getContent().getProportion()));
                                else
                                    params = new FrameLayout.LayoutParams(screen.x, SaggitariusHelpers.getAdvertHeightBasedOnProportion(screen, response.getContent().getProportion()));
                            } else {
                                if (response.getType() == 3021)
                                    params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (screen.x * Float.valueOf(response.getContent().getProportion())));
                                else
                                    params = new FrameLayout.LayoutParams(screen.y, (int) (screen.y * Float.valueOf(response.getContent().getProportion())));
                            }
                            web.setLayoutParams(params);
                            web.getSettings().setUseWideViewPort(false);
                            web.getSettings().setLoadWithOverviewMode(false);
                        }
                        if (Saggitarius.getInstance().isLogsEnabled())
                            Log.i("Saggitarius", "Setting up webview");
                        web.setVisibility(View.VISIBLE);
                        // No scrollbar
                        web.setVerticalScrollBarEnabled(false);
                        web.setHorizontalScrollBarEnabled(false);
                        web.setPadding(0, 0, 0, 0);
                        web.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
                        // Do not allow to scroll
                        web.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                return (event.getAction() == MotionEvent.ACTION_MOVE);
                            }
                        });
                        web.setWebChromeClient(new WebChromeClient());
                        // Every link the page tries to open is taken away from the WebView by
                        // returning true. It goes to an external viewer when the content is marked
                        // external, and otherwise to the in-app web view activity.
                        web.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                if (response.getContent().isExternalLink()) {
                                    Intent web_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    context.startActivity(web_intent);
                                } else {
                                    SaggitariusWebView.openWebViewActivity(context, url);
                                }
                                return true;
                            }
                        });
                        web.getSettings().setJavaScriptEnabled(true);
                        web.getSettings().setSupportZoom(false);
                        // A null base URL loads the body as inline HTML with no origin. The
                        // transparent background set next lets the layout show through.
                        web.loadDataWithBaseURL(null, response.getContent().getBody(), "text/html", "UTF-8", null);
                        web.setBackgroundColor(0x00000000);
                    }
                }
                // A tap anywhere on the advert opens the native response's link, using the
                // content's external-link flag. A null link is only logged.
                generatedView.setOnClickListener(v -> {
                    if (response.getNativeResponse().getLinkUrl() != null) {
                        if (response.getContent().isExternalLink()) {
                            Intent web_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.getNativeResponse().getLinkUrl()));
                            context.startActivity(web_intent);
                        } else {
                            SaggitariusWebView.openWebViewActivity(context, response.getNativeResponse().getLinkUrl());
                        }
                    } else {
                        if (Saggitarius.getInstance().isLogsEnabled())
                            Log.w("Saggitarius", "Skipping on click event on advert! Wrong link url.");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (Saggitarius.getInstance().isLogsEnabled())
                Log.e("Saggitarius", "Exception at creating native view");
        }
        return generatedView;
    }

    /**
     * The same config goes to both steps, so a null config resolves to the default config in each
     * of them. fillView then works on the view that createView just stored in mView.
     */
    @Override
    public View makeAdvertView(Context context, Response response, SaggitariusConfig saggitariusConfig, ViewGroup containerView, IAdvertViewConfig config, SaggitariusAdvertClickHandler advertClickHandler) throws Exception {
        createView(context, response, saggitariusConfig, containerView, config, advertClickHandler);
        return fillView(context, response, saggitariusConfig, config, mView, advertClickHandler);
    }
}
