/*
 * Copies the fragment's argument Bundle into FragmentArticleBase fields. A null bundle, or a
 * missing category id or article id, throws IllegalStateException, while a missing article is
 * allowed. Saving and restoring instance state do nothing here.
 */
package pl.wp.android.news.article.view;

import android.os.Bundle;

import pl.wp.android.news.data.model.Article;

import pocketknife.internal.BundleBinding;

public class FragmentArticleBase$$BundleAdapter<T extends pl.wp.android.news.article.view.FragmentArticleBase> implements BundleBinding<T> {
  @Override
  public void bindArguments(T target, Bundle bundle) {
    if (bundle == null) {
      throw new IllegalStateException("Argument bundle is null");
    }
    if (!bundle.containsKey("BUNDLE_CATEGORY_ID")) {
      throw new IllegalStateException("Required Bundle value with key 'BUNDLE_CATEGORY_ID' was not found for 'mCategoryId'. If this field is not required add '@NotRequired' annotation");
    }
    target.mCategoryId = bundle.getLong("BUNDLE_CATEGORY_ID");
    if (!bundle.containsKey("BUNDLE_ARTICLE_ID")) {
      throw new IllegalStateException("Required Bundle value with key 'BUNDLE_ARTICLE_ID' was not found for 'mArticleId'. If this field is not required add '@NotRequired' annotation");
    }
    target.mArticleId = bundle.getString("BUNDLE_ARTICLE_ID");
    // Without this key, mArticle keeps its current value, which is null on a fresh fragment.
    if (bundle.containsKey("BUNDLE_ARTICLE")) {
      target.mArticle = (Article) bundle.getSerializable("BUNDLE_ARTICLE");
    }
  }

  @Override
  public void saveInstanceState(T target, Bundle state) {
  }

  @Override
  public void restoreInstanceState(T target, Bundle state) {
  }
}
