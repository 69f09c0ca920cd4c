/*
 * Swaps the web page's fullscreen video view in and out of the video container. onShowCustomView
 * keeps the view and its callback, hides nonVideoLayout, adds the view to videoLayout filling it,
 * and reports true to the listener. onHideCustomView undoes each step, tells the WebView through
 * the callback, clears both fields and reports false. The two fields are the only link between
 * show and hide.
 */
package pl.wp.android.news.component.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Moves HTML5 fullscreen video of the web view into the video layout, hiding the non-video layout
 * meanwhile, and tells the listener when fullscreen starts and ends.
 */
public class FullscreenChromeClient extends WebChromeClient {

    public interface WebViewFullscreenListener {
        void onFullscreenChanged(boolean fullscreen);
    }

    private final View nonVideoLayout;
    private final ViewGroup videoLayout;
    private final View loadingView;
    /**
     * Non-null only between onShowCustomView and onHideCustomView.
     */
    private View videoView;
    private CustomViewCallback videoViewCallback;
    private WebViewFullscreenListener fullscreenListener;

    public FullscreenChromeClient(View nonVideoLayout, ViewGroup videoLayout, View loadingView, VideoEnabledWebView webView) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
    }

    public void setFullscreenListener(WebViewFullscreenListener fullscreenListener) {
        this.fullscreenListener = fullscreenListener;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoViewCallback = callback;
        nonVideoLayout.setVisibility(View.INVISIBLE);
        // MATCH_PARENT in both directions makes the video fill the whole container.
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        notifyFullscreen(true);
    }

    @Override
    public void onHideCustomView() {
        // A hide with no show before it, or a second hide, returns here without touching the
        // layouts or notifying the listener.
        if (videoView == null) {
            return;
        }
        videoLayout.setVisibility(View.INVISIBLE);
        videoLayout.removeView(videoView);
        nonVideoLayout.setVisibility(View.VISIBLE);
        if (videoViewCallback != null) {
            // Under the WebChromeClient contract, this tells the WebView that the custom view has
            // been dismissed.
            videoViewCallback.onCustomViewHidden();
        }
        // Clearing both fields lets the next show start fresh and turns a repeated hide into a
        // no-op.
        videoView = null;
        videoViewCallback = null;
        notifyFullscreen(false);
    }

    @Override
    public View getVideoLoadingProgressView() {
        // With no loading view given, the platform's default progress view is used.
        return loadingView != null ? loadingView : super.getVideoLoadingProgressView();
    }

    private void notifyFullscreen(boolean fullscreen) {
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenChanged(fullscreen);
        }
    }
}
