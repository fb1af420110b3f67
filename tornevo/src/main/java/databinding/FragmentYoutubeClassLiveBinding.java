/*
 * Carries the live-classes screen's views as final fields set once by the constructor, which looks
 * nothing up itself. The list side is the recycler inside a swipe refresh, and the empty side is
 * the image, the layout and two texts. The binding toggles neither side.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Binding of an exam's live classes (fragment_youtube_class_live): the list and its empty state. */
public final class FragmentYoutubeClassLiveBinding {
    @NonNull
    public final ImageView noDataView;

    @NonNull
    public final RelativeLayout noDataLayout;

    @NonNull
    public final TextView secondaryView;

    @NonNull
    public final TextView noDataText;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * secondaryView and noDataText are adjacent TextView arguments, so swapping them at a call
     * site compiles but binds each field to the other view.
     */
    public FragmentYoutubeClassLiveBinding(@NonNull ImageView noDataView, @NonNull RelativeLayout noDataLayout,
            @NonNull TextView secondaryView, @NonNull TextView noDataText, @NonNull ConstraintLayout root,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.noDataView = noDataView;
        this.noDataLayout = noDataLayout;
        this.secondaryView = secondaryView;
        this.noDataText = noDataText;
        this.root = root;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
