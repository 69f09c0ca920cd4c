package pl.wp.android.gwpupdatechecker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page, as the update dialog's "Aktualizuj" does: the store app's URI first,
 * the web address when no app handles it.
 */
public class UpdateAction implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                    + context.getPackageName())));
        }
    }
}
