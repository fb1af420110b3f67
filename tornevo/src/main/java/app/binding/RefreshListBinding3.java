/*
 * Bundles a RecyclerView and a SwipeRefreshLayout with a nested no-network binding kept as
 * emptyHolder and a progress-state binding kept as toolbarHolder. The constructor stores each
 * reference as passed. The fields are final, so they stay fixed for the binding's lifetime.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import network.NoNetworkLayoutBinding;
import progress.ProgressStateBinding;

public final class RefreshListBinding3 {
    public final NoNetworkLayoutBinding emptyHolder;
    public final RecyclerView listView;
    public final SwipeRefreshLayout refreshLayout;
    public final ProgressStateBinding toolbarHolder;

    public RefreshListBinding3(LinearLayout view, RecyclerView listView, SwipeRefreshLayout refreshLayout, NoNetworkLayoutBinding emptyHolder, ProgressStateBinding toolbarHolder) {
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.emptyHolder = emptyHolder;
        this.toolbarHolder = toolbarHolder;
    }
}
