/*
 * Shows live classes from NavigationLiveClassViewModel, which fetches them page by page.
 * onViewCreated requests the first page from offset 0, or shows the list the view model already
 * holds, such as after a configuration change. addData asks for the next page, starting at the
 * current list size. setLiveVideos receives each page and rebuilds the adapter over the full list
 * while keeping the scroll position. The isLoading flag keeps a request from starting while
 * another one is pending, and loadingData shows or hides a progress dialog.
 */
package com.tornevo.core.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.adapter.NavigationLiveClassAdapter;
import com.tornevo.core.model.NavigationLiveClassDataModel;
import com.tornevo.core.viewmodel.NavigationLiveClassViewModel;

import java.util.Objects;

import logging.ErrorLogger;
import listeners.LiveVideosView;

import java.util.List;

public class HomeVideoFragment extends CustomFragment implements LiveVideosView {
    private HomeVideoFragment liveClassesFragment;
    private ProgressDialog progressDialog;
    private NavigationLiveClassViewModel liveClassesViewModel;
    private RecyclerView liveClassRecycler;
    private int startIndex = 0;
    /**
     * True from the moment a fetch is requested until setLiveVideos runs, which blocks duplicate
     * page requests.
     */
    private boolean isLoading = false;

    private NavigationLiveClassAdapter liveClassAdapter;

    @Override
    public void loadingData(boolean isLoading) {
        ErrorLogger.logBreadcrumb();
        if (isLoading) {
            // A new dialog is created each time loading starts, and the field keeps only the
            // latest one, which is the one dismissed.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getActivity().getResources().getString(R.string.app_loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        liveClassesFragment = this;
        liveClassRecycler = view.findViewById(R.id.live_class_recycler_view);
        // Starts vertical, but setLiveVideos replaces it with a horizontal manager once classes
        // are present.
        liveClassRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        liveClassesViewModel = new ViewModelProvider(this).get(NavigationLiveClassViewModel.class);

        // The view model outlives the view, so a non-empty list is shown again instead of being
        // fetched again.
        if (!isLoading && liveClassesViewModel.getLiveClassesList().isEmpty()) {
            isLoading = true;
            liveClassesViewModel.fetchNavigationLiveClasses(this, 0);
        } else {
            setLiveVideos(liveClassesViewModel.getLiveClassesList());
        }
        liveClassRecycler.addOnScrollListener(new androidx.recyclerview.widget.PagingScrollListener(this, 14));

    }

    @Override
    public void setLiveVideos(List<NavigationLiveClassDataModel> liveVideosList) {
        liveVideosList.size();
        ErrorLogger.logBreadcrumb();
        isLoading = false;
        // isLoading has already been reset, so a callback that arrives after detach still lets
        // later requests run.
        if (getActivity() == null) {
            return;
        }
        // When no class is present, the adapter and layout are left as they are.
        if (liveClassesViewModel.isLiveClassPresent()) {
            // The scroll state is saved before the layout manager is replaced and restored onto
            // the new one.
            Parcelable scrollState = liveClassRecycler.getLayoutManager().onSaveInstanceState();
            // Shows every class loaded so far, so the restored position still points at the same item.
            liveClassAdapter = new NavigationLiveClassAdapter(liveClassesViewModel.getLiveClassesList(), getActivity(), true);
            startIndex += liveVideosList.size();
            liveClassRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            liveClassRecycler.setAdapter(liveClassAdapter);
            liveClassRecycler.getLayoutManager().onRestoreInstanceState(scrollState);
            liveClassAdapter.notifyDataSetChanged();
        }
        }


    @Override
    public void setLayoutForNoConnection() {

    }

    public void addData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The offset is the number of items loaded so far. For example, with 20 classes loaded the
        // request starts at 20.
        liveClassesViewModel.fetchNavigationLiveClasses(liveClassesFragment, liveClassesViewModel.getLiveClassesList().size());
        liveClassAdapter.notifyDataSetChanged();
    }

    /**
     * True when the last fully or partially visible position is at or past the third-from-last
     * item. For example, with 10 items that is position 7 or later, so a fast scroll past it
     * still matches.
     */
    public boolean isLastItem(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        // An empty adapter returns false, so an empty list never triggers a load.
        if (adapter.getItemCount() != 0 ) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager());
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

            return lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition >= adapter.getItemCount() - 3;
        }

        return false;
    }


}
