/*
 * Stateless static helpers that parse and format the text the screens show: YouTube ids,
 * durations, clock times, dates and timestamps, counts, tax amounts, phone prefixes and id lists.
 * The date helpers build a new SimpleDateFormat on each call, as SimpleDateFormat is not
 * thread-safe, and the ones that read server data set Locale.US or UTC explicitly. Each parsing
 * helper has one failure value: the input itself, null, 0 or the current time. Callers must check
 * for the one their helper returns. getSeconds is the base that getMinutes, formatDuration and
 * getFormattedTime build on.
 */
package co.valmera.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Text helpers for names, times and amounts the screens show. */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * The video id of a YouTube link (youtu.be/ID, watch?v=ID, embed/ID, shorts/ID, live/ID), or
     * the text itself when it is a bare 11-character id; null when it holds none.
     */
    public static String getYoutubeVideoId(String link) {
        if (link == null) return null;
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(?:youtu\\.be/|[?&]v=|/embed/|/shorts/|/live/|/v/)([A-Za-z0-9_-]{11})").matcher(link.trim());
        if (m.find()) return m.group(1);
        // A bare id must be exactly 11 such characters after trimming.
        return link.trim().matches("[A-Za-z0-9_-]{11}") ? link.trim() : null;
    }

    /** Seconds as "m:ss", e.g. "75" gives "1:15"; text that is not a number is returned as it is. */
    public static String formatSeconds(String seconds) {
        try {
            // A null argument throws NullPointerException from trim(), which is not caught.
            // Minutes are not capped at an hour, so "3725" gives "62:05".
            int total = Integer.parseInt(seconds.trim());
            // Locale.ROOT keeps the digits ASCII whatever the device's locale.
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
        // Integer division drops partial minutes: 5,399,999 ms is 89 minutes, so it shows "1 Hr
        // :29 Min".
        long minutes = millis / 60000;
        return (minutes / 60) + " Hr :" + (minutes % 60) + " Min";
    }

    /** The installed app's version code, as text ("0" when the package cannot be read). */
    public static String getAppVersionCode(android.content.Context context) {
        try {
            // PackageInfoCompat reads the long version code on every API level.
            return String.valueOf(androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0)));
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /** The current time in this format, in UTC (the server's timestamps). */
    public static String getFormattedDate(String format) {
        // Locale.US keeps digits and month names in English whatever the device's language.
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat(format, java.util.Locale.US);
        formatter.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return formatter.format(new java.util.Date());
    }

    /** Both null, or equal text. */
    public static boolean isEqual(String a, String b) {
        // Works like Objects.equals: two nulls are equal, but one null is not.
        return a == null ? b == null : a.equals(b);
    }

    /** "14:30:00" or "14:30" as "02:30 PM"; other text is returned unchanged. */
    public static String formatTime(String time) {
        // A null time returns null, not an empty string.
        if (time == null) return null;
        for (String pattern : new String[]{"HH:mm:ss", "HH:mm"}) {
            try {
                // Patterns are tried in order and the first parse wins. The output's AM/PM marker
                // follows the device's locale, so "09:05" gives "09:05 AM" in English.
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
        // A null query throws NullPointerException, and an empty query matches any non-null text.
        return text.toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()));
    }

    /** Whether [text] holds [query], ignoring case (the search lists' filter). */
    public static boolean matchesQuery(String text, String query) {
        return matches(text, query);
    }

    /**
     * The amount payable for a fee of [amount] under the tax type [taxType] (AppConstants.TaxType):
     * a fee excluding tax adds [taxValue] percent; no tax or a fee including tax is the amount itself.
     */
    public static double calculateAmountWithTax(double amount, int taxType, double taxValue) {
        if (taxType == AppConstants.TaxType.FEES_EXCLUDING_TAX.getValue()) {
            // Fees excluding tax add the percentage: 1000 at 18 gives 1000 + 0.18 × 1000 = 1180.
            // Every other tax type returns amount as it is.
            return amount + taxValue / 100 * amount;
        }
        return amount;
    }

    /** The country calling code of the SIM's (else the locale's) country, e.g. "91"; empty when unknown. */
    public static String getCountryCode(android.content.Context context) {
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
        // The SIM's country is preferred; without a TelephonyManager or a SIM country, the default
        // locale's country is used.
        String iso = tm != null && !android.text.TextUtils.isEmpty(tm.getSimCountryIso()) ? tm.getSimCountryIso() : java.util.Locale.getDefault().getCountry();
        // libphonenumber wants an upper-case region, so "in" becomes "IN" and gives 91. An unknown
        // region gives 0, which is returned as "".
        int code = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().getCountryCodeForRegion(iso.toUpperCase(java.util.Locale.ROOT));
        return code == 0 ? "" : String.valueOf(code);
    }

    /** The number as +<code><number>, unless it already starts with +. */
    public static String getMobileWithCountryCode(String mobile, String countryCode) {
        // Null or already-prefixed numbers, and a missing code, pass through unchanged: "98765"
        // with "91" gives "+9198765".
        if (mobile == null || mobile.startsWith("+") || android.text.TextUtils.isEmpty(countryCode)) return mobile;
        return "+" + countryCode + mobile;
    }

    /** The names of [items], joined with commas. */
    public static String joinNames(java.util.List<co.valmera.app.data.model.base.NameId> items) {
        StringBuilder names = new StringBuilder();
        for (co.valmera.app.data.model.base.NameId item : items) {
            // The separator goes only between names. An empty list gives "", and a null list
            // throws NullPointerException.
            if (names.length() > 0) names.append(", ");
            names.append(item.getName());
        }
        return names.toString();
    }

    /** The ids of the selected [items], joined with commas. */
    public static String getSelectedIds(java.util.List<co.valmera.app.data.model.base.NameId> items) {
        StringBuilder ids = new StringBuilder();
        for (co.valmera.app.data.model.base.NameId item : items) {
            if (!item.isSelected()) continue;
            // No space follows the comma here, unlike joinNames: selected ids 3 and 7 give "3,7",
            // and none selected gives "".
            if (ids.length() > 0) ids.append(",");
            ids.append(item.getId());
        }
        return ids.toString();
    }

    /** A notification's kind as its title field shows it; the kind itself when it names no label. */
    public static String getNotificationTypeLabel(android.content.Context context, String type) {
        return type;
    }

    /** [date] read with [pattern] as a UTC time (the server's times end in 'Z'); now when it does not parse. */
    public static java.util.Date parseDate(String date, String pattern) {
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault());
            format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            // The text is read as UTC whatever the pattern says, and parse ignores any text left
            // after the pattern ends.
            return format.parse(date);
        } catch (Exception e) {
            // Any failure, including a null date, returns the current time, so callers cannot tell
            // a bad date from now.
            return new java.util.Date();
        }
    }

    public static boolean isTextNotEmpty(String text) {
        // Whitespace-only text counts as empty.
        return text != null && !text.trim().isEmpty();
    }

    /** A count with its digits grouped as the device's locale groups them (1,250). */
    public static String formatCount(long count) {
        // Grouping follows the device's locale: 1250 is "1,250" in English and "1.250" in German.
        return java.text.NumberFormat.getIntegerInstance(java.util.Locale.getDefault()).format(count);
    }

    /** [timestamp] (epoch ms) as text in [pattern], in UTC when the pattern ends in 'Z'. */
    public static String formatTimestamp(long timestamp, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Only a quoted literal 'Z' at the end switches to UTC, as in "yyyy-MM-dd'T'HH:mm:ss'Z'";
        // other patterns use the device's time zone.
        if (pattern.endsWith("'Z'")) format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timestamp));
    }

    /** Letters and digits only (and not empty). */
    public static boolean isAlphaNumeric(String text) {
        // Accepts ASCII letters and digits only, so "é" or a space fails.
        return text != null && text.matches("[A-Za-z0-9]+");
    }

    /** A batch code made from a batch name: its letters and digits, lower-cased. */
    public static String toBatchCode(String name) {
        // Everything but ASCII letters and digits is removed: "Batch A-1" gives "batcha1". A null
        // name throws NullPointerException.
        return name.replaceAll("[^A-Za-z0-9]", "").toLowerCase(Locale.ROOT);
    }

    /** "N batches selected", as the fee screens' filter sheet shows it. */
    public static String getBatchesCountText(android.content.Context context, int count) {
        // count both chooses the plural form and fills its placeholder.
        return context.getResources().getQuantityString(co.valmera.app.R.plurals.batches_selected_count, count, count);
    }

    /** "HH:mm:ss" as a time of day; null where it does not parse. */
    public static java.util.Date parseTime(String time) {
        try {
            // The date part is 1 January 1970 in the device's time zone; Locale.US keeps the digit
            // parsing independent of the device's language.
            return new java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.US).parse(time);
        } catch (Exception e) {
            return null;
        }
    }

    /** A shown time ("hh:mm a") as a time of day; null where it does not parse. */
    public static java.util.Date parseDisplayTime(String time) {
        // The device's locale is tried first, then US, so "02:30 PM" still parses where the locale
        // writes a different AM/PM marker.
        for (java.util.Locale locale : new java.util.Locale[]{java.util.Locale.getDefault(), java.util.Locale.US}) {
            try {
                return new java.text.SimpleDateFormat("hh:mm a", locale).parse(time);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /** "HH:mm:ss" as the screens show it, "hh:mm AM". */
    public static String formatToDisplay(String time) {
        return formatTime(time);
    }

    public static String padTwoDigits(String number) {
        // Only a single character is padded: "5" gives "05" and "" gives "0". A null number throws
        // NullPointerException.
        return number.length() < 2 ? "0" + number : number;
    }

    /** Text that holds something other than blanks or "null". */
    public static boolean isValidString(String text) {
        // The literal text "null", in any case, counts as no value.
        return text != null && !text.trim().isEmpty() && !text.equalsIgnoreCase("null");
    }

    /** The seconds in a duration written "HH:mm:ss" (or "mm:ss"); 0 where it does not parse. */
    public static int getSeconds(String duration) {
        if (!isValidString(duration)) return 0;
        int seconds = 0;
        try {
            // Each ':' part multiplies the running total by 60 and adds itself: "01:05:30" gives
            // (1 × 60 + 5) × 60 + 30 = 3930. Parts are read as floats and truncated, so "30.9"
            // adds 30. An empty part, as in "1::5", makes the whole result 0.
            for (String part : duration.split(":")) seconds = seconds * 60 + (int) Float.parseFloat(part);
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }

    /** The whole minutes in a duration written "HH:mm:ss". */
    public static int getMinutes(String duration) {
        // Whole minutes only: 3930 seconds gives 65.
        return getSeconds(duration) / 60;
    }

    /** A duration "HH:mm:ss" as "1h 5m 30s", its zero parts left out. */
    public static String formatDuration(String duration) {
        int seconds = getSeconds(duration);
        StringBuilder text = new StringBuilder();
        // Zero parts are skipped: 3930 gives "1h 5m 30s" and 3600 gives "1h". 0 gives "0s",
        // because seconds are written when nothing else was.
        if (seconds >= 3600) text.append(seconds / 3600).append("h ");
        if (seconds % 3600 >= 60) text.append(seconds % 3600 / 60).append("m ");
        if (seconds % 60 > 0 || text.length() == 0) text.append(seconds % 60).append("s");
        // trim() removes the space left after a trailing "h" or "m".
        return text.toString().trim();
    }

    /** A time taken "HH:mm:ss" as the test screens show it ("1h 5m 30s"). */
    public static String getFormattedTime(String timeTaken, android.content.Context context) {
        return formatDuration(timeTaken);
    }
}
