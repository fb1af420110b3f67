/*
 * Holds the views of a swipe-to-refresh list: the refresh layout, its RecyclerView, and a
 * RelativeLayout and image for the empty case. The constructor stores each of three views under
 * two field names.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListBinding2 {
    public final RelativeLayout rootLayout;

    public final ImageView emptyIcon;
    
    public final RecyclerView itemList;
    
    public final SwipeRefreshLayout refreshLayout;

    /** The same views under the names RecentClassesFragment reads. */
    public final RecyclerView recyclerView;

    public final RelativeLayout noDataLayout;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public RefreshListBinding2(LinearLayout rootView, RelativeLayout rootLayout, ImageView emptyIcon, RecyclerView itemList, SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.emptyIcon = emptyIcon;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
        // Each alias comes from the same constructor parameter as its partner: recyclerView with
        // itemList, noDataLayout with rootLayout, swipeRefreshLayout with refreshLayout. Both
        // names refer to one view object.
        this.recyclerView = itemList;
        this.noDataLayout = rootLayout;
        this.swipeRefreshLayout = refreshLayout;
    }
}
