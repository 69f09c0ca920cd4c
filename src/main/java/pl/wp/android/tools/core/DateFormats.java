/*
 * Shared date and time patterns: day with full month name and year, day-month-year with dashes,
 * and 24-hour time. warsawTimeZone is not applied to these formats here.
 */
package pl.wp.android.tools.core;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DateFormats {
    public static final TimeZone warsawTimeZone = TimeZone.getTimeZone("Europe/Warsaw");
    public static final SimpleDateFormat longDateFormat = new SimpleDateFormat("dd MMMM yyyy");
    public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");


}
