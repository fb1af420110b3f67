/*
 * Groups a content layout, a nested loading-state binding and a recycler view. The constructor
 * only assigns them; no view is looked up or inflated here.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import progress.ProgressStateBinding;

public final class ListContainerBinding {
    public final LinearLayout contentLayout;
    public final ProgressStateBinding loadingState;
    /**
     * Held exactly as given; this class attaches no adapter or layout manager.
     */
    public final RecyclerView recyclerView;

    /**
     * rootView is accepted but not stored, so this binding cannot hand back its root.
     */
    public ListContainerBinding(RelativeLayout rootView, LinearLayout contentLayout,
                                ProgressStateBinding loadingState, RecyclerView recyclerView) {
        this.contentLayout = contentLayout;
        this.loadingState = loadingState;
        this.recyclerView = recyclerView;
    }
}
