/*
 * Formats and parses millisecond times with a new SimpleDateFormat on each call, in the default
 * locale and time zone, so no formatter is shared between threads.
 */
package cn.lanlarex.www.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Millisecond times to and from text in a SimpleDateFormat pattern.
 */
public class DateUtils {

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static long parseDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            // Unparseable text becomes an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
