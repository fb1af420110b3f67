/*
 * Holds a single static helper that passes its flag straight to ViewCompat's nested-scrolling
 * switch; the class cannot be instantiated.
 */
package viewutil;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * The enquiry filter's setup call on its lists and done bar: turns a view's nested scrolling on or
 * off, so the lists scroll with the screen's own scroll view (their visibility is left as it is).
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setVisible(View view, boolean nestedScrolling) {
        ViewCompat.setNestedScrollingEnabled(view, nestedScrolling);
    }
}
