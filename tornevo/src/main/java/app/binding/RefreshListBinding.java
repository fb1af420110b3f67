/*
 * Holds a LinearLayout header, a SwipeRefreshLayout and a RecyclerView in final fields, copied
 * from the constructor's second to fourth arguments. Nothing here links the refresh layout to the
 * list.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListBinding {
    public final LinearLayout headerLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public RefreshListBinding(RelativeLayout layout, LinearLayout layout2,
            SwipeRefreshLayout layout3, RecyclerView recyclerView2) {
        this.headerLayout = layout2;
        this.refreshLayout = layout3;
        this.recyclerView = recyclerView2;
    }
}
