/*
 * Form helpers: null-or-zero and guest-flag checks, mobile number validation and a shake for a
 * field in error.
 */
package d9

import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import co.valmera.app.utils.AppConstants

/** No value, or 0. */
fun isNullOrZero(value: Int?): Boolean = value == null || value == 0

/** The flow was started by a guest (the flag is YES). */
fun isStartedByGuest(flag: Int): Boolean = flag == AppConstants.YesNo.YES.value

/** A number the org's pattern accepts; with no pattern, any number of digits (an optional "+" first). */
fun isValidMobile(mobile: String?, regex: Regex?): Boolean {
    if (mobile.isNullOrBlank()) return false
    // The whole text must match, so "+123" passes and "12 34" fails; a given regex replaces the
    // default entirely.
    return regex?.matches(mobile) ?: mobile.matches(Regex("\\+?[0-9]+"))
}

/** Shakes the view sideways, to point at a field's error. */
fun View.shake() {
    val shake = TranslateAnimation(0f, 10f, 0f, 0f)
    shake.duration = 400
    // Swings up to 10 px either side, four cycles in 400 ms.
    shake.interpolator = CycleInterpolator(4f)
    startAnimation(shake)
}
