/*
 * Each time setter carries the display text and the same moment in epoch milliseconds.
 */
package bottomsheets

/** What the free-test sheets hand back to the timeline screen. */
interface FreeTestSheetCallbacks {
    fun setAttemptsText(attemptsText: String)

    fun setStartTime(startTime: String, epochStartTime: Long)

    fun setEndTime(endTime: String, epochEndTime: Long)
}
