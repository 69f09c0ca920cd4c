package pl.wp.android.news.data.realm;

import io.realm.RealmObject;

/**
 * Defines Pair database entity.
 */
public class RealmStringPair extends RealmObject {

  /**
   * Both halves are separate RealmString objects and either may be null; a() and b() return them
   * as stored.
   */
  public RealmString first;
  public RealmString second;

  public RealmString a() {
    return first;
  }

  public void a(RealmString first) {
    this.first = first;
  }

  public RealmString b() {
    return second;
  }

  public void b(RealmString s) {
    this.second = s;
  }
}
