/*
 * Holds a frame and the progress-state binding included beside it; both references are final and
 * stored exactly as the constructor receives them.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import progress.ProgressStateBinding;

public final class FrameEmptyBinding {
    public final FrameLayout frame;

    public final ProgressStateBinding stateView;

    public FrameEmptyBinding(final LinearLayout linearLayout, final FrameLayout frame,
        final ProgressStateBinding stateView) {
        this.frame = frame;
        this.stateView = stateView;
    }
}
