package pl.wp.android.news.article;

import pl.wp.android.news.data.model.TileSet;

final class TileSetArticlesFunc implements j.c.f_2 {
  private static final TileSetArticlesFunc INSTANCE = new TileSetArticlesFunc();

  private TileSetArticlesFunc() {
  }

  public static j.c.f_2 getInstance() {
    return INSTANCE;
  }

  /**
   * Returns whatever list getTilesetArticles gives, with no copy made here.
   */
  @Override
  public Object call(Object o) {
    return ((TileSet)o).getTilesetArticles();
  }
}
