/*
 * References a frame and an included progress-state binding as final fields, set once from the
 * constructor arguments without any lookup.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import progress.ProgressStateBinding;

public final class FrameOverlayBinding {
    public final FrameLayout frame;

    public final ProgressStateBinding stateView;

    public FrameOverlayBinding(LinearLayout rootView, FrameLayout frame,
        ProgressStateBinding stateView) {
        this.frame = frame;
        this.stateView = stateView;
    }
}
