/*
 * Keeps a frame container together with its included progress-state binding; the constructor
 * assigns both fields directly and does no validation.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import progress.ProgressStateBinding;

public final class FrameErrorBinding {
    public final FrameLayout frame;

    public final ProgressStateBinding stateView;

    public FrameErrorBinding(final LinearLayout linearLayout, final FrameLayout frame,
        final ProgressStateBinding stateView) {
        this.frame = frame;
        this.stateView = stateView;
    }
}
