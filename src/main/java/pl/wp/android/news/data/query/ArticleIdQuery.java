/*
 * Finds the RealmFeed records whose name field equals one given id string and emits them as a
 * single RealmResults item.
 */
package pl.wp.android.news.data.query;

import io.realm.Realm;
import io.realm.RealmResults;

import pl.wp.android.news.data.realm.entity.RealmFeed;

import rx.Observable;

public class ArticleIdQuery implements ResultQuery<RealmFeed> {

  String articleId;

  public ArticleIdQuery(String articleId) {
    this.articleId = articleId;
  }

  @Override
  public Observable<RealmResults<RealmFeed>> query(Realm realm) {
    // findAll runs when query() is called, not on subscription, so every subscriber gets that same
    // snapshot.
    return Observable.just(
      realm.where(RealmFeed.class).equalTo("name", articleId).findAll()
    );
  }

}
