/*
 * States for a live session countdown: Ticking carries the milliseconds left, and Finished marks
 * the end.
 */
package h5

/** The live session's countdown: the time left at each tick, then finished. */
sealed class SessionTimerState {
    class Ticking(val millisUntilFinished: Long) : SessionTimerState()
    object Finished : SessionTimerState()
}
