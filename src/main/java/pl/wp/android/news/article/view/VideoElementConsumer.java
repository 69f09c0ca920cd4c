/*
 * RxJava action bound to one video fragment at creation. Each emitted body element is cast to
 * BodyElement and passed to the fragment's showText.
 */
package pl.wp.android.news.article.view;

import pl.wp.android.news.data.model.BodyElement;

final class VideoElementConsumer implements rx.functions.Action1 {
  private final FragmentArticleVideoLive fragment;

  private VideoElementConsumer(FragmentArticleVideoLive fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(FragmentArticleVideoLive fragment) {
    return new VideoElementConsumer(fragment);
  }

  @Override
  public void call(Object p0) {
    this.fragment.showText((BodyElement) p0);
  }
}
