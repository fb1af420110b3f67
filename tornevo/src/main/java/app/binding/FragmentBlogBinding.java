/*
 * Holds the blog screen's views as they are given to the constructor, which does no lookup and no
 * checks, so the caller finds all six under the layout and passes them in.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** View binding of layout fragment_blog: the loading/no-data text, the error text, the blog list, its refresh and the title. */
public final class FragmentBlogBinding {
    public final ConstraintLayout rootView;
    public final TextView dataNotFound;
    public final TextView errorView;
    public final RecyclerView blogList;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView titleView;

    /**
     * Stores each argument in the field of the same name.
     */
    public FragmentBlogBinding(ConstraintLayout rootView, TextView dataNotFound, TextView errorView,
            RecyclerView blogList, SwipeRefreshLayout swipeRefresh, TextView titleView) {
        this.rootView = rootView;
        this.dataNotFound = dataNotFound;
        this.errorView = errorView;
        this.blogList = blogList;
        this.swipeRefresh = swipeRefresh;
        this.titleView = titleView;
    }
}
