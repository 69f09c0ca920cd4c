package pl.wp.android.news.ads;

import pl.wp.android.news.core.ShareHelper;

public final class ServiceFactory implements c.a.b_2 {
    private final AppModule appModule;

    public ServiceFactory(AppModule appModule) {
        // Assertions run only when enabled in the VM. Otherwise a null here fails on get().
        assert appModule != null;
        this.appModule = appModule;
    }

    @Override
    public Object a() {
        return get();
    }

    /**
     * Calls provideServiceClient anew each time, so each call yields a new ShareHelper.
     */
    public ShareHelper get() {
        return c.a.c_2.a(
                appModule.provideServiceClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c.a.b_2<ShareHelper> create(AppModule appModule) {
        return new ServiceFactory(appModule);
    }
}
