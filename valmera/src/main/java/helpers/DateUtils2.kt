package helpers

import java.text.SimpleDateFormat
import java.util.Locale

/** Date text conversions between the server's and the screens' formats. */
object DateUtils2 {
    const val DEFAULT_FORMAT = "dd MMM yyyy"
    const val DISPLAY_FORMAT = "dd MMM yyyy, hh:mm a"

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
