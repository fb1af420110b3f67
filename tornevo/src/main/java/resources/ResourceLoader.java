/*
 * Static wrappers over ContextCompat; getColor resolves themed colours through the context, and an
 * unknown id throws Resources.NotFoundException rather than giving a default.
 */
package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Loads a drawable or a colour of the app's resources, for the context's theme. */
public final class ResourceLoader {
    private ResourceLoader() { }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
