/*
 * Shows a paged list of dance live classes for one class name, with pull-to-refresh and loading
 * more near the end of the list. NavigationLiveClassViewModel holds the lists per class name and
 * does the fetching, and this fragment passes itself as the LiveVideosView that receives results,
 * connection failures and loading state. On view creation a cached list is shown if one exists;
 * otherwise the first page is requested. Scrolling near the end requests the next page from the
 * current list size, and pagedItemCount stops the same page from being requested twice.
 */
package com.tornevo.core.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.adapter.DanceClassAdapter;
import com.tornevo.core.model.NavigationLiveClassDataModel;
import com.tornevo.core.viewmodel.NavigationLiveClassViewModel;

import app.binding.FragmentDanceClassesBinding;
import listeners.LiveVideosView;

import java.util.List;
import java.util.Objects;

public class DanceClassesFragment extends CustomFragment implements LiveVideosView {
    private FragmentDanceClassesBinding binding;
    private NavigationLiveClassViewModel liveClassesViewModel;
    private ProgressDialog progressDialog;
    /**
     * Running count of delivered items; it is reset to 0 on refresh.
     */
    private int startIndex = 0;
    private DanceClassAdapter danceClassAdapter;
    private String className;
    private DanceClassesFragment danceClassesFragment;
    /**
     * Item count at the time of the last page request; -1 means none has been made since the last
     * reset.
     */
    private int pagedItemCount = -1;

    public DanceClassesFragment() {
        // Required empty public constructor
    }

    /**
     * The name stored here is overwritten in onViewCreated by the "className" argument, which must
     * be present.
     */
    public DanceClassesFragment(String className) {
        this.className = className;
    }
    
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDanceClassesBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        danceClassesFragment = this;
        className = getArguments().getString("className");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        liveClassesViewModel = new ViewModelProvider(this).get(NavigationLiveClassViewModel.class);

        binding.titleText.setText(className.trim());
        
        // The title is set before the rename, so the full label is shown while "Unique Method" is
        // used as the key for fetching and for the cached list.
        if (className.equalsIgnoreCase("Learn With Unique Method")) {
            this.className = "Unique Method";
        }

        // The view model belongs to this fragment, so a recreated view can reuse the list already
        // loaded instead of fetching again.
        if (liveClassesViewModel.getDanceClassesList(className).isEmpty()) {
            liveClassesViewModel.fetchDanceLiveClasses(this, 0, className);
        } else {
            setLiveVideos(liveClassesViewModel.getDanceClassesList(className));
        }
        binding.swipeRefresh.setOnRefreshListener(() -> restartFetch());
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With 20 items, reaching the trigger position sets pagedItemCount to 20 and
                // requests more; further scrolling does nothing until the item count changes.
                if (isLastItem(recyclerView) && recyclerView.getAdapter().getItemCount() != pagedItemCount){
                    pagedItemCount = recyclerView.getAdapter().getItemCount();
                    addData();
                }
            }
        });
    }
    
    @Override
    public void setLiveVideos(List<NavigationLiveClassDataModel> data) {
        // Results can arrive after the fragment has left its activity, and the views are not
        // touched then.
        if (getActivity() == null) return;
        binding.noConnectionLayout.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(false);

        if (!liveClassesViewModel.getDanceClassesList(className).isEmpty()) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);

            // The whole list of this name loaded so far is handed to a new adapter each time, so
            // the visible list is rebuilt in full on every delivery.
            danceClassAdapter = new DanceClassAdapter(liveClassesViewModel.getDanceClassesList(className), getActivity());
            // Uses the size of the latest delivery, not the cached list, so the count grows by
            // each page.
            startIndex = startIndex + data.size();

            binding.recyclerView.setAdapter(danceClassAdapter);
            danceClassAdapter.notifyDataSetChanged();
        } else {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void setLayoutForNoConnection() {
        binding.swipeRefresh.setRefreshing(false);
        binding.contentLayout.setVisibility(View.GONE);
        binding.noConnectionLayout.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void loadingData(boolean load) {
        // Any earlier dialog is dismissed before a new one is made, so only one is shown; it
        // cannot be cancelled by the user.
        if (load) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getActivity().getResources().getString(R.string.loading_data));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            if (progressDialog!=null) {
                progressDialog.dismiss();
            }
        }
    }
    
    /**
     * Clears both paging counters so that scroll-triggered loading starts over with the refreshed
     * list.
     */
    private void restartFetch() {
        startIndex = 0;
        pagedItemCount = -1;
        liveClassesViewModel.fetchDanceLiveClasses(this, 0, className);
    }

    /**
     * Asks for items starting at the current cached list size; for example, with 20 items loaded,
     * the offset is 20.
     */
    private void addData() {
        liveClassesViewModel.fetchDanceLiveClasses(
                danceClassesFragment,
                liveClassesViewModel.getDanceClassesList(className).size(),
                className
        );
        danceClassAdapter.notifyDataSetChanged();
    }
    
    private boolean isLastItem(RecyclerView rcv) {
        if (rcv.getAdapter().getItemCount() != 0) {
            LinearLayoutManager layoutManager;
            layoutManager = (LinearLayoutManager) rcv.getLayoutManager();
            Objects.requireNonNull(layoutManager);
            int position = layoutManager.findLastVisibleItemPosition();
            // True only when the last visible position is exactly the third from the end, e.g.
            // position 17 of 20 items; an empty adapter returns false earlier.
            return position != RecyclerView.NO_POSITION && position == rcv.getAdapter().getItemCount() - 3;
        }
        return false;
    }
}
