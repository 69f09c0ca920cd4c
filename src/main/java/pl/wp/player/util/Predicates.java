/*
 * Predicate helpers: find returns the first matching item, and all combines predicates with a
 * short-circuiting and.
 */
package pl.wp.player.util;

import java.util.Iterator;
import java.util.List;

public final class Predicates {

  public interface Predicate<T> {

    boolean test(T t);
  }

  public static <T> T find(Iterable<T> iterable, Predicate<T> p) {
    if (iterable == null) {
      return null;
    }
    for (T item : iterable) {
      if (p.test(item)) {
        return item;
      }
    }
    // Null also results from no match or a null iterable, the same as a matched null item.
    return null;
  }

  public static <T> Predicate<T> all(final List<Predicate<T>> predicates) {

    return new Predicate<T>() {
      @Override
      public boolean test(T t) {
        for (Predicate<T> p : predicates) {
          if (!p.test(t)) {
            return false;
          }
        }
        // An empty list passes every value.
        return true;
      }
    };
  }

}
