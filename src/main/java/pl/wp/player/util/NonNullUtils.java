/*
 * Returns the first non-null argument, so firstNonNull(null, a, b) gives a; all null or no
 * arguments throws.
 */
package pl.wp.player.util;

public class NonNullUtils {

  @SuppressWarnings("WeakerAccess")
  @SafeVarargs
  public static <T> T firstNonNull(T... ts) {
    for (T t : ts) {
      if (t != null) {
        return t;
      }
    }
    throw new IllegalArgumentException("All arguments are null.");
  }
}
