/*
 * Bundles a frame with the progress-state binding shown alongside it; the fields are final and
 * filled straight from the constructor, unchecked.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import progress.ProgressStateBinding;

public final class FrameSpinnerBinding {
    public final FrameLayout frame;

    public final ProgressStateBinding stateView;

    public FrameSpinnerBinding(final LinearLayout linearLayout, final FrameLayout frame,
        final ProgressStateBinding stateView) {
        this.frame = frame;
        this.stateView = stateView;
    }
}
