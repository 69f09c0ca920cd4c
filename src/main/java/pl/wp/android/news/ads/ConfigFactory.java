package pl.wp.android.news.ads;

import pl.wp.android.news.push.AnalyticsTracker;

public final class ConfigFactory implements c.a.b_2 {
  private final AppModule appModule;

  public ConfigFactory(AppModule appModule) {
    // Assertions run only when enabled in the VM. Otherwise a null here fails on get().
    assert appModule != null;
    this.appModule = appModule;
  }

  @Override
  public Object a() {
    return get();
  }

  /**
   * Calls provideConfig each time, which returns AnalyticsTracker.getInstance.
   */
  public AnalyticsTracker get() {
    return c.a.c_2.a(
        appModule.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static c.a.b_2<AnalyticsTracker> create(AppModule appModule) {
    return new ConfigFactory(appModule);
  }
}
