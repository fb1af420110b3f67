/*
 * Groups a button, its RelativeLayout root and an included progress-state binding; the caller
 * resolves all three and passes them in, since no view lookup happens here.
 */
package app.binding;

import android.widget.Button;
import android.widget.RelativeLayout;

import progress.ProgressStateBinding;

/**
 * Holds one button and the included progress state under a RelativeLayout root.
 */
public final class ButtonProgressRowBinding {
    /**
     * A nested binding for the included progress layout, not a view itself.
     */
    public final ProgressStateBinding progressState;

    public final RelativeLayout root;

    public final Button button;

    /**
     * Fields follow argument order: root, button, progress state.
     */
    public ButtonProgressRowBinding(RelativeLayout relativeLayout, Button button, ProgressStateBinding progressStateBinding) {
        this.root = relativeLayout;
        this.button = button;
        this.progressState = progressStateBinding;
    }
}
