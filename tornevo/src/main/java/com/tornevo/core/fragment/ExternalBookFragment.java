/*
 * Pages a list of study materials of type "4" into a RecyclerView, switching between a progress
 * spinner, the list and an error or empty panel. onViewCreated picks a grid or linear layout,
 * hands the adapter this fragment's list and ends by calling loadLayout, which resets paging and
 * sends the first request. The view model answers through the DataOrEmptyView callbacks setData
 * and noData, which append items, advance the start offset and clear isLoading. After each reset
 * or non-empty page, the offset equals the number of items held, so each fetch asks for the next
 * slice.
 */
package com.tornevo.core.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import databinding.ExternalBookBinding;
import app.config.AppConfig;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.StudyMaterialAdapter;
import com.tornevo.core.model.StudyModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.StudyMaterialViewModel;
import listeners.DataOrEmptyView;

import java.util.ArrayList;
import java.util.List;

public final class ExternalBookFragment extends CustomFragment implements DataOrEmptyView {
    /**
     * Set when a fetch returns no further items; only loadLayout sets it back to false.
     */
    public boolean isLastPage;
    /**
     * True from fetchExternalBooks until the next setData or noData callback.
     */
    public boolean isLoading;
    public ExternalBookBinding binding;
    private SharedPreferences sharedpreferences;
    private StudyMaterialViewModel viewModel;
    private StudyMaterialAdapter mAdapter;
    /**
     * The adapter is given this list field, so every change to it here is followed by a notify
     * call on the adapter.
     */
    private final List<StudyModel> studyMaterialList = new ArrayList<>();
    /**
     * Offset sent with each request, for example 20 after two pages of 10 items.
     */
    private int start = 0;
    
    
    public final void fetchExternalBooks() {
        this.isLoading = true;
        // The offset goes out as a string, and the reply comes back later through setData or
        // noData on this fragment.
        this.viewModel.getStudyMaterialsByType("4", this, String.valueOf(start));
    }
    
    
    private void loadLayout() {
        
        // When online, the offset, the last-page flag and the list are reset before requesting
        // from zero, so a reload never appends to old items.
        if(AppUtils.isOnline(requireActivity())) {
            this.binding.itemList.setVisibility(View.GONE);
            this.binding.errorState.errorLayout.setVisibility(View.GONE);
            this.binding.progressState.progressLayout.setVisibility(View.VISIBLE);
            start = 0;
            isLastPage = false;
            studyMaterialList.clear();
            mAdapter.notifyDataSetChanged();
            fetchExternalBooks();
            ActivityUtils.saveString(sharedpreferences, "STUDY_MATERIAL_TYPE", "4");
            
        } else {
            ((TextView) this.binding.errorState.errorText).setText(AppUtils.getString(R.string.something_went_wrong));
            // With no connection no request is sent, and only the error panel stays visible.
            this.binding.progressState.progressLayout.setVisibility(View.GONE);
            this.binding.errorState.errorLayout.setVisibility(View.VISIBLE);
            this.binding.itemList.setVisibility(View.GONE);
        }
    }
    
    
    
    @Override
    public void noData() {
        isLoading = false;
        
        // An empty answer to the very first page hides the spinner and the list and shows the
        // empty state; only after some items have arrived does an empty answer mark the last page.
        if (start == 0 && studyMaterialList.isEmpty()) {
            this.binding.progressState.progressLayout.setVisibility(View.GONE);
            ((TextView) this.binding.errorState.errorText).setText(getString(R.string.no_data_found));
            this.binding.errorState.errorLayout.setVisibility(View.VISIBLE);
            this.binding.itemList.setVisibility(View.GONE);
            
        } else {
            isLastPage = true;
            this.binding.progressState.progressLayout.setVisibility(View.GONE);
            this.binding.itemList.setVisibility(View.VISIBLE);
        }
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ExternalBookBinding.inflate(inflater, container);
        return binding.getRoot();
    }
    
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding.itemList.setHasFixedSize(true);
        sharedpreferences = AppUtils.getSharedPreferences(requireActivity());
        // A two-column grid is used only when the configuration has been updated and its
        // external-books grid value is exactly "1"; any other value, or an empty one, gives a
        // single-column list.
        boolean grid = AppConfig.isConfigurationUpdated() && !AppUtils.isNullOrEmpty(AppConfig.loadConfiguration().getStudyMaterial().getGRID_LAYOUT_IN_EXTERNAL_BOOKS())
                && "1".equals(AppConfig.loadConfiguration().getStudyMaterial().getGRID_LAYOUT_IN_EXTERNAL_BOOKS());
        if (grid) {
            this.binding.itemList.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        } else {
            this.binding.itemList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        }
        mAdapter = new StudyMaterialAdapter(requireActivity(), this.studyMaterialList);
        this.binding.itemList.setAdapter(mAdapter);
        this.binding.progressState.progressLayout.setVisibility(View.GONE);
        this.viewModel = new ViewModelProvider(this).get(StudyMaterialViewModel.class);
        
        final androidx.recyclerview.widget.PagingScrollListener scrollListener = new androidx.recyclerview.widget.PagingScrollListener(this, 9);
        binding.itemList.addOnScrollListener(scrollListener);
        // loadLayout runs last because it uses both mAdapter and viewModel, which are assigned
        // just above.
        loadLayout();
    }
    
    
    @Override
    public void setData(List<StudyModel> list) {
        this.isLoading = false;
        // An empty reply ends paging: with nothing loaded yet it shows the no-data panel,
        // otherwise the list stays as it is.
        if (list.isEmpty()) {
            this.isLastPage = true;
            
            if (start == 0 && studyMaterialList.isEmpty()) {
                this.binding.progressState.progressLayout.setVisibility(View.GONE);
                ((TextView) this.binding.errorState.errorText).setText(getString(R.string.no_data_found));
                this.binding.errorState.errorLayout.setVisibility(View.VISIBLE);
                this.binding.itemList.setVisibility(View.GONE);
                
            } else {
                this.binding.progressState.progressLayout.setVisibility(View.GONE);
                this.binding.itemList.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Null entries are dropped before appending. The first page triggers a full refresh, and
        // later pages notify only the inserted range from the previous size; with 10 items already
        // held, insertion starts at position 10.
        final int currentSize = this.studyMaterialList.size();
        this.studyMaterialList.addAll(kotlin.collections.CollectionsKt.filterNotNull(list));
        if (currentSize == 0) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyItemRangeInserted(currentSize, list.size());
        }
        start = this.studyMaterialList.size();
        
        this.binding.progressState.progressLayout.setVisibility(View.GONE);
        this.binding.errorState.errorLayout.setVisibility(View.GONE);
        this.binding.itemList.setVisibility(View.VISIBLE);
    }
}
