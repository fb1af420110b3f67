/*
 * Shows a paged list of study materials of type "11" in either a grid or a vertical list,
 * depending on app config. onViewCreated builds an adapter over studyMaterialList, attaches a
 * paging scroll listener and requests the first page. fetchSyllabus asks the view model for a page
 * starting at the offset start, and marks isLoading. The view model answers through setData, which
 * appends the page and advances start, or through noData, which chooses between end-of-list and
 * the empty state.
 */
package com.tornevo.core.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagingScrollListener;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListPairBinding;
import app.config.AppConfig;
import com.tornevo.core.R;
import emptystate.EmptyStateBinding;
import network.NoNetworkLayoutBinding;
import com.tornevo.core.adapter.StudyMaterialAdapter;
import com.tornevo.core.model.StudyModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.StudyMaterialViewModel;
import com.bumptech.glide.ViewFinder;
import kotlin.jvm.internal.Intrinsics;
import listeners.DataOrEmptyView;
import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SyllabusFragment extends CustomFragment implements DataOrEmptyView {
    
    private final AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * Read once when the fragment is constructed, so a later config change does not switch the
     * layout of this instance.
     */
    private final boolean isGridElement = AppConfig.isGridInSyllabusPdf();
    
    /**
     * Offset of the next page, equal to the number of items appended so far.
     */
    private int start;
    private final List<StudyModel> studyMaterialList = new ArrayList<>();
    private StudyMaterialAdapter mAdapter;
    private StudyMaterialViewModel viewModel;
    public boolean isLastPage, isLoading;
    protected SharedPreferences sharedpreferences;
    public ListPairBinding binding;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout and bind its child views, failing on any missing one
        View view = inflater.inflate(R.layout.fragment_syllabus, null, false);
        // id always holds the resource of the lookup being tried, so the exception below names the
        // first view that was missing.
        int id = R.id.relativeLayout;
        View emptyView = ViewFinder.findChildViewById(R.id.relativeLayout, view);
        if (emptyView != null) {
            EmptyStateBinding emptyLayout = EmptyStateBinding.bind(emptyView);
            id = R.id.footerBar;
            View includedView = ViewFinder.findChildViewById(R.id.footerBar, view);
            if (includedView != null) {
                // The footer is bound only to confirm that it exists; the resulting binding is not
                // kept.
                NoNetworkLayoutBinding.bind(includedView);
                id = R.id.recent_classes_recycler_view;
                RecyclerView itemList = (RecyclerView) ViewFinder.findChildViewById(R.id.recent_classes_recycler_view, view);
                if (itemList != null) {
                    LinearLayout root = (LinearLayout) view;
                    this.binding = new ListPairBinding(root, itemList, emptyLayout);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewModel = new ViewModelProvider(this).get(StudyMaterialViewModel.class);
        this.setSharedpreferences(AppUtils.getSharedPrefs(this.getActivity()));
        // The adapter is given studyMaterialList itself, so setData can add to this list and then
        // notify the adapter.
        this.mAdapter = new StudyMaterialAdapter(getActivity(), this.studyMaterialList, false, this, this);
        this.binding.itemList.setHasFixedSize(true);
        if (this.isGridElement) {
            // The number of grid columns comes from app config.
            int mSpanCount = AppConfig.getGridSpanSyllabusPdfView();
            GridLayoutManager mNoOfColumns = new GridLayoutManager(this.getActivity(), mSpanCount);
            this.binding.itemList.setLayoutManager(mNoOfColumns);
        }
        else this.binding.itemList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        
        this.binding.itemList.setAdapter(this.mAdapter);
        this.binding.itemList.addOnScrollListener(new PagingScrollListener(this, 26));
        this.fetchSyllabus();
    }
    
    public final void fetchSyllabus(){
        // Set before the request and cleared by whichever callback answers, setData or noData.
        this.isLoading = true;
        // Passes the type "11" and the offset as a string; after two pages of 20 items, start is
        // 40 and "40" is sent.
        this.viewModel.getStudyMaterialsByType("11", this, String.valueOf(start));
        this.getSharedpreferences().edit().putString("STUDY_MATERIAL_TYPE", "11").apply();
    }
    
    @Override
    public void setData(List<StudyModel> list) {
        this.binding.emptyLayout.emptyLayout.setVisibility(View.GONE);
        this.binding.itemList.setVisibility(View.VISIBLE);
        
        list.toString();
        ErrorLogger.log();
        this.isLoading = false;
        // An empty page marks the end of the list and leaves start unchanged.
        if (list.isEmpty()) this.isLastPage = true;
        else {
            this.studyMaterialList.addAll(list);
            Objects.requireNonNull(this.mAdapter).notifyDataSetChanged();
            // Advances the offset by the page size, for example from 0 to 20 after a 20-item page.
            this.start += list.size();
        }
    }
    
    @Override
    public void noData() {
        this.isLoading = false;
        // When items were already loaded, no data means the end of the list, so the list stays
        // visible and the loading footer is removed; a first request with no data shows the empty
        // state instead.
        if(this.start != 0 && !studyMaterialList.isEmpty()){
            this.isLastPage = true;
            this.binding.emptyLayout.emptyLayout.setVisibility(View.GONE);
            this.binding.itemList.setVisibility(View.VISIBLE);
            if (this.mAdapter != null) this.mAdapter.removeLoadingFooter();
        }else{
            this.binding.emptyLayout.emptyLayout.setVisibility(View.VISIBLE);
            this.binding.itemList.setVisibility(View.GONE);
        }
    }
    
    public final SharedPreferences getSharedpreferences() { return this.sharedpreferences; }
    
    public final void setSharedpreferences(SharedPreferences sharedPreferences) {
        // Throws if given null, so the preferences field is never set to null through this setter.
        Intrinsics.checkNotNullParameter(sharedPreferences, "<set-?>");
        this.sharedpreferences = sharedPreferences;
    }
}
