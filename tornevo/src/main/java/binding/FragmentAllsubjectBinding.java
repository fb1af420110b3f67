/*
 * A final holder for the six views of the PDF notes screen, all handed in by the caller rather
 * than looked up here, so whoever constructs it must resolve every id and pass non-null views of
 * the declared types. The root is a FrameLayout; it also keeps the RelativeLayout llAllSubjects,
 * the no-result icon, the loading spinner, the list and the swipe-to-refresh wrapper.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Binding of the PDF notes screen (fragment_pdf_notes_dynamic): no-result layout, progress, list, pull to refresh. */
public final class FragmentAllsubjectBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RelativeLayout llAllSubjects;

    @NonNull
    public final ImageView ivNoResultIcon;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final RecyclerView rvAllSubjects;

    @NonNull
    public final SwipeRefreshLayout swiperefresh;

    public FragmentAllsubjectBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout llAllSubjects,
            @NonNull ImageView ivNoResultIcon, @NonNull ProgressBar pbLoading,
            @NonNull RecyclerView rvAllSubjects, @NonNull SwipeRefreshLayout swiperefresh) {
        this.rootView = rootView;
        this.llAllSubjects = llAllSubjects;
        this.ivNoResultIcon = ivNoResultIcon;
        this.pbLoading = pbLoading;
        this.rvAllSubjects = rvAllSubjects;
        this.swiperefresh = swiperefresh;
    }
}
