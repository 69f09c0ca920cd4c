/*
 * Provides a ShareHelper from AppModule.provideServiceClient, creating one per get(); the
 * component wraps this in SingleCheck so the first instance is kept and reused.
 */
package pl.wp.android.news.ads;

import pl.wp.android.news.core.ShareHelper;

public final class ServiceFactory implements dagger.internal.Factory {
    private final AppModule appModule;

    public ServiceFactory(AppModule appModule) {
        assert appModule != null;
        this.appModule = appModule;
    }

    public Object a() {
        return get();
    }

    public ShareHelper get() {
        // A null from the module becomes a NullPointerException with the message below.
        return dagger.internal.Preconditions.checkNotNull(
                appModule.provideServiceClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ShareHelper> create(AppModule appModule) {
        return new ServiceFactory(appModule);
    }
}
