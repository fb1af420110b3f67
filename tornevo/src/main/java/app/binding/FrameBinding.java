/*
 * Keeps a FrameLayout and a nested HeaderBinding together, so code holding this object reaches the
 * frame and the header's views through one reference.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.binding.HeaderBinding;

public final class FrameBinding {
    public final FrameLayout frameLayout;
    public final HeaderBinding commonHeader;

    public FrameBinding(LinearLayout layout, FrameLayout frameLayout2,
            HeaderBinding layout2) {
        this.frameLayout = frameLayout2;
        this.commonHeader = layout2;
    }
}
