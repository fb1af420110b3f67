package co.valmera.app.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates in the org's formats. */
object DateTimeUtils {
    /** An epoch time in milliseconds in [format]. */
    @JvmStatic
    fun formatDate(epochMillis: Long, format: String): String = SimpleDateFormat(format, Locale.getDefault()).format(Date(epochMillis))
}
