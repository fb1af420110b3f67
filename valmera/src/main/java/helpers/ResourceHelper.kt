package helpers

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Resources the screens draw by hand. */
object ResourceHelper {
    /** The drawable with its bounds set to its own size, as TextView.setError needs. */
    @JvmStatic
    fun getDrawable(id: Int, context: Context): Drawable? =
        ContextCompat.getDrawable(context, id)?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
}
