/*
 * Pairs a content frame with an included progress-state binding so both are reachable from one
 * object; the constructor stores them as passed, with no checks.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import progress.ProgressStateBinding;

public final class FrameContentBinding2 {
    public final FrameLayout content;

    public final ProgressStateBinding loadingState;

    public FrameContentBinding2(LinearLayout rootView, FrameLayout content,
        ProgressStateBinding loadingState) {
        this.content = content;
        this.loadingState = loadingState;
    }
}
