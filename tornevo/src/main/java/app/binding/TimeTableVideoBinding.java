/*
 * Gathers the time table's class-list views under a LinearLayout root, handed in already found. It
 * also holds the nested binding of the no-network message, so one object carries both layouts.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import network.NoNetworkLayoutBinding;

/** Binding of the time table's classes (time_table_video): the list, its empty state and the no-network message. */
public final class TimeTableVideoBinding {
    public final LinearLayout root;
    public final RelativeLayout emptyLayout;
    public final ImageView ivFaq;
    /**
     * A binding rather than a view, so callers reach the no-network message's own views through it
     * instead of through root.
     */
    public final NoNetworkLayoutBinding noNetworkLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public TimeTableVideoBinding(LinearLayout root, RelativeLayout emptyLayout, ImageView ivFaq,
            NoNetworkLayoutBinding noNetworkLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.emptyLayout = emptyLayout;
        this.ivFaq = ivFaq;
        this.noNetworkLayout = noNetworkLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
