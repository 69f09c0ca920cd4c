/*
 * RxJava action bound to one video fragment at creation. Each emitted body element goes through
 * FragmentArticleVideoLive.access$2900 to the private playElement, which adds a player.
 */
package pl.wp.android.news.article.view;

import pl.wp.android.news.data.model.BodyElement;

final class VideoTextConsumer implements rx.functions.Action1 {
  private final FragmentArticleVideoLive fragment;

  private VideoTextConsumer(FragmentArticleVideoLive fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(FragmentArticleVideoLive fragment) {
    return new VideoTextConsumer(fragment);
  }

  @Override
  public void call(Object p0) {
    FragmentArticleVideoLive.access$2900(this.fragment, (BodyElement) p0);
  }
}
