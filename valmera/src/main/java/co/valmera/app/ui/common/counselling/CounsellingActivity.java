/*
 * Shows a heading and a paged list of counselling videos. onCreate binds views, injects and
 * attaches the presenter, sets up the toolbar, list and listeners, then starts a fresh load. The
 * presenter fetches pages and calls back showCounsellingData, which renders the heading and
 * appends that page's videos to the adapter. Paging state, whether a fetch is in flight and
 * whether more pages exist, is read from the presenter. The first load and pull-to-refresh clear
 * the list and reset paging, scrolling to the bottom requests the next page, and onDestroy
 * detaches the presenter.
 */
package co.valmera.app.ui.common.counselling;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.data.model.counselling.CounsellingModel;
import co.valmera.app.ui.base.BaseActivity;

import d9.ViewUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import counsellingmvp.CounsellingMvpPresenter;
import counsellingmvp.CounsellingMvpView;

public class CounsellingActivity extends BaseActivity implements CounsellingMvpView {

    @BindView(R.id.tv_heading)
    public TextView tv_heading;

    @BindView(R.id.rv_videos)
    public RecyclerView rv_videos;

    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipe_refresh_layout;

    @Inject
    public CounsellingMvpPresenter<CounsellingMvpView> presenter;

    public CounsellingAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counselling);

        injectDependencies();

        setupViews();

        loadVideos(true);
    }

    /**
     * Order matters here: the presenter field is only filled by inject, so onAttach must come
     * after it, and views are bound before anything can call back into them.
     */
    public final void injectDependencies() {
        setUnbinder(ButterKnife.bind(this));
        getComponent().inject(this);
        presenter.onAttach(this);
    }

    public final void setupViews() {
        setupToolbar();

        // The list lies inside nestedScrollView, and paging is driven by that scroll view's scroll
        // listener below rather than by the RecyclerView itself.
        ViewUtils.setNestedScrollingEnabled(rv_videos, false);

        // The adapter starts empty; rows arrive only through addVideos from showCounsellingData.
        adapter = new CounsellingAdapter(new ArrayList<>(), this);
        rv_videos.setLayoutManager(new LinearLayoutManager(this));
        rv_videos.setAdapter(adapter);

        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(this::checkLoadMore);
        swipe_refresh_layout.setOnRefreshListener(this::onSwipeRefresh);
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Loads the next page once the list has been scrolled to its bottom
    private void checkLoadMore() {
        // The bottom is reached when the list's bottom edge equals the visible height plus the
        // scroll offset. For example, a list bottom of 2400, a height of 1600 and scrollY of 800
        // gives 0. Only an exact match counts.
        boolean bottom = nestedScrollView.findViewById(R.id.rv_videos).getBottom() -
                (nestedScrollView.getHeight() + nestedScrollView.getScrollY()) == 0;
        if (bottom) {
            // Skips while a page is in flight or when no pages remain, so repeated scroll events
            // at the bottom do not start duplicate fetches.
            if (presenter.isLoading() || !presenter.hasMore())
                return;
            loadVideos(false);
        }
    }

    private void onSwipeRefresh() {
        // The spinner is hidden at once, so it does not track the reload that follows.
        swipe_refresh_layout.setRefreshing(false);
        loadVideos(true);
    }

    public final void loadVideos(boolean refresh) {
        // A refresh wipes the shown rows and the paging state so the fetch starts from the first
        // page; otherwise the next page is appended.
        if (refresh) {
            adapter.clearVideos();
            presenter.resetPaging();
        }

        presenter.fetchCounsellingData();
    }

    @Override
    public void showCounsellingData(CounsellingModel counsellingModel) {
        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24 (N), so
        // older devices use the single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
            tv_heading.setText(Html.fromHtml(counsellingModel.getCounsellingData().getHeading(), Html.FROM_HTML_MODE_LEGACY));
        else tv_heading.setText(Html.fromHtml(counsellingModel.getCounsellingData().getHeading()));
        // Appends rather than replaces, so each page adds to the earlier ones until a refresh
        // clears them.
        adapter.addVideos(counsellingModel.getCounsellingData().getVideosList());
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before injection has filled the field.
        if (presenter != null)
            presenter.onDetach();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled, including items other than home.
        if (item.getItemId() == android.R.id.home)
            finish();

        return true;
    }
}
