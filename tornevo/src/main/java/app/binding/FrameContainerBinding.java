/*
 * Pairs a FrameLayout container with a nested progress-state binding kept as toolbarHolder. The
 * constructor sets both once, and they are exposed as final fields.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import progress.ProgressStateBinding;

public final class FrameContainerBinding {
    public final FrameLayout frameContainer;
    public final ProgressStateBinding toolbarHolder;

    public FrameContainerBinding(LinearLayout view, FrameLayout frameContainer, ProgressStateBinding toolbarHolder) {
        this.frameContainer = frameContainer;
        this.toolbarHolder = toolbarHolder;
    }
}
