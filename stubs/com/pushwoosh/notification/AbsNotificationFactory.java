/*
 * Stand-in for Pushwoosh's com.pushwoosh.notification.AbsNotificationFactory (the push service
 * can't be had here; see com.pushwoosh.PushManager): the app's builder of push notifications,
 * with the helpers it calls.
 */
package com.pushwoosh.notification;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

public abstract class AbsNotificationFactory {

    private Context context;

    public final void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public CharSequence getContentFromHtml(String content) {
        return content == null ? null : Html.fromHtml(content);
    }

    public void addSound(Notification notification, String sound) {
        if (!TextUtils.isEmpty(sound)) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
    }

    public void addVibration(Notification notification, boolean vibration) {
        if (vibration) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
    }

    public void addCancel(Notification notification) {
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
    }

    public abstract Notification onGenerateNotification(PushData pushData);

    public abstract void onPushReceived(PushData pushData);

    public abstract void onPushHandle(Activity activity);
}
