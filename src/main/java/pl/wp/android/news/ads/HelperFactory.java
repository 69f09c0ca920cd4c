/*
 * Provides an AdvertObservableFactory by calling AppModule.provideHelper on every get(), so each
 * caller receives a new instance; a null result raises a NullPointerException.
 */
package pl.wp.android.news.ads;

import pl.wp.android.news.advert.AdvertObservableFactory;

public final class HelperFactory implements dagger.internal.Factory {
  private final AppModule appModule;

  public HelperFactory(AppModule appModule) {
    assert appModule != null;
    this.appModule = appModule;
  }

  /**
   * Delegates to get() with an Object return type.
   */
  public Object a() {
    return get();
  }

  public AdvertObservableFactory get() {
    return dagger.internal.Preconditions.checkNotNull(
        appModule.provideHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AdvertObservableFactory> create(AppModule appModule) {
    return new HelperFactory(appModule);
  }
}
