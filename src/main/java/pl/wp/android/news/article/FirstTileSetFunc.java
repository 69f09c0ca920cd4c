/*
 * Maps a list of tile sets to its first element. In loadTileSets, the null and empty filters run
 * before it, so get(0) always has an element.
 */
package pl.wp.android.news.article;

import java.util.List;

import pl.wp.android.news.data.model.TileSet;

final class FirstTileSetFunc implements rx.functions.Func1 {
  private static final FirstTileSetFunc INSTANCE = new FirstTileSetFunc();

  private FirstTileSetFunc() {
  }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object o) {
    return (TileSet)((List)o).get(0);
  }
}
