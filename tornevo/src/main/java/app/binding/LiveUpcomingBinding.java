/*
 * Holds the views of a course's live classes screen, passed in already found. These are the live,
 * upcoming and previous lists with their titles, a view-all text for previous classes, and an
 * empty-state image and layout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** View binding of layout live_upcoming: a course's live, upcoming and previous live classes. */
public final class LiveUpcomingBinding {
    /**
     * rootView and swipeRefresh are both SwipeRefreshLayout but set from separate arguments, so a
     * caller may pass one view for both.
     */
    public final SwipeRefreshLayout rootView;
    public final TextView liveTitle;
    public final RecyclerView liveRecycler;
    public final ImageView noDataImage;
    public final LinearLayout noDataLayout;
    public final TextView previousLiveTitle;
    public final RecyclerView previousLiveRecycler;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView upcomingTitle;
    public final RecyclerView upcomingRecycler;
    public final TextView viewAllPrevious;

    /**
     * No annotations or checks: any argument, null included, is stored as given. The class has no
     * inflate or bind to find views itself.
     */
    public LiveUpcomingBinding(SwipeRefreshLayout rootView, TextView liveTitle, RecyclerView liveRecycler, ImageView noDataImage, LinearLayout noDataLayout, TextView previousLiveTitle, RecyclerView previousLiveRecycler, SwipeRefreshLayout swipeRefresh, TextView upcomingTitle, RecyclerView upcomingRecycler, TextView viewAllPrevious) {
        this.rootView = rootView;
        this.liveTitle = liveTitle;
        this.liveRecycler = liveRecycler;
        this.noDataImage = noDataImage;
        this.noDataLayout = noDataLayout;
        this.previousLiveTitle = previousLiveTitle;
        this.previousLiveRecycler = previousLiveRecycler;
        this.swipeRefresh = swipeRefresh;
        this.upcomingTitle = upcomingTitle;
        this.upcomingRecycler = upcomingRecycler;
        this.viewAllPrevious = viewAllPrevious;
    }
}
