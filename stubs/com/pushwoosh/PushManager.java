/*
 * Stand-in for Pushwoosh's com.pushwoosh.PushManager: the push service can't be had here. It
 * keeps whether the device is registered and the app's notification factory; a push handed to
 * handlePush (as the service's message would arrive) reaches a registered app through that
 * factory, and the notification it builds is posted.
 */
package com.pushwoosh;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.pushwoosh.notification.AbsNotificationFactory;
import com.pushwoosh.notification.PushData;

public class PushManager {

    private static final String TAG = "PushManager";
    private static PushManager instance;
    private static boolean multiNotificationMode;

    private final Context context;
    private AbsNotificationFactory notificationFactory;
    private boolean registered;
    private int lastNotificationId;

    private PushManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager(context);
        }
        return instance;
    }

    /**
     * Each push gets its own notification, instead of replacing the last one.
     */
    public static void setMultiNotificationMode(Context context) {
        multiNotificationMode = true;
    }

    public void setNotificationFactory(AbsNotificationFactory factory) {
        factory.setContext(context);
        notificationFactory = factory;
    }

    public void onStartup(Context context) {
        Log.i(TAG, "started for " + context.getPackageName());
    }

    public void registerForPushNotifications() {
        registered = true;
    }

    public void unregisterForPushNotifications() {
        registered = false;
    }

    public boolean isRegistered() {
        return registered;
    }

    /**
     * Handles one incoming push; returns the posted notification's id, or -1 when none is posted.
     */
    public int handlePush(Bundle data) {
        if (!registered || notificationFactory == null) {
            Log.i(TAG, "push ignored: not registered");
            return -1;
        }
        PushData pushData = new PushData(data);
        notificationFactory.onPushReceived(pushData);
        Notification notification = notificationFactory.onGenerateNotification(pushData);
        if (notification == null) {
            return -1;
        }
        int id = multiNotificationMode ? ++lastNotificationId : 1;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
        return id;
    }
}
