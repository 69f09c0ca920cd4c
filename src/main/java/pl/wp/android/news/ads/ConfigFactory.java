/*
 * Exposes AppModule.provideConfig as a provider of the tracker and rejects a null result with a
 * NullPointerException; the component wraps it so the module is asked only once.
 */
package pl.wp.android.news.ads;

import pl.wp.android.news.push.AnalyticsTracker;

public final class ConfigFactory implements dagger.internal.Factory {
  private final AppModule appModule;

  public ConfigFactory(AppModule appModule) {
    assert appModule != null;
    this.appModule = appModule;
  }

  public Object a() {
    return get();
  }

  public AnalyticsTracker get() {
    return dagger.internal.Preconditions.checkNotNull(
        appModule.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AnalyticsTracker> create(AppModule appModule) {
    return new ConfigFactory(appModule);
  }
}
