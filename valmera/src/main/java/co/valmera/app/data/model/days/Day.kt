/*
 * Builds weekday lists from java.time and reads the hour and minute out of time strings.
 */
package co.valmera.app.data.model.days

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/** A weekday of a batch's class timings: its number (1 Monday .. 7 Sunday) and name. */
class Day(val id: Int, val name: String) {
    companion object {
        /** The seven weekdays from Monday, with full names or short ones. */
        @JvmStatic
        fun getDaysList(fullName: Boolean): ArrayList<Day> = DayOfWeek.values().mapTo(ArrayList()) {
            // DayOfWeek.values() runs from Monday to Sunday, so ids are 1 to 7 in that order, and
            // names follow the device locale.
            Day(it.value, it.getDisplayName(if (fullName) TextStyle.FULL else TextStyle.SHORT, Locale.getDefault()))
        }

        /** The hour and minute of a "HH:mm:ss" time. */
        @JvmStatic
        fun getHour(time: String): Int = time.substringBefore(':').toInt()

        /**
         * "09:30:00" gives hour 9 and minute 30. A time without ':' makes getMinute throw.
         */
        @JvmStatic
        fun getMinute(time: String): Int = time.split(':')[1].toInt()
    }
}
