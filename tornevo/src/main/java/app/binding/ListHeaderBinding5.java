/*
 * Holds a title TextView, a RecyclerView and two nested bindings, a ProgressStateBinding and an
 * EmptyStateBinding, as final fields.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import emptystate.EmptyStateBinding;
import progress.ProgressStateBinding;

public final class ListHeaderBinding5 {

    public final EmptyStateBinding emptyState;
    public final ProgressStateBinding pagerContent;
    public final RecyclerView recyclerView;
    public final TextView titleText;


    /**
     * Parameter names do not match their targets: swipePager becomes titleText, swipeRefreshLayout
     * becomes recyclerView, tabLayout becomes pagerContent and txttitle becomes emptyState, so go
     * by type and position.
     */
    public ListHeaderBinding5(
            LinearLayout linearLayout,
            TextView swipePager,
            RecyclerView swipeRefreshLayout,
            ProgressStateBinding tabLayout,
            EmptyStateBinding txttitle) {
        this.recyclerView = swipeRefreshLayout;
        this.titleText = swipePager;
        this.emptyState = txttitle;
        this.pagerContent = tabLayout;
    }

}
