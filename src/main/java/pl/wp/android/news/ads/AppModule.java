/*
 * Supplies shared services for the article wiring: the tracker comes from
 * AnalyticsTracker.getInstance(), while the share and advert helpers are created new on each call.
 */
package pl.wp.android.news.ads;

import pl.wp.android.news.advert.AdvertObservableFactory;
import pl.wp.android.news.core.ShareHelper;
import pl.wp.android.news.push.AnalyticsTracker;

public class AppModule {

    public AnalyticsTracker provideConfig() {
        return AnalyticsTracker.getInstance();
    }

    public ShareHelper provideServiceClient() {
        return new ShareHelper();
    }

    public AdvertObservableFactory provideHelper() {
        return new AdvertObservableFactory();
    }

}
