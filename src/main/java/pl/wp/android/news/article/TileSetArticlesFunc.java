/*
 * RxJava map step that replaces a TileSet with its article list. In loadTileSets it runs after
 * TileSetHasArticlesFunc, so the list is non-empty.
 */
package pl.wp.android.news.article;

import pl.wp.android.news.data.model.TileSet;

final class TileSetArticlesFunc implements rx.functions.Func1 {
  private static final TileSetArticlesFunc INSTANCE = new TileSetArticlesFunc();

  private TileSetArticlesFunc() {
  }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object o) {
    return ((TileSet)o).getTilesetArticles();
  }
}
