/*
 * Copies an AFragmentArticle's arguments from a Bundle into its fields. The category id and
 * article id are required, and a missing key throws IllegalStateException. The article object is
 * optional, so its field keeps its current value when the key is absent. The save and restore
 * hooks are empty, so no instance state passes through this adapter.
 */
package pl.wp.android.news.fragment;

import android.os.Bundle;

import pl.wp.android.news.data.model.Article;

import pocketknife.internal.BundleBinding;

public class AFragmentArticle$$BundleAdapter<T extends AFragmentArticle> implements BundleBinding<T> {
  @Override
  public void bindArguments(final T target, final Bundle bundle) {
    if (bundle == null) {
      throw new IllegalStateException("Argument bundle is null");
    }
    // Bind mCategoryId
    if (!bundle.containsKey("BUNDLE_CATEGORY")) {
      throw new IllegalStateException("Required Bundle value with key 'BUNDLE_CATEGORY' was not found for 'mCategoryId'. If this field is not required add '@NotRequired' annotation");
    } else {
      // The key is checked first because getLong returns 0 for a missing key, which could not be
      // told apart from category id 0.
      target.mCategoryId = bundle.getLong("BUNDLE_CATEGORY");
    }
    // Bind mArticleId
    if (!bundle.containsKey("BUNDLE_ARTICLE_ID")) {
      throw new IllegalStateException("Required Bundle value with key 'BUNDLE_ARTICLE_ID' was not found for 'mArticleId'. If this field is not required add '@NotRequired' annotation");
    } else {
      target.mArticleId = bundle.getString("BUNDLE_ARTICLE_ID");
    }
    // Bind mArticle
    if (bundle.containsKey("BUNDLE_ARTICLE")) {
      // The cast expects an Article; a Serializable of any other type under this key throws
      // ClassCastException.
      target.mArticle = (pl.wp.android.news.data.model.Article)bundle.getSerializable("BUNDLE_ARTICLE");
    }
  }

  @Override
  public void saveInstanceState(final T target, final Bundle bundle) {
  }

  @Override
  public void restoreInstanceState(final T target, final Bundle bundle) {
  }
}
