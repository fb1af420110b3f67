/*
 * Holds the views of one screen, all found and passed in by the caller. The constructor only
 * stores them and checks nothing, so the @NonNull promise rests entirely on the caller.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Binding of the table screen (fragment_table): its list, two texts, pull to refresh and empty state. */
public final class TableBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout emptyLayout;

    /**
     * Arguments must come in this order. firstText, secondText and emptyText share the type
     * TextView, so a swap still compiles and shows text in the wrong place.
     */
    public TableBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView,
            @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ImageView emptyImage,
            @NonNull TextView emptyText, @NonNull LinearLayout emptyLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.swipeRefresh = swipeRefresh;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.emptyLayout = emptyLayout;
    }
}
