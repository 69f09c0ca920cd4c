/*
 * Offers three ways to share an article. shareViaChooser sends a plain-text ACTION_SEND intent
 * through the system chooser. shareViaFacebook and shareViaMessenger build a ShareLinkContent and
 * show the Facebook SDK dialogs. Every path uses getShareUrl, which substitutes a fixed fallback
 * address when the article URL is not http or https. The two Facebook paths cast the context to
 * Activity, so they need an Activity context.
 */
package pl.wp.android.news.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;

import pl.wp.android.news.R;
import pl.wp.android.news.data.model.Article;

public class ShareHelper {

    private ShareLinkContent buildShareContent(Article article) {
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder()
                .setContentTitle(article.getTitle())
                .setContentUrl(Uri.parse(getShareUrl(article)));

        // The image is attached only when it is an http or https URL; otherwise the link content
        // carries none.
        if (LiveTextHelper.isHttpUrl(article.getImageUrl())) {
            builder.setImageUrl(Uri.parse(article.getImageUrl()));
        }

        return builder.build();
    }

    private boolean isMessengerInstalled(Context context) {
        // Messenger counts as installed when the package manager has a launch intent for its
        // package.
        Intent intent = context
                .getPackageManager()
                .getLaunchIntentForPackage("com.facebook.orca");
        return intent != null;
    }

    private Intent buildShareIntent(Article article) {
        // The subject carries the redacted title, while the text carries only the share URL
        // followed by two newlines.
        String subject = article.getTitleRedacted();
        String text = buildShareText(article);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        return intent;
    }

    private void openMessengerInstall(Context context) {
        // Opens the store page for Messenger instead of sharing; if no app handles market: URIs,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(
                new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.facebook.orca")
                )
        );
    }

    private String buildShareText(Article article) {
        String shareUrl = getShareUrl(article);
        String builder = shareUrl + '\n' + '\n';

        return builder;
    }

    private String getShareUrl(Article article) {
        return LiveTextHelper.isHttpUrl(article.getUrl()) ? article.getUrl() : "http://news.example";
    }

    public void shareViaChooser(Context context, Article article) {
        Intent intent = buildShareIntent(article);
        context.startActivity(Intent.createChooser(intent, "Wybierz aplikacj\u0119"));
    }

    public void shareViaFacebook(Context context, Article article) {
        ShareLinkContent content = buildShareContent(article);
        new ShareDialog((Activity) context).show(content);
    }

    public void shareViaMessenger(Context context, Article article) {
        if (!isMessengerInstalled(context)) {
            openMessengerInstall(context);
        } else {
            ShareLinkContent content = buildShareContent(article);
            MessageDialog dialog = new MessageDialog((Activity) context);
            // The dialog itself decides whether this content can be shown; when it cannot, a toast
            // replaces the share.
            if (dialog.canShow(content)) {
                dialog.show(content);
            } else {
                Toast.makeText(context, R.string.error_share_messenger, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
