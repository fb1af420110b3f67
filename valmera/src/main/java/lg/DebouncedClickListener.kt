/*
 * Drops any click that arrives less than 500 ms after the last accepted click, measured with the
 * monotonic elapsedRealtime clock. The timing state belongs to each instance, so one listener
 * shared by several views throttles all of them together.
 */
package lg

import android.os.SystemClock
import android.view.View

/** A click listener that lets through one click at a time: clicks within half a second of the last one are dropped. */
abstract class DebouncedClickListener : View.OnClickListener {
    private var lastClick = 0L

    abstract fun onDebouncedClick(v: View?)

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        // The first click always passes because lastClick starts at 0 and time since boot is far
        // above 500 ms.
        if (now - lastClick < 500) return
        lastClick = now
        onDebouncedClick(v)
    }
}
