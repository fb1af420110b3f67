/*
 * Thin helper that sets a TextView's text; a null view throws NullPointerException.
 */
package ui;

import android.widget.TextView;

/** Small view helpers of the home screens. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Shows the title on a tile's label. */
    public static void setTitle(TextView view, CharSequence title) {
        view.setText(title);
    }
}
