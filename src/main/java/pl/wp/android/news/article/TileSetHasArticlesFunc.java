/*
 * RxJava filter predicate that passes a TileSet only when its article list is non-empty.
 * getTilesetArticles must not return null, or this call throws.
 */
package pl.wp.android.news.article;

import pl.wp.android.news.data.model.TileSet;

final class TileSetHasArticlesFunc implements rx.functions.Func1 {
  private static final TileSetHasArticlesFunc INSTANCE = new TileSetHasArticlesFunc();

  private TileSetHasArticlesFunc() {
  }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object o) {
    return !((TileSet)o).getTilesetArticles().isEmpty();
  }
}
