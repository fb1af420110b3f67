/*
 * Shows a paged, swipe-to-refresh list of study materials of type 5. The adapter's items list is
 * the only store of rows, and the next page's offset is its size minus one placeholder. addData
 * appends a null row as the loading footer and requests the next page. setData or noData then
 * removes that footer and clears isLoading. The static methods expose the private binding, the
 * loading flag and addData to code outside this class.
 */
package com.tornevo.core.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.PagingScrollListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;
import databinding.TableBinding;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.StudyMaterialAdapter;
import com.tornevo.core.model.StudyModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.StudyMaterialViewModel;
import com.bumptech.glide.ViewFinder;
import listeners.DataOrEmptyView;

import java.util.ArrayList;
import java.util.List;

public class TableFragment extends CustomFragment implements DataOrEmptyView {
    
    private StudyMaterialViewModel viewModel;
    private StudyMaterialAdapter mAdapter;
    private boolean isLoading = false;
    protected SharedPreferences sharedpreferences;
    private TableBinding binding;
    
    // Static accessors for listeners outside this class
    public static TableBinding getBinding(TableFragment fragment) {
        return fragment.binding;
    }
    
    public static boolean isLoading(TableFragment fragment) {
        return fragment.isLoading;
    }
    
    /**
     * addData is private, so this is the only way outside code can request the next page.
     */
    public static void loadNextPage(TableFragment fragment) {
        fragment.addData();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout and bind its child views, failing on any missing one
        View view = inflater.inflate(R.layout.fragment_table, null, false);
        // id always holds the resource of the lookup being tried, so the exception below names the
        // first view that was missing.
        int id = R.id.refreshDetailRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.refreshDetailRecyclerView, view);
        if (recyclerView != null) {
            id = R.id.refreshDetailTitleView;
            TextView firstText = (TextView) ViewFinder.findChildViewById(R.id.refreshDetailTitleView, view);
            if (firstText != null) {
                id = R.id.refreshDetailSubtitleView;
                TextView secondText = (TextView) ViewFinder.findChildViewById(R.id.refreshDetailSubtitleView, view);
                if (secondText != null) {
                    id = R.id.refreshDetailRefreshLayout;
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.refreshDetailRefreshLayout, view);
                    if (swipeRefresh != null) {
                        id = R.id.icon;
                        ImageView emptyImage = (ImageView) ViewFinder.findChildViewById(R.id.icon, view);
                        if (emptyImage != null) {
                            id = R.id.imageItemViewHolderPriceView;
                            TextView emptyText = (TextView) ViewFinder.findChildViewById(R.id.imageItemViewHolderPriceView, view);
                            if (emptyText != null) {
                                id = R.id.refreshDetailFooter;
                                LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.refreshDetailFooter, view);
                                if (emptyLayout != null) {
                                    id = R.id.tabBindingImplTextView;
                                    // This view is only checked for presence; it is not passed
                                    // into the binding.
                                    if ((TextView) ViewFinder.findChildViewById(R.id.tabBindingImplTextView, view) != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        this.binding = new TableBinding(root, recyclerView, firstText, secondText,
                                                swipeRefresh, emptyImage, emptyText, emptyLayout);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.sharedpreferences = AppUtils.getSharedPrefs(this.getActivity());
        this.viewModel = new ViewModelProvider(this).get(StudyMaterialViewModel.class);
        initAdapter();
        // The first page always starts at offset "0".
        this.viewModel.getStudyMaterialsByType(String.valueOf(5), this, "0");
        this.binding.swipeRefresh.setOnRefreshListener(() -> {
            // Reload from the first page
            this.mAdapter.items.clear();
            // Notifying before the request clears the old rows at once, so an empty reply then
            // reaches noData with no items and shows the empty state.
            this.mAdapter.notifyDataSetChanged();
            this.viewModel.getStudyMaterialsByType(String.valueOf(5), this, "0");
        });
        // Records type 5 in preferences under STUDY_MATERIAL_TYPE after the first request has been
        // issued.
        this.sharedpreferences.edit().putString("STUDY_MATERIAL_TYPE", String.valueOf(5)).apply();
        this.binding.recyclerView.addOnScrollListener(new PagingScrollListener(this,27));
    }
    
    private void addData() {
        // The null element is the loading footer row.
        this.mAdapter.items.add(null);
        this.mAdapter.notifyItemInserted(this.mAdapter.items.size() - 1);
        this.isLoading = true;
        // The offset excludes the footer: 20 loaded items plus the footer give size 21, so "20" is
        // sent.
        this.viewModel.getStudyMaterialsByType(String.valueOf(5), this, String.valueOf(this.mAdapter.items.size()-1));
    }
    
    private void initAdapter() {
        // The adapter starts from its own empty list, which every other method then reads and
        // changes through mAdapter.items.
        this.mAdapter = new StudyMaterialAdapter(this.getActivity(), new ArrayList<>(), false, null, this);
        binding.recyclerView.setHasFixedSize(true);
        ActivityUtils.setupRecycler(binding.recyclerView);
        binding.recyclerView.setAdapter(mAdapter);
    }
    
    @Override
    public void setData(List<StudyModel> list) {
        binding.swipeRefresh.setRefreshing(false);
        // The empty state is shown only when the page is empty and nothing has been loaded yet; an
        // empty page after earlier items falls through and only drops the footer.
        if(AppUtils.isListEmpty(list) && this.mAdapter.items.size() == 0) this.noData();
        else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
            binding.firstText.setVisibility(View.GONE);
            binding.secondText.setVisibility(View.GONE);
            // Items already present mean this reply answers addData, so its footer row is removed
            // before the new page is appended after the existing rows.
            if(this.mAdapter.items.size() != 0){
                this.mAdapter.removeLoadingFooter();
                this.isLoading = false;
            }
            this.mAdapter.items.addAll(list);
            this.mAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void noData() {
        // Stops the refresh spinner, whichever request this reply answers.
        this.binding.swipeRefresh.setRefreshing(false);
        // Items already present means this answers addData: drop its footer and keep the list shown.
        if (this.mAdapter.items.size() != 0) {
            this.mAdapter.removeLoadingFooter();
            this.isLoading = false;
            return;
        }
        // The empty layout is hidden again by setData when data arrives after a refresh.
        this.binding.emptyLayout.setVisibility(View.VISIBLE);
        // The empty layout shows the no-data message and hides both header texts along with the
        // list.
        this.binding.emptyText.setText(AppUtils.getStringById(R.string.no_data_found_message));
        this.binding.firstText.setVisibility(View.GONE);
        this.binding.secondText.setVisibility(View.GONE);
        this.binding.recyclerView.setVisibility(View.GONE);
    }
}
