/*
 * Holds a LinearLayout root and a FrameLayout in final fields, both exactly as passed to the
 * constructor.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class FrameRowBinding {
    public final LinearLayout rootLayout;
    public final FrameLayout frameLayout;

    public FrameRowBinding(LinearLayout view, FrameLayout layout) {
        this.rootLayout = view;
        this.frameLayout = layout;
    }
}
