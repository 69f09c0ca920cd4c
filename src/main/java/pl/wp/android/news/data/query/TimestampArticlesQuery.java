/*
 * Selects a category's RealmFeed records whose expiry is strictly later than a given value. They
 * come unsorted, as one RealmResults emission.
 */
package pl.wp.android.news.data.query;

import io.realm.Realm;
import io.realm.RealmResults;

import pl.wp.android.news.data.realm.entity.RealmFeed;
import pl.wp.android.news.data.model.Category;

import rx.Observable;

public class TimestampArticlesQuery implements ResultQuery<RealmFeed> {

  private Category category;
  private long timestamp;

  public TimestampArticlesQuery(Category category, long timestamp) {
    this.category = category;
    this.timestamp = timestamp;
  }

  @Override
  public Observable<RealmResults<RealmFeed>> query(Realm realm) {
    // The category id is matched against the timestamp field, and the constructor's timestamp
    // filters expiry. With timestamp 1000, a record with expiry 1000 is left out and one with 1001
    // is kept.
    return Observable.just(
        realm.where(RealmFeed.class).equalTo("timestamp", Long.valueOf(category.getId())).greaterThan("expiry", timestamp).findAll()
    );
  }

}
