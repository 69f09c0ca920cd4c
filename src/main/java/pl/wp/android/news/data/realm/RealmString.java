package pl.wp.android.news.data.realm;

import io.realm.RealmObject;

/**
 * Defines String database entity.
 */
public class RealmString extends RealmObject {

  protected String value;

  /**
   * Realm needs a public no-argument constructor to create objects it reads.
   */
  public RealmString() {
  }

  public RealmString(String value) {
    // Sets the value through a(), the same path the accessor uses.
    a(value);
  }

  public String a() {
    return value;
  }

  public void a(String value) {
    this.value = value;
  }

  public String getText() {
    return a();
  }
}
