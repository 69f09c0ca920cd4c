/*
 * Reads the video fragment's required auto-play flag from its argument bundle after the base
 * adapter has bound the shared arguments. Saving and restoring state only delegate to the base
 * adapter.
 */
package pl.wp.android.news.article.view;

public class FragmentArticleVideoLive$$BundleAdapter<T extends FragmentArticleVideoLive> extends FragmentArticleBase$$BundleAdapter<T> {
  @Override
  public void bindArguments(final T target, final android.os.Bundle bundle) {
    super.bindArguments(target, bundle);
    // A missing bundle or a missing BUNDLE_AUTO_PLAY key fails fast with IllegalStateException
    // instead of leaving the flag at false.
    if (bundle == null) {
      throw new java.lang.IllegalStateException("Argument bundle is null");
    }
    if (!bundle.containsKey("BUNDLE_AUTO_PLAY")) {
      throw new java.lang.IllegalStateException("Required Bundle value with key 'BUNDLE_AUTO_PLAY' was not found for 'mShouldAutoPlay'. If this field is not required add '@NotRequired' annotation");
    }
    target.mShouldAutoPlay = bundle.getBoolean("BUNDLE_AUTO_PLAY");
  }

  @Override
  public void restoreInstanceState(final T target, final android.os.Bundle bundle) {
    super.restoreInstanceState(target, bundle);
  }

  @Override
  public void saveInstanceState(final T target, final android.os.Bundle bundle) {
    super.saveInstanceState(target, bundle);
  }
}
