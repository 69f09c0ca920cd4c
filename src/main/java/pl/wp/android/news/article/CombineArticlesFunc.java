/*
 * RxJava zip function that binds a limit to an ArticleRepository. It forwards each pair of emitted
 * lists, articles first and tile set second, to combineArticles.
 */
package pl.wp.android.news.article;

import java.util.List;

final class CombineArticlesFunc implements rx.functions.Func2 {
  private final ArticleRepository owner;
  private final int limit;

  private CombineArticlesFunc(ArticleRepository owner, int limit) {
    this.owner = owner;
    this.limit = limit;
  }

  public static rx.functions.Func2 create(ArticleRepository owner, int limit) {
    return new CombineArticlesFunc(owner, limit);
  }

  @Override
  public Object call(Object o, Object o2) {
    return owner.combineArticles(limit, ((List)o), (List) o2);
  }
}
