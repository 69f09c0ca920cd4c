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
    // Sets the value through setValue(), the same path the accessor uses.
    setValue(value);
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getText() {
    return getValue();
  }
}
