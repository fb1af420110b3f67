/*
 * Holds a NestedScrollView with its content LinearLayout, a SwipeRefreshLayout and a RecyclerView
 * from a RelativeLayout-rooted screen.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ScrollRefreshBinding {
    public final NestedScrollView scrollView;
    public final LinearLayout contentLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    /**
     * Assigns the four child views in parameter order. No field keeps the RelativeLayout root, so
     * callers that need the root must keep it themselves.
     */
    public ScrollRefreshBinding(RelativeLayout rootView, NestedScrollView scrollView,
                                LinearLayout contentLayout, SwipeRefreshLayout refreshLayout,
                                RecyclerView recyclerView) {
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
