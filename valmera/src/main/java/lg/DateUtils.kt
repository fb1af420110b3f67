package lg

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date-and-time text as the screens show it. */
object DateUtils {
    /** e.g. "05 Mar 2024, 02:30 PM". */
    @JvmStatic
    fun getFullDateTimeFormat(): String = "dd MMM yyyy, hh:mm a"

    @JvmStatic
    fun getFormattedDateTime(millis: Long): String = formatMillis(millis, getFullDateTimeFormat())

    @JvmStatic
    fun formatMillis(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
