/*
 * Guards a TextBinder call against missing input.
 */
package views;

import android.view.View;

import U4.TextBinder;

/** Puts a configured title on a home tile: the tile itself when it is a text, else its first text (as TextBinder does). */
public final class ViewTextUtils {
    private ViewTextUtils() {
    }

    public static void setTitle(View view, String title) {
        // A missing view or a null or empty title leaves the tile's current text as it is.
        if (view == null || title == null || title.isEmpty()) {
            return;
        }
        TextBinder.bindText(view, title);
    }
}
