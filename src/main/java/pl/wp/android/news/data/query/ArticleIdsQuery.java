/*
 * Finds the RealmFeed records whose name matches any id in a list and emits them as a single
 * RealmResults item.
 */
package pl.wp.android.news.data.query;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import pl.wp.android.news.data.realm.entity.RealmFeed;

import rx.Observable;

public class ArticleIdsQuery implements ResultQuery<RealmFeed> {

  String[] articleIds;

  public ArticleIdsQuery(List<String> articleIds) {
    // The list is copied into an array here, so later changes to the list do not affect the query.
    // A null list throws.
    this.articleIds = articleIds.toArray(new String[articleIds.size()]);
  }

  @Override
  public Observable<RealmResults<RealmFeed>> query(Realm realm) {
    return Observable.just(
      realm.where(RealmFeed.class).in("name", articleIds).findAll()
    );
  }

}
