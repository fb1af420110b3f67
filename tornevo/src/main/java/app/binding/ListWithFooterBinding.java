/*
 * Groups a top bar row, a bottom bar row, a list and an included progress-state binding; the
 * constructor receives them in that order and stores each unchanged, with no checks.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import progress.ProgressStateBinding;

public final class ListWithFooterBinding {
    public final LinearLayout topBar;

    public final LinearLayout bottomBar;

    public final RecyclerView recyclerView;

    public final ProgressStateBinding emptyState;

    public ListWithFooterBinding(final LinearLayout topBar, final LinearLayout bottomBar,
        final RecyclerView recyclerView, final ProgressStateBinding emptyState) {
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
    }
}
