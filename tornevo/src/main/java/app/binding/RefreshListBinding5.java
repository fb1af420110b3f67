/*
 * Keeps a pull-to-refresh list on a LinearLayout root: the RecyclerView, its SwipeRefreshLayout,
 * and nested progress-state and empty-state bindings.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import emptystate.EmptyStateBinding;
import progress.ProgressStateBinding;

public final class RefreshListBinding5 {

    @NonNull
    public final ProgressStateBinding innerBinding;
    @NonNull
    public final EmptyStateBinding headerBinding;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public RefreshListBinding5(@NonNull LinearLayout linearLayout,
            @NonNull ProgressStateBinding inner,
            @NonNull EmptyStateBinding inner1,
            @NonNull RecyclerView view,
            @NonNull SwipeRefreshLayout counterClockwise) {

        this.innerBinding = inner;
        // headerBinding holds the EmptyStateBinding, passed third right after the
        // ProgressStateBinding. The SwipeRefreshLayout arrives last, under the name
        // counterClockwise.
        this.headerBinding = inner1;
        this.recyclerView = view;
        this.swipeRefresh = counterClockwise;
    }


}
