/*
 * Passes straight to ContextCompat.getColor, which returns the colour as an ARGB int, resolved
 * with the context's theme on API 23 and later.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** A colour resource of the given context. */
public final class ContextColors {
    private ContextColors() {
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
