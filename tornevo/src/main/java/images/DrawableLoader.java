/*
 * Static drawable lookup through ContextCompat, which picks the platform call that fits the
 * running API level.
 */
package images;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Loads a drawable resource. */
public final class DrawableLoader {
    private DrawableLoader() { }

    public static Drawable load(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
