/*
 * Keeps one FrameLayout in a final field, set once by the constructor.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class FrameOnlyBinding {
    public final FrameLayout frameLayout;

    public FrameOnlyBinding(LinearLayout layout, FrameLayout frameLayout2) {
        this.frameLayout = frameLayout2;
    }
}
