/*
 * Builds the Android notification Pushwoosh shows for each push. onGenerateNotification delegates
 * to createNotification, which takes title and text from the push's HTML header and message and
 * picks icons and a big style. It then lets the base class apply sound, vibration and auto-cancel.
 * The other two callbacks only log.
 */
package pl.wp.android.news.network2;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;

import com.pushwoosh.notification.AbsNotificationFactory;
import com.pushwoosh.notification.PushData;

import pl.wp.android.news.R;
import pl.wp.android.news.article.view.ActivityArticle;

public class PushNotificationFactory extends AbsNotificationFactory {

    private static final String TAG = PushNotificationFactory.class.getSimpleName();

    private Notification createNotification(PushData pushData) {
        Bitmap icon = getLargeIcon();
        int smallIcon = getSmallIconRes();
        NotificationCompat.Style bigStyle = createBigStyle(pushData);

        Notification notification = new NotificationCompat.Builder(getContext())
                .setContentIntent(createContentIntent())
                .setContentTitle(getContentFromHtml(pushData.getHeader()))
                .setContentText(getContentFromHtml(pushData.getMessage()))
                .setSmallIcon(smallIcon)
                .setLargeIcon(icon)
                .setStyle(bigStyle)
                .build();
        // These base-class helpers take the built Notification, so they must run after build().
        addSound(notification, pushData.getSound());
        addVibration(notification, pushData.getVibration());
        addCancel(notification);
        return notification;
    }

    private PendingIntent createContentIntent() {
        // The intent carries no push data; with request code 0 and FLAG_UPDATE_CURRENT, every
        // notification maps to the same PendingIntent, which opens ActivityArticle on top of its
        // parent stack.
        Intent startIntent = new Intent(getContext(), ActivityArticle.class);
        return TaskStackBuilder.create(getContext())
                .addNextIntentWithParentStack(startIntent)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private int getSmallIconRes() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                R.drawable.ic_notification_a5 : R.drawable.ic_notification;
    }

    private NotificationCompat.Style createBigStyle(PushData pushData) {
        // With a big picture, the expanded view shows the image with the message as summary;
        // without one, the message is shown as expandable big text.
        NotificationCompat.Style bigStyle = (pushData.getBigPicture() != null) ?
                new NotificationCompat.BigPictureStyle()
                        .bigPicture(pushData.getBigPicture())
                        .setSummaryText(getContentFromHtml(pushData.getMessage()))
                : new NotificationCompat.BigTextStyle()
                .bigText(getContentFromHtml(pushData.getMessage()));
        return bigStyle;
    }

    private Bitmap getLargeIcon() {
        // Relies on ic_launcher resolving to a BitmapDrawable; any other drawable type makes this
        // cast throw ClassCastException.
        return ((BitmapDrawable) ResourcesCompat.getDrawable(
                getContext().getResources(),
                R.mipmap.ic_launcher,
                null
        )).getBitmap();
    }

    @Override
    public Notification onGenerateNotification(PushData pushData) {
        Log.d(TAG, "onGenerateNotification");
        return createNotification(pushData);
    }

    @Override
    public void onPushHandle(Activity activity) {
        Log.d(TAG, "onPushHandle");
    }

    @Override
    public void onPushReceived(PushData pushData) {
        Log.d(TAG, "onPushReceived");
    }


}
