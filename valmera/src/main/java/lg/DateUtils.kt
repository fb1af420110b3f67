/*
 * Formats and parses date-time text in two ways. Display formatting uses the device's default
 * locale and time zone. Server text is read and written through utcFormat, which is always UTC
 * with Locale.US, so parsing does not depend on the device's language or zone. Server text is
 * parsed to an instant and then shown in local time; when parsing fails, each method returns its
 * own fallback.
 */
package lg

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Date-and-time text as the screens show it. */
object DateUtils {
    /** The month's name, and the day with the year and time (the answer sheet photo's name). */
    const val MMMM = "MMMM"
    const val DAY_YEAR_FORMAT = "dd yyyy HH:mm:ss"

    /**
     * Renders in the device's default time zone and locale, so the month names in the output
     * follow the phone's language.
     */
    @JvmStatic
    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** e.g. "05 Mar 2024, 02:30 PM". */
    @JvmStatic
    fun getFullDateTimeFormat(): String = "dd MMM yyyy, hh:mm a"

    @JvmStatic
    fun getFormattedDateTime(millis: Long): String = formatMillis(millis, getFullDateTimeFormat())

    @JvmStatic
    fun formatMillis(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** A date as the forms show it, e.g. "05 Mar 2024". */
    const val DISPLAY_DATE_FORMAT = "dd MMM yyyy"
    const val SIMPLE_DATE_FORMAT_STD = "yyyy-MM-dd"

    /** The server's UTC time text in [pattern] as a calendar; text that does not parse gives now. */
    @JvmStatic
    fun parseToCalendar(text: String?, pattern: String): Calendar = Calendar.getInstance().apply {
        // A null text skips parsing, and the calendar keeps the current time it was created with.
        val parsed = try {
            text?.let { utcFormat(pattern).parse(it) }
        } catch (e: java.text.ParseException) {
            null
        }
        // The parsed value is a UTC instant, so the calendar holds the right moment and shows it
        // in the device's zone.
        if (parsed != null) time = parsed
    }

    /** [millis] as the server's UTC time text in [pattern]. */
    @JvmStatic
    fun formatTime(millis: Long, pattern: String): String = utcFormat(pattern).format(Date(millis))

    /** The server's UTC time text in [pattern] shown as the screens show dates and times; text that does not parse stays as it is. */
    @JvmStatic
    fun formatDate(text: String, pattern: String): String = try {
        // Worked example: "2024-03-05 09:00:00" with pattern yyyy-MM-dd HH:mm:ss on a device at
        // UTC+5:30 gives "05 Mar 2024, 02:30 PM".
        utcFormat(pattern).parse(text)?.let { formatMillis(it.time, getFullDateTimeFormat()) } ?: text
    } catch (e: java.text.ParseException) {
        text
    }

    /** The pick lists' dates (SelectSingleItemAdapterNew): the server's UTC time text, shown as the screens show dates and times. */
    const val DISPLAY_FORMAT = helpers.DateUtils2.DISPLAY_FORMAT
    val inputFormat: String get() = "yyyy-MM-dd HH:mm:ss"

    /**
     * Parses text as UTC using the from pattern and re-renders it locally using the to pattern.
     * Null text gives "", and text that does not parse is returned unchanged.
     */
    fun convertDate(text: String?, from: String, to: String): String = try {
        text?.let { utcFormat(from).parse(it) }?.let { formatMillis(it.time, to) } ?: (text ?: "")
    } catch (e: java.text.ParseException) {
        text ?: ""
    }

    /** The coupon details' date and time parts. */
    const val DATE_FORMAT = helpers.DateUtils2.DATE_FORMAT
    const val TIME_FORMAT = helpers.DateUtils2.TIME_FORMAT

    /**
     * A new formatter is built on each call because SimpleDateFormat is not thread-safe; sharing
     * one across threads could corrupt results.
     */
    private fun utcFormat(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
}
