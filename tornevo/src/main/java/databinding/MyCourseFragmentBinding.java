/*
 * Carries the my-courses screen's views as final public fields, stored once by the constructor
 * with no lookup or logic.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Binding of fragment_my_course (MyCourseFragment): the switch to all courses, the list, pull to refresh, the empty and offline layouts. */
public final class MyCourseFragmentBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView switchButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final LinearLayout emptyLayout;

    /**
     * Kept apart from emptyLayout, so code holding the binding can show the offline state and the
     * empty state independently. The binding sets the visibility of neither.
     */
    @NonNull
    public final LinearLayout noConnectionLayout;

    /**
     * emptyLayout and noConnectionLayout are the only arguments that share a type, so they are the
     * pair a call site could swap without a compile error.
     */
    public MyCourseFragmentBinding(@NonNull ConstraintLayout root, @NonNull TextView switchButton, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ImageView emptyImage, @NonNull LinearLayout emptyLayout, @NonNull LinearLayout noConnectionLayout) {
        this.root = root;
        this.switchButton = switchButton;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.emptyImage = emptyImage;
        this.emptyLayout = emptyLayout;
        this.noConnectionLayout = noConnectionLayout;
    }
}
