/*
 * Reports the free space on the data partition and turns byte counts into short labels that step
 * by 1024.
 */
package utils

import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import java.util.Locale

/** Storage figures for the offline downloads screen. */
object Logger {
    /** The space downloads may still take: what the data partition has free. */
    @JvmStatic
    fun getMaxStorageSpace(): Long = StatFs(Environment.getDataDirectory().path).availableBytes

    /** A byte count in B, KB, MB or GB. */
    @JvmStatic
    fun formatSize(size: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = size.toDouble()
        var unit = 0
        // Divides by 1024 until the value is below 1024 or TB is reached. For example, 1536 gives
        // 1.5 KB and 5000000 gives 4.8 MB. A negative size never enters the loop and prints in B.
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        // Plain bytes print with no decimals. Locale.ROOT keeps a dot as the decimal separator
        // whatever the device language is.
        return String.format(Locale.ROOT, if (unit == 0) "%.0f %s" else "%.1f %s", value, units[unit])
    }
}
