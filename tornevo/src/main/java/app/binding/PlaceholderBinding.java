/*
 * Holds a FrameLayout and a nested ProgressStateBinding. The LinearLayout root given to the
 * constructor is kept in no field, so the caller must retain the root view.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import progress.ProgressStateBinding;

public final class PlaceholderBinding {
    public final FrameLayout frameView;
    public final ProgressStateBinding loadingState;

    public PlaceholderBinding(LinearLayout rootView, FrameLayout frameView,
                              ProgressStateBinding loadingState) {
        this.frameView = frameView;
        this.loadingState = loadingState;
    }
}
