package pl.melnolia.saggitarius.customcomponent;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A full-screen dialog with a web view, for an ad's click-through page or its companion HTML. Back
 * closes it; the listener hears when it is gone.
 */
public class SaggitariusWebViewDialog extends Dialog {

    public interface IOnDismissListener {
        void onDismiss();
    }

    /**
     * @param url an http(s) address to open, or else HTML to show, as a VAST HTMLResource holds
     */
    public SaggitariusWebViewDialog(Context context, String url, final IOnDismissListener listener) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (url.startsWith("http://") || url.startsWith("https://")) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        }
        setContentView(webView);
        if (listener != null) {
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    listener.onDismiss();
                }
            });
        }
    }

    /**
     * Opens the dialog at once and returns it, so the caller can set its own dismiss listener.
     */
    public static SaggitariusWebViewDialog openDialogWithUrl(Context context, String url) {
        SaggitariusWebViewDialog dialog = new SaggitariusWebViewDialog(context, url, null);
        dialog.show();
        return dialog;
    }
}
