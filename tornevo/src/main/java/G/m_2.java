package G;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** Loads a bundled font resource (FontApplier's fonts); null when it cannot be loaded. */
public final class m_2 {
    private m_2() { }

    public static Typeface b(Context context, int fontId) {
        try {
            return ResourcesCompat.getFont(context, fontId);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
