/*
 * Wraps the Pushwoosh PushManager for one activity, held through a WeakReference so the controller
 * does not keep that activity alive. PushSettings stores the user's on/off choice. enablePush and
 * disablePush persist that choice first and then register or unregister. startPush configures the
 * manager and then syncs registration with the stored flag.
 */
package pl.wp.android.news.network2;

import android.app.Activity;
import android.content.Intent;

import com.pushwoosh.PushManager;

import java.lang.ref.WeakReference;

import pl.wp.android.news.imageloader.Logger;

public class PushController {

    private PushManager pushManager;
    private PushSettings settings;
    private WeakReference<Activity> weakActivity;

    public PushController(Activity activity) {
        weakActivity = new WeakReference<Activity>(activity);
        pushManager = PushManager.getInstance(activity);
        settings = new PushSettings(activity);
    }

    private void registerPush() {
        pushManager.registerForPushNotifications();
    }

    private void unregisterPush() {
        pushManager.unregisterForPushNotifications();
    }

    public void enablePush() {
        settings.setNotificationsEnabled(true);
        registerPush();
    }

    public void setIntent(Intent intent) {
        Activity activity = weakActivity.get();
        if(activity != null) {
            activity.setIntent(intent);
        }
    }

    public void disablePush() {
        settings.setNotificationsEnabled(false);
        unregisterPush();
    }

    public boolean isPushEnabled() {
        return settings.areNotificationsEnabled();
    }

    public void startPush() {
        final Activity activity = weakActivity.get();

        // Once the activity has been collected, nothing runs, including the registration sync.
        if(activity == null) {
            return;
        }

        // Setup failures are logged, not rethrown, and the registration step below still runs.
        try {
            PushManager.setMultiNotificationMode(activity);
            pushManager.setNotificationFactory(new PushNotificationFactory());

            pushManager.onStartup(activity);

        } catch (Exception e) {
            Logger.logException(e);
        }

        // Applies the persisted setting, which defaults to enabled, on every start so registration
        // follows it.
        if (settings.areNotificationsEnabled()) {
            pushManager.registerForPushNotifications();
        } else {
            pushManager.unregisterForPushNotifications();
        }

    }
}
