package pl.wp.android.news.ads;

import pl.wp.android.news.advert.AdvertObservableFactory;

public final class HelperFactory implements c.a.b_2 {
  private final AppModule appModule;

  public HelperFactory(AppModule appModule) {
    // Assertions run only when enabled in the VM. Otherwise a null here fails on get().
    assert appModule != null;
    this.appModule = appModule;
  }

  @Override
  public Object a() {
    return get();
  }

  /**
   * Calls provideHelper anew each time, so nothing is kept between calls.
   */
  public AdvertObservableFactory get() {
    return c.a.c_2.a(
        appModule.provideHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static c.a.b_2<AdvertObservableFactory> create(AppModule appModule) {
    return new HelperFactory(appModule);
  }
}
