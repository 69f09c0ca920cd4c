/*
 * Receives fullscreen changes through the web view's fullscreen listener interface. It hands the
 * new flag, together with the fragment given to create, to FragmentArticle's static access$3000
 * helper.
 */
package pl.wp.android.news.article.view;

import pl.wp.android.news.component.webview.FullscreenChromeClient.WebViewFullscreenListener;

final class ArticleFullscreenCallback implements WebViewFullscreenListener {
  private final FragmentArticle fragment;

  private ArticleFullscreenCallback(FragmentArticle fragment) {
    this.fragment = fragment;
  }

  public static WebViewFullscreenListener create(FragmentArticle fragment) {
    return new ArticleFullscreenCallback(fragment);
  }

  @Override
  public void onFullscreenChanged(boolean fullscreen) {
    FragmentArticle.access$3000(this.fragment, fullscreen);
  }
}
