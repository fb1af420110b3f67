package callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.adapter.VideoRecyclerAdapter;
import com.tornevo.core.fragment.CourseTestSeriesFragment;
import com.tornevo.core.fragment.CurrentAffairsPDFFragment;
import com.tornevo.core.fragment.CurrentAffairsVideoFragment;
import com.tornevo.core.fragment.CtetFragment;

/**
 * A list's pull to refresh, reloading the fragment it was made for; the kind says which
 * (21: a course's test series; 22: the CTET test series; 23: the current-affairs PDFs, cleared
 * and loaded again). Kind 24 asks the current-affairs videos for their next page.
 */
public final class CourseRefreshListener implements SwipeRefreshLayout.OnRefreshListener, VideoRecyclerAdapter.OnLoadMoreListener {
    public final Object target;
    public final int kind;

    public CourseRefreshListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 21:
                CourseTestSeriesFragment.refreshCourseTestSeries((CourseTestSeriesFragment) target);
                break;
            case 22:
                CtetFragment.fetchAllTestSeries((CtetFragment) target);
                break;
            case 23:
                CurrentAffairsPDFFragment.resetAndReload((CurrentAffairsPDFFragment) target);
                break;
            default:
                throw new IllegalStateException("No refresh for kind " + kind);
        }
    }

    @Override
    public void onLoadMore() {
        CurrentAffairsVideoFragment.loadMore((CurrentAffairsVideoFragment) target);
    }
}
