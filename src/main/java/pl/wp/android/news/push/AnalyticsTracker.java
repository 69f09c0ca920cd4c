/*
 * A single process-wide tracker that turns Category values into screen names and sends screen, ad
 * display, video and share events through AnalyticsHelper; it also sets the Flurry gender field.
 * Category screens use the normalized category name, and article screens append "_artykul" to it.
 */
package pl.wp.android.news.push;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.flurry.android.FlurryAgent;

import java.util.Collection;

import pl.melnolia.saggitarius.statistics.AnalyticsHelper;
import pl.wp.android.news.core.AdvertTypeSets;
import pl.wp.android.news.data.model.Category;

/**
 * Tracker for analytics events and Flurry
 *
 */
public class AnalyticsTracker {

    private static final AnalyticsTracker instance = new AnalyticsTracker();
    /**
     * Set by the first trackScreen call and never cleared here, so !sessionStarted is true for
     * exactly one screen event per process.
     */
    private boolean sessionStarted = false;

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    private void trackScreen(String screenName) {
        AnalyticsHelper.analSendScreenName(7, screenName, !sessionStarted);
        sessionStarted = true;
    }

    private void trackDisplay(String screenName, Collection<String> slotTypes) {
        AnalyticsHelper.analSendDisplay(screenName, slotTypes);
    }

    private void trackVideo(String screenName) {
        AnalyticsHelper.analSendVideo(screenName);
    }

    private boolean isMale(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    private String articleScreenName(Category category) {
        return categoryScreenName(category) + "_artykul";
    }

    private String categoryScreenName(Category category) {
        return screenNameOf(category);
    }

    /**
     * Lowercases the name, strips "& ", then turns the remaining spaces into underscores; "Sport
     * News & More" gives "sport news more" and then "sport_news_more".
     */
    private String screenNameOf(Category category) {
        return category.getName()
                .toLowerCase()
                .replaceAll("& ", "")
                .replaceAll(" ", "_");
    }

    public enum ShareTarget {
        /**
         * toString returns the lowercase label that trackShare sends as the share event value.
         */
        FACEBOOK("facebook"), COMMON("share"), MESSENGER("messenger");

        private final String mType;

        ShareTarget(String type) {
            mType = type;
        }

        @Override
        public String toString() {
            return mType;
        }
    }

    /**
     * Sends gender value 1 when isMale returns true, and otherwise delegates to setFemaleGender
     * for value 0.
     */
    public void updateGender(Context context) {
        if (isMale(context)) {
            FlurryAgent.setGender((byte) 1);
        } else {
            setFemaleGender();
        }
    }

    public void trackCategoryScreen(Category category) {
        trackScreen(articleScreenName(category));
    }

    public void trackShare(ShareTarget target) {
        AnalyticsHelper.analSendEvent("share", target.toString());
    }

    public void setFemaleGender() {
        FlurryAgent.setGender((byte) 0);
    }

    /**
     * Records the article screen and a video event under the same name.
     */
    public void trackArticleView(Category category) {
        String name = articleScreenName(category);
        trackScreen(name);
        trackVideo(name);
    }

    public void trackCategory(Category category) {
        trackScreen(categoryScreenName(category));
    }

    /**
     * Display events pair a screen name with ad slot types: article-style names use the keys of
     * advertTypesByPlaceC, and category names use those of advertTypesByPlaceA.
     */
    public void trackCategoryDisplay(Category category) {
        trackDisplay(articleScreenName(category), AdvertTypeSets.advertTypesByPlaceC.keySet());
    }

    public void trackCategoryListDisplay(Category category) {
        trackDisplay(categoryScreenName(category), AdvertTypeSets.advertTypesByPlaceA.keySet());
    }
}
