/*
 * Formats a position and a duration given in milliseconds as minutes and seconds.
 */
package pl.wp.player.util;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class TimeFormatter {

  private static String pattern = "%02d:%02d / %02d:%02d";

  private static final long toMinutes(long $receiver) {
    return TimeUnit.MILLISECONDS.toMinutes($receiver);
  }

  private static final long toSeconds(long $receiver) {
    return TimeUnit.MILLISECONDS.toSeconds($receiver);
  }

  private static final long minutesToSeconds(long $receiver) {
    return TimeUnit.MINUTES.toSeconds($receiver);
  }

  /** Formats both times as "mm:ss / mm:ss". */
  public static final String format(long position, long duration) {
    String template = pattern;
    // The default locale decides which digits are printed.
    Locale locale = Locale.getDefault();
    // Seconds are the total seconds minus whole minutes: 125000 ms gives 2 and 5, printed 02:05;
    // minutes don't roll into hours, so 3725000 ms prints 62:05.
    String formatted = String.format(locale, template, Long.valueOf(toMinutes(position)),
        Long.valueOf(toSeconds(position) - minutesToSeconds(toMinutes(position))),
        Long.valueOf(toMinutes(duration)),
        Long.valueOf(toSeconds(duration) - minutesToSeconds(toMinutes(duration))));
    return formatted;
  }
}
