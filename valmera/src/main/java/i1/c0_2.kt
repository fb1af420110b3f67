package i1

import android.view.View
import androidx.core.view.ViewCompat

/** The app's view helpers. */
object c0_2 {
    /** Turns a list's nested scrolling on or off (off inside a scroll view). */
    @JvmStatic
    fun H0(view: View?, enabled: Boolean) = ViewCompat.setNestedScrollingEnabled(view!!, enabled)
}
