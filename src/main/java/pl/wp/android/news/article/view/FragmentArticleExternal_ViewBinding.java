/*
 * Binds the external article's WebView into the fragment after the base binding runs.
 * ButterKnife's required lookup throws if the layout lacks that id or if the view there is not a
 * WebView.
 */
package pl.wp.android.news.article.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import pl.wp.android.news.R;

public class FragmentArticleExternal_ViewBinding extends FragmentArticleBase_ViewBinding {
  private FragmentArticleExternal target;

  public FragmentArticleExternal_ViewBinding(FragmentArticleExternal target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.article_external_webview, "field 'mWebView'", WebView.class);
  }
}
