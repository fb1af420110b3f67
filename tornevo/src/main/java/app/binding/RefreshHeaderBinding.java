/*
 * Holds a list, a title text, an included empty-state binding used as the header bar, and a
 * swipe-refresh container; the constructor keeps each argument unchanged.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import emptystate.EmptyStateBinding;

public final class RefreshHeaderBinding {
    public final RecyclerView recyclerView;

    public final TextView titleView;

    public final EmptyStateBinding headerBar;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Takes the root layout first and stores the other four in parameter order.
     */
    public RefreshHeaderBinding(final LinearLayout linearLayout, final RecyclerView recyclerView,
        final TextView titleView, final EmptyStateBinding headerBar,
        final SwipeRefreshLayout refreshLayout) {
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.headerBar = headerBar;
        this.refreshLayout = refreshLayout;
    }
}
