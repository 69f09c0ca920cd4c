/*
 * Selects the RealmGroup records whose updatedAt equals the given category id and emits them as
 * one RealmResults.
 */
package pl.wp.android.news.data.query;

import io.realm.Realm;
import io.realm.RealmResults;

import pl.wp.android.news.data.realm.entity.RealmGroup;

import rx.Observable;

public class CategoryTileSetQuery implements ResultQuery<RealmGroup> {

  private Long categoryId;

  public CategoryTileSetQuery(Long categoryId) {
    this.categoryId = categoryId;
  }

  @Override
  public Observable<RealmResults<RealmGroup>> query(Realm realm) {
    // The query runs when query() is called, and subscribers get that result once.
    return Observable.just(
      realm.where(RealmGroup.class).equalTo("updatedAt", categoryId ).findAll()
    );
  }

}
