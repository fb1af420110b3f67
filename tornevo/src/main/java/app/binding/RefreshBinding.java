/*
 * Holds a swipe-to-refresh list screen's views, a SwipeRefreshLayout, a RecyclerView, a footer
 * LinearLayout and a nested ProgressStateBinding, storing each exactly as passed with no lookup.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import progress.ProgressStateBinding;

public final class RefreshBinding {
    public final RecyclerView itemList;
    public final LinearLayout footerContainer;
    /**
     * A binding object, not a view, so the progress views are reached through it.
     */
    public final ProgressStateBinding stateBinding;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Arguments come in a different order from the fields, and the root RelativeLayout is
     * discarded.
     */
    public RefreshBinding(RelativeLayout rootView, SwipeRefreshLayout refreshLayout, ProgressStateBinding stateBinding, LinearLayout footerContainer, RecyclerView itemList) {
        this.refreshLayout = refreshLayout;
        this.stateBinding = stateBinding;
        this.footerContainer = footerContainer;
        this.itemList = itemList;
    }
}
