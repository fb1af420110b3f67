/*
 * Wraps only a nested ProgressStateBinding; the LinearLayout root passed to the constructor is not
 * stored in any field.
 */
package app.binding;

import android.widget.LinearLayout;

import progress.ProgressStateBinding;

public final class LoadingStateHolderBinding {
    public final ProgressStateBinding loadingState;

    public LoadingStateHolderBinding(LinearLayout rootView, ProgressStateBinding loadingState) {
        this.loadingState = loadingState;
    }
}
