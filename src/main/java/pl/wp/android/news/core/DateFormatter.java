package pl.wp.android.news.core;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class DateFormatter {
    /**
     * Both patterns take the device default locale when the class loads.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    private static final SimpleDateFormat SHORT_DATE_FORMAT = new SimpleDateFormat("dd.MM", Locale.getDefault());

    /**
     * Format time, which is considered to be in the past (i.e. now - timeInMilliseconds)
     * Times that are not earlier than now are shown as "0 min temu"
     *
     * @param timeInMilliseconds time to process counting from Jan 1, 1970
     * @return formatted string in format:
     * 10 min temu (up to 60 minutes)
     * 4 godz. temu (up to 24 hours)
     * dd.MM.yyyy otherwise
     */
    public static String formatRelativeTime(long timeInMilliseconds) {
        final long now = System.currentTimeMillis();
        if (now <= timeInMilliseconds) {
            return "0 min temu";
        }

        // Truncated, not rounded: 59 min 59 s gives "59 min temu", and exactly 60 minutes moves on
        // to hours.
        final long minutesAgo = TimeUnit.MILLISECONDS.toMinutes(now - timeInMilliseconds);
        if (minutesAgo < 60) {
            return minutesAgo + " min temu";
        }

        // Also truncated: 23 h 59 min gives "23 godz. temu". At 24 hours or more the date is
        // printed.
        final long hourAgo = TimeUnit.MILLISECONDS.toHours(now - timeInMilliseconds);
        if (hourAgo < 24) {
            return hourAgo + " godz. temu";
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliseconds);
        return DATE_FORMAT.format(calendar.getTime());
    }
}
