/*
 * Groups the views of the current-affairs video list as final fields. The constructor only stores
 * what it is given, so all lookup and null handling happen in the code that creates it.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout fragment_current_affairs_video: the video list, its progress bar and the no-data layout. */
public final class FragmentCurrentAffairsVideoBinding {
    public final FrameLayout rootView;
    public final ImageView ivEmpty;
    public final RelativeLayout noDataLayout;
    public final TextView tvEmpty;
    /**
     * The progress bar is a separate view from videoRecView, so loading progress and the list can
     * be shown or hidden independently.
     */
    public final ProgressBar videoProgressBar;
    public final RecyclerView videoRecView;

    /**
     * Stores each view as passed; none is checked, so a null argument stays null in its field.
     */
    public FragmentCurrentAffairsVideoBinding(FrameLayout rootView, ImageView ivEmpty, RelativeLayout noDataLayout, TextView tvEmpty,
            ProgressBar videoProgressBar, RecyclerView videoRecView) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.noDataLayout = noDataLayout;
        this.tvEmpty = tvEmpty;
        this.videoProgressBar = videoProgressBar;
        this.videoRecView = videoRecView;
    }
}
