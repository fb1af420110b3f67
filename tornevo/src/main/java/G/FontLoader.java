/*
 * Wraps ResourcesCompat.getFont so that any RuntimeException it throws becomes a null Typeface
 * instead of reaching the caller.
 */
package G;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** Loads a bundled font resource (FontApplier's fonts); null when it cannot be loaded. */
public final class FontLoader {
    private FontLoader() { }

    public static Typeface load(Context context, int fontId) {
        try {
            return ResourcesCompat.getFont(context, fontId);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
