/*
 * Turns TileSetRepository.saveEach into a Realm.Transaction. storeAll creates one with its tile
 * sets, and when Realm calls execute with the open write Realm, both are passed on to saveEach.
 */
package pl.wp.android.news.data.article.cache;

import io.realm.Realm;

import java.util.Collection;

final class TileSetSaveTransaction implements Realm.Transaction {

  private final TileSetRepository repository;
  private final Collection tileSets;

  private TileSetSaveTransaction(TileSetRepository repository, Collection tileSets) {
    this.repository = repository;
    this.tileSets = tileSets;
  }

  public static Realm.Transaction create(TileSetRepository repository, Collection tileSets) {
    return new TileSetSaveTransaction(repository, tileSets);
  }

  @Override
  public void execute(Realm realm) {
    this.repository.saveEach(tileSets, realm);
  }

}
