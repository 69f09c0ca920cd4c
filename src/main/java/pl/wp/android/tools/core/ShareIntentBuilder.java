/*
 * Opens a share chooser listing every activity that accepts plain-text ACTION_SEND, with one
 * explicit intent per activity. Each intent carries the default subject and text, or the override
 * registered for its package. addTwitterContent sets that override for the Twitter app, and a
 * later call replaces the earlier override for that package.
 */
package pl.wp.android.tools.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareIntentBuilder {
    private final ShareContent defaultContent;
    private HashMap<String,ShareContent> packageOverrides = new HashMap<>();
    private String action = Intent.ACTION_SEND;
    private String mimeType = "text/plain";

    public ShareIntentBuilder(String subject, String text) {

        defaultContent = new ShareContent(null,subject,text);


    }

    public ShareIntentBuilder addTwitterContent(String subject,String content) {
        String packageName = "com.twitter.android";
        packageOverrides.put(packageName,new ShareContent(packageName, subject, content));
        return this;
    }


    public void share(Activity context) {
        List<Intent> targetShareIntents = new ArrayList<Intent>();

        Intent shareIntent = new Intent();
        shareIntent.setAction(action);
        shareIntent.setType(mimeType);
        PackageManager pm = context.getPackageManager();

        List<ResolveInfo> resInfos = pm.queryIntentActivities(shareIntent, 0);
        // If no activity matches, nothing is started.
        if (!resInfos.isEmpty()) {
            for (ResolveInfo resInfo : resInfos) {
                String packageName = resInfo.activityInfo.packageName;

                ShareContent content;
                if(packageOverrides.containsKey(packageName)) {
                    content = packageOverrides.get(packageName);
                } else {
                    content = defaultContent;
                }

                Intent intent = new Intent();
                // Targeting the exact component lets each app receive its own text instead of one
                // shared extra.
                intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                intent.setAction(action);
                intent.setType(mimeType);
                intent.putExtra(Intent.EXTRA_TEXT, content.text);
                intent.putExtra(Intent.EXTRA_SUBJECT, content.subject);
                intent.setPackage(packageName);

                targetShareIntents.add(intent);
            }
            if (!targetShareIntents.isEmpty()) {
                // The first intent becomes the chooser's target and the rest are offered as extra
                // entries; with three apps, one is the target and two go in EXTRA_INITIAL_INTENTS.
                Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Wybierz aplikację");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
                context.startActivity(chooserIntent);
            }
        }
    }

    /**
     * Holds the subject and text for one package; the default content has a null package name.
     */
    class ShareContent {
        String packageName;
        String subject;
        String text;

        ShareContent(String packageName, String subject, String text) {
            super();
            this.packageName = packageName;
            this.subject = subject;
            this.text = text;
        }
    }

}
