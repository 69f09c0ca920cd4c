package pl.wp.android.news.data.realm;

import io.realm.RealmObject;
import io.realm.ak;

/**
 * Defines Pair database entity.
 */
public class RealmStringPair extends RealmObject implements ak {

  /**
   * Both halves are separate RealmString objects and either may be null; a() and b() return them
   * as stored.
   */
  public RealmString first;
  public RealmString second;

  @Override
  public RealmString a() {
    return first;
  }

  @Override
  public void a(RealmString first) {
    this.first = first;
  }

  @Override
  public RealmString b() {
    return second;
  }

  @Override
  public void b(RealmString s) {
    this.second = s;
  }
}
