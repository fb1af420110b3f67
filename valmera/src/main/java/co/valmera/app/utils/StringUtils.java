package co.valmera.app.utils;

import java.util.Locale;

/** Text helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Seconds as "m:ss", e.g. "75" gives "1:15"; text that is not a number is returned as it is. */
    public static String formatSeconds(String seconds) {
        try {
            int total = Integer.parseInt(seconds.trim());
            return String.format(Locale.ROOT, "%d:%02d", total / 60, total % 60);
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /** [date] as text in [pattern], in the device's locale and time zone. */
    public static String formatDate(java.util.Date date, String pattern) {
        return new java.text.SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
