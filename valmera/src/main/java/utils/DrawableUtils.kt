/*
 * Loads a drawable and sets its bounds to its own intrinsic size, so it can be drawn without
 * further sizing.
 */
package utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Drawables by resource id. */
object DrawableUtils {
    @JvmStatic
    fun getDrawable(resId: Int, context: Context): Drawable? {
        val drawable = ContextCompat.getDrawable(context, resId)
        // The bounds are set only when a drawable came back; a null result is returned unchanged.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        return drawable
    }
}
