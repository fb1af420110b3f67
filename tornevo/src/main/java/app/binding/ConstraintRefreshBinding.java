/*
 * Keeps the parts of a pull-to-refresh list screen on a ConstraintLayout root: the RecyclerView,
 * its SwipeRefreshLayout, and nested bindings for an empty state and a no-network layout.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import network.NoNetworkLayoutBinding;
import emptystate.EmptyStateBinding;

public final class ConstraintRefreshBinding {


    @NonNull
    public final EmptyStateBinding innerBinding;
    /**
     * Holds the NoNetworkLayoutBinding passed as the third constructor argument.
     */
    @NonNull
    public final NoNetworkLayoutBinding toolbarBinding;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public ConstraintRefreshBinding(@NonNull ConstraintLayout linearLayout,
            @NonNull EmptyStateBinding inner,
            @NonNull NoNetworkLayoutBinding inner1,
            @NonNull RecyclerView view,
            @NonNull SwipeRefreshLayout counterClockwise) {

        this.innerBinding = inner;
        this.toolbarBinding = inner1;
        this.itemList = view;
        // The SwipeRefreshLayout argument is named counterClockwise and arrives last.
        this.swipeRefresh = counterClockwise;
    }


}
