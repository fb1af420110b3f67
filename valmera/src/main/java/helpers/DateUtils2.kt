package helpers

import java.text.SimpleDateFormat
import java.util.Locale

/** Date text conversions between the server's and the screens' formats. */
object DateUtils2 {
    const val DEFAULT_FORMAT = "dd MMM yyyy"
    const val DISPLAY_FORMAT = "dd MMM yyyy, hh:mm a"
    const val DISPLAY_DATE_FORMAT = "dd MMM yyyy"
    const val FORMAT_DD_MMM_YYYY_DEFAULT = DISPLAY_DATE_FORMAT

    /** A UTC ISO time ("2025-01-05T09:30:00Z") as the local time of day, "HH:mm:ss"; null where it does not parse. */
    fun formatIsoToLocal(iso: String?): String? = try {
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        SimpleDateFormat("HH:mm:ss", Locale.US).format(utc.parse(iso!!.removeSuffix("Z").substringBefore('.'))!!)
    } catch (e: Exception) {
        null
    }
    const val FORMAT_SERVER_DATE = "yyyy-MM-dd"
    const val FORMAT_DD_MMM_YYYY = "dd MMM yyyy"
    /** How a student's instalment rows show their dates. */
    const val OUTPUT_FORMAT = "dd MMM yyyy"

    /** A UTC timestamp written as [from], shown as [to]; text that does not parse is returned as it is. */
    fun formatDate(date: String?, from: String, to: String): String? = try {
        val parser = SimpleDateFormat(from, Locale.getDefault()).apply { timeZone = DEFAULT_ZONE }
        SimpleDateFormat(to, Locale.getDefault()).format(parser.parse(date!!)!!)
    } catch (e: Exception) {
        date
    }

    /** The date form of the create-class screen. */
    val displayDateFormat: String get() = DISPLAY_DATE_FORMAT

    fun convertDate(date: String?, from: String, to: String): String? = changeFormat(date, from, to)

    /** vplist: PaymentsListingActivity's name for convertDate. */
    fun getFormattedDate(date: String?, from: String, to: String): String? = changeFormat(date, from, to)

    fun formatDate(date: java.util.Date?, format: String): String = date?.let { SimpleDateFormat(format, Locale.getDefault()).format(it) } ?: ""

    /** The zone the server writes its timestamps in (the sign-ups' dates). */
    @JvmField
    val DEFAULT_ZONE: java.util.TimeZone = java.util.TimeZone.getTimeZone("UTC")

    /** A timestamp written as [format] in [zone], shown as the org's date; text that does not parse is returned as it is. */
    fun formatDate(date: String, format: String, zone: java.util.TimeZone): String = try {
        val parser = SimpleDateFormat(format, Locale.getDefault()).apply { timeZone = zone }
        SimpleDateFormat(dateFormat, Locale.getDefault()).format(parser.parse(date)!!)
    } catch (e: Exception) {
        date
    }

    /** The weekday of [date], 0 Sunday .. 6 Saturday, as the create-class screen numbers days. */
    fun getDay(date: String, format: String): Int = parseCalendar(date, format).get(java.util.Calendar.DAY_OF_WEEK) - 1

    /** The org's date and time formats, which the homes set from the saved org settings. */
    @JvmStatic
    var dateFormat: String = DEFAULT_FORMAT

    @JvmStatic
    var timeFormat: String = "hh:mm a"

    /** An epoch time in milliseconds as the screens show it (DISPLAY_FORMAT); null for no time. */
    fun getFormattedTime(epochMillis: Long?): String? =
        if (epochMillis == null || epochMillis <= 0) null else SimpleDateFormat(DISPLAY_FORMAT, Locale.getDefault()).format(java.util.Date(epochMillis))

    /** The device's zone, in which the screens show times. */
    fun getDefaultZone(): java.util.TimeZone = java.util.TimeZone.getDefault()

    /** An epoch time in milliseconds as the server writes times (ISO, UTC). */
    fun formatServerTime(epochMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = DEFAULT_ZONE }.format(java.util.Date(epochMillis))

    /** A timestamp re-written in one format ([from] to [to]), as changeFormat. */
    fun convertTimestamp(time: String?, from: String, to: String): String? = changeFormat(time, from, to)

    /** A server timestamp (ISO, UTC) written as [format] in [zone]; text that does not parse is returned as it is. */
    fun convertTimestampWithZone(time: String?, zone: java.util.TimeZone, format: String): String? {
        if (time == null) return null
        return try {
            val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply { timeZone = DEFAULT_ZONE }
            SimpleDateFormat(format, Locale.getDefault()).apply { timeZone = zone }.format(parser.parse(time)!!)
        } catch (e: Exception) {
            time
        }
    }

    /** Re-writes [date] from format [from] to format [to]; text that does not parse is returned as it is. */
    fun changeFormat(date: String?, from: String, to: String): String? {
        if (date == null) return null
        return try {
            val parsed = SimpleDateFormat(from, Locale.getDefault()).parse(date) ?: return date
            SimpleDateFormat(to, Locale.getDefault()).format(parsed)
        } catch (e: Exception) {
            date
        }
    }

    /** The date and time parts of a schedule as the notification screen shows it. */
    const val DATE_FORMAT = "dd MMM yyyy"
    const val TIME_FORMAT = "hh:mm a"

    /** An epoch time in milliseconds in [pattern]. */
    @JvmStatic
    fun formatTimestamp(epochMillis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(java.util.Date(epochMillis))

    /** An epoch time in milliseconds as "DATE_FORMAT, TIME_FORMAT". */
    /** An epoch-millisecond time sent as text (the homework's submission times). */
    fun formatDate(epochMillis: String): String = formatDateTime(epochMillis.toLong())

    /** As [formatDateTime]. */
    fun formatDate(epochMillis: Long): String = formatDateTime(epochMillis)

    fun formatDateTime(epochMillis: Long): String =
        SimpleDateFormat("$DATE_FORMAT, $TIME_FORMAT", Locale.getDefault()).format(java.util.Date(epochMillis))

    /**
     * Re-writes local [date] text from format [from] to format [to], the latter in UTC (the
     * server's ISO times end in 'Z'); null when it does not parse.
     */
    fun convertFormat(date: String?, from: String, to: String): String? {
        if (date == null) return null
        return try {
            val parsed = SimpleDateFormat(from, Locale.getDefault()).parse(date) ?: return null
            SimpleDateFormat(to, Locale.getDefault()).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(parsed)
        } catch (e: Exception) {
            null
        }
    }

    /** [date] read with [format] (a trailing 'Z' in the format reads it as UTC) as a calendar; now when it does not parse. */
    fun parseCalendar(date: String?, format: String): java.util.Calendar {
        val calendar = java.util.Calendar.getInstance()
        try {
            val parser = SimpleDateFormat(format, Locale.getDefault())
            if (format.endsWith("'Z'")) parser.timeZone = java.util.TimeZone.getTimeZone("UTC")
            parser.parse(date ?: return calendar)?.let { calendar.time = it }
        } catch (e: Exception) {
        }
        return calendar
    }

    // The live-class form's date and time
    const val DATE_PATTERN = DATE_FORMAT
    const val TIME_PATTERN = TIME_FORMAT

    /** An epoch time in milliseconds in [format]. */
    fun formatDate(epochMillis: Long, format: String): String = formatTimestamp(epochMillis, format)

    /** An epoch time in milliseconds as "DATE_FORMAT, TIME_FORMAT". */
    fun getFormattedDateTime(epochMillis: Long): String = formatDateTime(epochMillis)

    /** The epoch milliseconds of a server time "yyyy-MM-dd HH:mm:ss" (local time); null when it does not parse. */
    @Throws(java.text.ParseException::class)
    fun parseDateToMillis(date: String?): Long? =
        date?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(it)?.time }

    /** The epoch milliseconds of an ISO time ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), read as UTC when [isUtc]; null when absent. */
    @Throws(java.text.ParseException::class)
    fun parseDateTimeToMillis(date: String?, isUtc: Boolean): Long? = date?.let {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
            if (isUtc) timeZone = java.util.TimeZone.getTimeZone("UTC")
        }.parse(it)?.time
    }
}
