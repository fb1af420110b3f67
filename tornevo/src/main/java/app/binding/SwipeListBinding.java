/*
 * Holds a refreshable list made of a RecyclerView and a SwipeRefreshLayout, plus nested bindings
 * for an empty-state view and a no-network layout. The LinearLayout root is not kept.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import network.NoNetworkLayoutBinding;
import emptystate.EmptyStateBinding;

public final class SwipeListBinding {
    public final EmptyStateBinding emptyState;
    /**
     * A nested binding, not a view; the no-network layout's own views are reached through this
     * object.
     */
    public final NoNetworkLayoutBinding headerView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    public SwipeListBinding(LinearLayout rootView, EmptyStateBinding emptyState,
                            NoNetworkLayoutBinding headerView, RecyclerView recyclerView,
                            SwipeRefreshLayout refreshLayout) {
        this.emptyState = emptyState;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
