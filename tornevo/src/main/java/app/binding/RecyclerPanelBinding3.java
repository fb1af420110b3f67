/*
 * Holds a recycler view together with nested no-network and empty-state bindings as fields set
 * once in the constructor.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import network.NoNetworkLayoutBinding;
import emptystate.EmptyStateBinding;

public final class RecyclerPanelBinding3 {
    public final NoNetworkLayoutBinding noNetworkLayout;

    public final RecyclerView recyclerView;

    public final EmptyStateBinding emptyState;

    /**
     * The ConstraintLayout root argument is not kept; only the recycler and the two nested
     * bindings are stored.
     */
    public RecyclerPanelBinding3(ConstraintLayout constraintLayout, RecyclerView recyclerView, NoNetworkLayoutBinding noNetworkLayoutBinding, EmptyStateBinding emptyStateBinding) {
        this.emptyState = emptyStateBinding;
        this.noNetworkLayout = noNetworkLayoutBinding;
        this.recyclerView = recyclerView;
    }
}
