/*
 * Gets every RealmFeed record whose timestamp field equals the category id, except the one named
 * Article.VIDEO_LIVE_ARTICLE_ID. The records are sorted by expiry, latest first, and emitted as
 * one RealmResults.
 */
package pl.wp.android.news.data.query;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import pl.wp.android.news.data.realm.entity.RealmFeed;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.Category;

import rx.Observable;

public class CategoryArticlesQuery implements ResultQuery<RealmFeed> {

  private Category category;

  public CategoryArticlesQuery(Category category) {
    this.category = category;
  }

  @Override
  public Observable<RealmResults<RealmFeed>> query(Realm realm) {
    // No cut-off or limit is applied, so every matching record is returned at once.
    return Observable.just(
      realm.where(RealmFeed.class)
          .equalTo("timestamp", Long.valueOf(category.getId()))
          .notEqualTo("name", Article.VIDEO_LIVE_ARTICLE_ID)
          .findAllSorted("expiry", Sort.DESCENDING)
    );
  }

}
