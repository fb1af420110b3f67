/*
 * Collects the views of the folder courses screen. Most are handed in ready, while the YouTube
 * title, the search bar and the search box are found by id inside the constructor. The empty state
 * comes in as its own nested binding, and the list sits under a pull-to-refresh layout.
 */
package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;

import emptystate.EmptyStateBinding;

/** Binding of fragment_folder_all_courses: the folder courses' list, its search bar and the YouTube link bar. */
public final class FragmentFolderAllCoursesBinding {
    @NonNull public final LinearLayout rootView;
    /** The YouTube link bar (bottomBar) and its title. */
    @NonNull public final LinearLayout youtubeButton;
    @NonNull public final TextView youtubeTitle;
    @NonNull public final FrameLayout adContainer;
    @NonNull public final FrameLayout adContainer2;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView resultTextView;
    @NonNull public final EmptyStateBinding emptyState;
    @NonNull public final SwipeRefreshLayout refresh;
    @NonNull public final FrameLayout searchBar;
    @NonNull public final EditText searchButton;

    public FragmentFolderAllCoursesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout youtubeButton,
            @NonNull FrameLayout adContainer, @NonNull FrameLayout adContainer2, @NonNull RecyclerView recyclerView,
            @NonNull TextView resultTextView, @NonNull EmptyStateBinding emptyState, @NonNull SwipeRefreshLayout refresh) {
        this.rootView = rootView;
        this.youtubeButton = youtubeButton;
        // Searched only inside youtubeButton, so the youtubeTitle view must be a descendant of
        // that bar, not merely somewhere under rootView.
        this.youtubeTitle = youtubeButton.findViewById(R.id.youtubeTitle);
        this.adContainer = adContainer;
        this.adContainer2 = adContainer2;
        this.recyclerView = recyclerView;
        this.resultTextView = resultTextView;
        this.emptyState = emptyState;
        this.refresh = refresh;
        // These two are found by id anywhere in the whole tree, so callers need not pass them;
        // each field holds whatever findViewById returns for its id.
        this.searchBar = rootView.findViewById(R.id.searchBar);
        this.searchButton = rootView.findViewById(R.id.searchButton);
    }
}
