/*
 * Both classes are Serializable, so a day and its timings can travel together between screens.
 */
package co.valmera.app.data.model.days

import java.io.Serializable

/** A weekday as the timing screens show it: its name and the server's day number. */
class DayV2(var dayText: String, var dayNumber: Int) : Serializable {
    /** Chosen on the create-class screen, with the class's timings that day (one, 09:00 to 10:00, at first). */
    var isSelected = false
    /**
     * Each instance builds its own list, so editing one day's timings never changes another day's.
     */
    var timingList = arrayListOf(DayTiming("09:00:00", "10:00:00"))

    constructor(dayText: String, dayNumber: Int, isSelected: Boolean) : this(dayText, dayNumber) {
        this.isSelected = isSelected
    }
}

/** One class time of a day, "HH:mm:ss" to "HH:mm:ss". */
class DayTiming(var dayStartTime: String, var dayEndTime: String) : Serializable
