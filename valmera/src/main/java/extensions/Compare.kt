package extensions

import android.view.View

/** Whether this count is below [other]. */
fun Int.isLessThan(other: Int): Boolean = this < other

/** true: VISIBLE, false: GONE. */
fun Boolean.visibleOrGone(): Int = if (this) View.VISIBLE else View.GONE
