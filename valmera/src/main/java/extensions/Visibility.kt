/*
 * Visibility and value checks.
 */
package extensions

import android.view.View
import co.valmera.app.utils.AppConstants

/**
 * On a null view, show and hide do nothing.
 */
fun View?.show() {
    this?.visibility = View.VISIBLE
}

fun View?.hide() {
    this?.visibility = View.GONE
}

/** A yes/no flag (AppConstants.YesNo) that says yes. */
fun Int.isYes(): Boolean = this == AppConstants.YesNo.YES.value

/** true: VISIBLE, false: GONE. */
fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

/** Whether the text is there and not blank. */
fun String?.hasValue(): Boolean = !this.isNullOrBlank()

/** Whether a time (epoch milliseconds) has been chosen. */
fun Long?.isFilled(): Boolean = this != null && this > 0
