/*
 * Passes straight to ContextCompat.getDrawable, which resolves the drawable with the context's
 * theme and throws Resources.NotFoundException for an unknown id.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** The context's drawable of a resource id. */
public final class ContextHelper {
    private ContextHelper() { }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
