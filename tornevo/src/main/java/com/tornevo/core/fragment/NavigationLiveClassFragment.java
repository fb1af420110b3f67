/*
 * Shows live classes in a paged list, with pull to refresh and loading of more items on scroll.
 * NavigationLiveClassViewModel does the fetching with this fragment as the LiveVideosView
 * callback: it reports progress through loadingData, results through setLiveVideos and failure
 * through setLayoutForNoConnection. The first page is requested from offset 0 on view creation and
 * on refresh; later pages use the size of the view model's list as the offset. isLoading blocks a
 * second page request until setLiveVideos arrives. startIndex counts the items delivered since the
 * last first-page fetch, so the scroll position is kept only when a later page is appended.
 */
package com.tornevo.core.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;
import com.tornevo.core.adapter.NavigationLiveClassAdapter;
import com.tornevo.core.model.NavigationLiveClassDataModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.NavigationLiveClassViewModel;
import listeners.LiveVideosView;
import logging.ErrorLogger;

import java.util.Objects;

import java.util.List;

public class NavigationLiveClassFragment extends CustomFragment implements LiveVideosView {

    private NavigationLiveClassAdapter liveClassAdapter;
    private LinearLayout layout;
    private LinearLayout noNetworkLayout;
    private LinearLayout liveClassLayout;
    private RelativeLayout noLiveClassCourse;
    private SwipeRefreshLayout liveClassSwipeRefresh;
    private RecyclerView liveClassRecycler;
    private NavigationLiveClassViewModel liveClassesViewModel;
    private ProgressDialog progressDialog;
    private NavigationLiveClassFragment liveClassesFragment;
    private TextView title;
    /**
     * Shown as the title when not empty; the no-argument constructor leaves it empty.
     */
    private String heading = "";
    /**
     * Zero means the next setLiveVideos is treated as a first page; each call adds the size of the
     * page it delivers.
     */
    private int startIndex = 0;
    /**
     * Set when a fetch is requested through refresh or load-more and cleared in setLiveVideos;
     * while it is set, addData requests nothing.
     */
    private boolean isLoading = false;

    public NavigationLiveClassFragment(String heading) {
        this.heading = heading;
    }

    public NavigationLiveClassFragment(){
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container,
             @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_live_class, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.liveClassesFragment = this;

        this.layout = view.findViewById(R.id.ll3);
        this.liveClassRecycler = view.findViewById(R.id.liveClassRecycler);
        this.liveClassLayout = view.findViewById(R.id.liveClassLayout);
        this.noNetworkLayout = view.findViewById(R.id.noNetworkLayout);
        this.title = view.findViewById(R.id.my_classes_title);
        this.noLiveClassCourse = view.findViewById(R.id.no_live_class_course);
        this.liveClassSwipeRefresh = view.findViewById(R.id.liveClassSwipeRefresh);

        liveClassRecycler.setLayoutManager(new LinearLayoutManager(getContext(),
                                            LinearLayoutManager.VERTICAL, false));

        this.liveClassesViewModel = new ViewModelProvider(this).get(NavigationLiveClassViewModel.class);
        // The branch sets the text when there is a heading, but the line after it hides the title
        // in every case.
        if (AppUtils.isEmpty(this.heading)) {
            this.title.setVisibility(View.GONE);
        } else {
            this.title.setVisibility(View.VISIBLE);
            this.title.setText(this.heading);
        }
        title.setVisibility(View.GONE);

        // The first fetch passes this fragment and offset 0 directly, without setting isLoading.
        liveClassesViewModel.fetchNavigationLiveClasses(this, 0);

        liveClassSwipeRefresh.setOnRefreshListener(() -> reloadLiveClasses(this));

        liveClassRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Ignores upward scrolls and the dy of 0 that RecyclerView reports after a layout
                // pass, so only downward scrolling can request more.
                if (dy <= 0) {
                    return;
                }
                if (isLastItemReached(NavigationLiveClassFragment.this, recyclerView)) {
                    loadMoreLiveClasses(NavigationLiveClassFragment.this);
                }
            }
        });
    }

    @Override
    public void setLayoutForNoConnection() {
        liveClassSwipeRefresh.setRefreshing(false);
        liveClassLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadingData(boolean isLoading){
        // ErrorLogger is reset on every call, whether loading starts or stops.
        ErrorLogger.reset();
        if(isLoading) {
            // A new non-cancelable dialog is created each time loading starts. A stop dismisses
            // only the most recently created one, and does nothing if none was created.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getActivity().getResources().getString(R.string.live_class_loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    @Override
    public void setLiveVideos(List<NavigationLiveClassDataModel> modelList){
        isLoading = false;
        // isLoading is cleared even when the fragment has no activity, so a late result does not
        // block later page loads; the views are left untouched in that case.
        if (getActivity() == null) return;
        noNetworkLayout.setVisibility(View.GONE);
        liveClassSwipeRefresh.setRefreshing(false);
        // Which layout shows depends on the view model's flag rather than on modelList.
        if(liveClassesViewModel.isLiveClassPresent()){
            liveClassLayout.setVisibility(View.VISIBLE);
            noLiveClassCourse.setVisibility(View.GONE);
            // Example: a first page of 10 arrives with startIndex 0, so no state is saved and
            // startIndex becomes 10. A second page of 10 then saves the position, restores it on
            // the new adapter, and startIndex becomes 20.
            Parcelable listState = startIndex > 0
                    ? liveClassRecycler.getLayoutManager().onSaveInstanceState() : null;
            // Shows every class loaded so far, so the restored position still points at the same item.
            liveClassAdapter = new NavigationLiveClassAdapter(liveClassesViewModel.getLiveClassesList(), getActivity(),false);
            startIndex += modelList.size();
            liveClassRecycler.setAdapter(liveClassAdapter);
            if (listState != null) {
                liveClassRecycler.getLayoutManager().onRestoreInstanceState(listState);
            }
            liveClassAdapter.notifyDataSetChanged();
        } else {
            noLiveClassCourse.setVisibility(View.VISIBLE);
            liveClassLayout.setVisibility(View.GONE);
        }
    }
    private void fetchFirstPage() {
        // Resetting startIndex makes the reply draw from the top without restoring the old
        // position.
        startIndex = 0;
        isLoading = true;
        liveClassesViewModel.fetchNavigationLiveClasses(liveClassesFragment, 0);
    }

    private void addData(){
        if (!isLoading) {
            isLoading = true;
            // The offset is the number of classes the view model already holds, so the next page
            // starts right after them.
            liveClassesViewModel.fetchNavigationLiveClasses(liveClassesFragment, liveClassesViewModel.getLiveClassesList().size());
            // Runs right after the request and before the reply; the new items are drawn when
            // setLiveVideos replaces the adapter.
            liveClassAdapter.notifyDataSetChanged();
        }
    }

    private boolean isLastItem(RecyclerView recyclerView) {
        int lastItemPos = -1;
        // Requires an adapter to be set already, and the cast below requires a
        // LinearLayoutManager.
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount == 0) return false;
        Objects.requireNonNull(recyclerView.getLayoutManager());
        lastItemPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // -1 means no item is visible, so nothing is loaded.
        if (lastItemPos == -1) return false;
        // Fires when the reported position is three or fewer before the end. Example: with 20
        // items it fires at position 17 or later, so a fast scroll past 17 still fires.
        return lastItemPos >= recyclerView.getAdapter().getItemCount() - 3;
    }

    /**
     * These static helpers forward to the instance methods used by the refresh and scroll
     * listeners.
     */
    private static void reloadLiveClasses(NavigationLiveClassFragment fragment) {
        fragment.fetchFirstPage();
    }

    private static void loadMoreLiveClasses(NavigationLiveClassFragment fragment) {
        fragment.addData();
    }

    private static boolean isLastItemReached(NavigationLiveClassFragment fragment, RecyclerView recyclerView) {
        return fragment.isLastItem(recyclerView);
    }
}
