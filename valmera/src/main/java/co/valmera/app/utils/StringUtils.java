package co.valmera.app.utils;

import java.util.Locale;

/** Text helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Seconds as "m:ss", e.g. "75" gives "1:15"; text that is not a number is returned as it is. */
    /**
     * The video id of a YouTube link (youtu.be/ID, watch?v=ID, embed/ID, shorts/ID, live/ID), or
     * the text itself when it is a bare 11-character id; null when it holds none.
     */
    public static String getYoutubeVideoId(String link) {
        if (link == null) return null;
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(?:youtu\\.be/|[?&]v=|/embed/|/shorts/|/live/|/v/)([A-Za-z0-9_-]{11})").matcher(link.trim());
        if (m.find()) return m.group(1);
        return link.trim().matches("[A-Za-z0-9_-]{11}") ? link.trim() : null;
    }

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

    /** A watched-time limit in milliseconds as hours and minutes ("1 Hr :30 Min"). */
    public static String getDurationText(android.content.Context context, long millis) {
        long minutes = millis / 60000;
        return (minutes / 60) + " Hr :" + (minutes % 60) + " Min";
    }

    /** Whether the text holds the query, ignoring case (the pick lists' filter). */
    public static boolean matchesQuery(String text, String query) {
        return StringUtils2.matchesQuery(text, query);
    }
}
