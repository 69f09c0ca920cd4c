/*
 * Stand-in for the Facebook SDK's com.facebook.share.widget.MessageDialog (Facebook's services
 * can't be had here): it can show when the Messenger app is installed, and hands the link to it.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;

public class MessageDialog extends ShareDialog {

    private static final String MESSENGER = "com.facebook.orca";

    public MessageDialog(Activity activity) {
        super(activity);
    }

    public boolean canShow(ShareLinkContent content) {
        return activity.getPackageManager().getLaunchIntentForPackage(MESSENGER) != null;
    }

    @Override
    public void show(ShareLinkContent content) {
        Log.i("MessageDialog", "share " + content.getContentUrl());
        activity.startActivity(shareIntent(content).setPackage(MESSENGER));
    }
}
