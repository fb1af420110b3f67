/*
 * Groups a frame container with a nested progress-state binding as final fields that the
 * constructor fills once.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import progress.ProgressStateBinding;

public final class FrameWebBinding {
    public final ProgressStateBinding progressState;

    public final FrameLayout frameLayout;

    /**
     * The LinearLayout argument is not kept; only the frame and the progress binding are stored.
     */
    public FrameWebBinding(LinearLayout linearLayout, FrameLayout frameLayout, ProgressStateBinding progressStateBinding) {
        this.frameLayout = frameLayout;
        this.progressState = progressStateBinding;
    }
}
