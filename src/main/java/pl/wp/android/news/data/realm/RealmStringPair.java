package pl.wp.android.news.data.realm;

import io.realm.RealmObject;

/**
 * Defines Pair database entity.
 */
public class RealmStringPair extends RealmObject {

  /**
   * Both halves are separate RealmString objects and either may be null; getFirst() and
   * getSecond() return them as stored.
   */
  public RealmString first;
  public RealmString second;

  public RealmString getFirst() {
    return first;
  }

  public void setFirst(RealmString first) {
    this.first = first;
  }

  public RealmString getSecond() {
    return second;
  }

  public void setSecond(RealmString s) {
    this.second = s;
  }
}
