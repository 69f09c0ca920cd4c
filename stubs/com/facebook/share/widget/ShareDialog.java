/*
 * Stand-in for the Facebook SDK's com.facebook.share.widget.ShareDialog (Facebook's services can't
 * be had here): showing it hands the link to the system's share sheet.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    protected final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    protected Intent shareIntent(ShareLinkContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, content.getContentTitle());
        intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(content.getContentUrl()));
        return intent;
    }

    public void show(ShareLinkContent content) {
        Log.i(getClass().getSimpleName(), "share " + content.getContentUrl());
        activity.startActivity(Intent.createChooser(shareIntent(content), content.getContentTitle()));
    }
}
