/*
 * Holds views passed in already found: a list under a swipe-to-refresh layout, a header, and an
 * empty state made of an image, a text and a layout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Binding of an exam's live and upcoming free classes (fragment_free_class_live_live_and_upcoming): the list and its empty state. */
public final class LiveFragmentBinding {
    @NonNull
    public final ImageView noDataView;

    @NonNull
    public final RelativeLayout noDataLayout;

    @NonNull
    public final TextView headerView;

    @NonNull
    public final TextView noDataText;

    /**
     * The root is a public field with no getRoot, and the class does not implement ViewBinding, so
     * callers read root directly.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    public LiveFragmentBinding(@NonNull ImageView noDataView, @NonNull RelativeLayout noDataLayout,
            @NonNull TextView headerView, @NonNull TextView noDataText, @NonNull ConstraintLayout root,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.noDataView = noDataView;
        this.noDataLayout = noDataLayout;
        this.headerView = headerView;
        this.noDataText = noDataText;
        this.root = root;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
