package co.valmera.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Text helpers for names and times the screens show. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /** "14:30:00" or "14:30" as "02:30 PM"; other text is returned unchanged. */
    public static String formatTime(String time) {
        if (time == null) return null;
        for (String pattern : new String[]{"HH:mm:ss", "HH:mm"}) {
            try {
                Date parsed = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
                if (parsed != null) return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(parsed);
            } catch (Exception ignored) {
            }
        }
        return time;
    }

    /** Whether [text] holds [query], ignoring case; a null text never matches. */
    public static boolean matches(String text, String query) {
        if (text == null) return false;
        return text.toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()));
    }

    /** Whether [text] holds [query], ignoring case (the search lists' filter). */
    public static boolean matchesQuery(String text, String query) {
        return matches(text, query);
    }
}
