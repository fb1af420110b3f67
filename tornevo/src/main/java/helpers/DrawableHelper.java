/*
 * Static loader of drawables through AppCompatResources, which also inflates vector drawables on
 * platform versions without native vector support.
 */
package helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Loads the app's drawables (vectors too) for the screens that set them in code. */
public final class DrawableHelper {
    private DrawableHelper() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
