/*
 * Pairs a FrameLayout with a nested HeaderBinding. The header's own views stay inside that binding
 * and are reached through commonHeader.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.binding.HeaderBinding;

public final class FrameStatusBinding {
    public final FrameLayout frameLayout;
    public final HeaderBinding commonHeader;

    public FrameStatusBinding(LinearLayout layout, FrameLayout frameLayout2,
            HeaderBinding layout2) {
        this.frameLayout = frameLayout2;
        this.commonHeader = layout2;
    }
}
