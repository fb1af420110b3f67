package helpers

import java.text.SimpleDateFormat
import java.util.Locale

/** Date text conversions between the server's and the screens' formats. */
object DateUtils2 {
    const val DEFAULT_FORMAT = "dd MMM yyyy"
    const val DISPLAY_FORMAT = "dd MMM yyyy, hh:mm a"
    const val DISPLAY_DATE_FORMAT = "dd MMM yyyy"

    /** An epoch time in milliseconds as the screens show it (DISPLAY_FORMAT); null for no time. */
    fun getFormattedTime(epochMillis: Long?): String? =
        if (epochMillis == null || epochMillis <= 0) null else SimpleDateFormat(DISPLAY_FORMAT, Locale.getDefault()).format(java.util.Date(epochMillis))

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
}
