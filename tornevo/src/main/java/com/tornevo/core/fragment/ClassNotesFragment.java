/*
 * Lists study notes page by page and passes itself to the view model as the callback for each
 * fetch. On view creation it readies the recycler, obtains the view model and calls loadLayout.
 * That method either shows the no-network panel or starts the first fetch, of PDFs or of type "2"
 * study materials, depending on the app configuration. Results come back through setData, which
 * appends to one shared list and advances start by the number of items received, or through
 * noData. Each fetch sets isLoading, and the paging scroll listener is built with this fragment.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.binding.RecyclerPanelBinding3;
import kotlin.collections.CollectionsKt;
import app.config.AppConfig;
import network.NoNetworkLayoutBinding;
import logging.ErrorLogger;
import emptystate.EmptyStateBinding;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.StudyMaterialAdapter;
import com.tornevo.core.model.StudyModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.StudyMaterialViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import listeners.DataOrEmptyView;

public final class ClassNotesFragment extends CustomFragment implements DataOrEmptyView {

    public RecyclerPanelBinding3 binding;

    private StudyMaterialAdapter mAdapter;

    public boolean isLoading, isLastPage;

    private SharedPreferences sharedpreferences;
    
    /**
     * The adapter is built over this list, so items added here appear only after the adapter is
     * notified.
     */
    private final List<StudyModel> studyMaterialList = new ArrayList<>();

    /**
     * Offset sent with each fetch. It equals the number of items received so far: 0 at first, then
     * 20 after a first page of 20.
     */
    private int start;

    private StudyMaterialViewModel viewModel;

    public ClassNotesFragment() { }

    public final void fetchPDF() {
        isLoading = true;
        StudyMaterialViewModel studyMaterialViewModel = viewModel;
        studyMaterialViewModel.getPDF("2", this, String.valueOf(start));
    }
    
    public final void fetchSyllabus() {
        isLoading = true;
        StudyMaterialViewModel studyMaterialViewModel = viewModel;
        studyMaterialViewModel.getStudyMaterialsByType("2", this, String.valueOf(start));
    }

    private void loadLayout() {
        if (AppUtils.isOnline(context)) {
            // While online, the empty-state panel is shown with the no-notes text until data
            // arrives; setData hides it again.
            binding.emptyState.emptyText.setText(AppUtils.getString(R.string.no_notes_available));
            binding.recyclerView.setVisibility(View.GONE);
            binding.noNetworkLayout.rootLayout.setVisibility(View.GONE);
            binding.emptyState.emptyLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setHasFixedSize(true);
            requireActivity();
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
            binding.recyclerView.setAdapter(mAdapter);
            binding.recyclerView.addOnScrollListener(new androidx.recyclerview.widget.PagingScrollListener(this, 3));
            if (AppConfig.isPdfInStudyMaterial()) {
                // The PDF path restarts paging from offset 0 with an empty list and a fresh
                // adapter bound to the recycler.
                start = 0;
                isLastPage = false;
                studyMaterialList.clear();
                mAdapter = new StudyMaterialAdapter(requireActivity(), studyMaterialList, false, this, this);
                binding.recyclerView.setAdapter(mAdapter);
                fetchPDF();
            } else {
                // This adapter is not attached to the recycler, so the first setData finds a
                // mismatch and binds a new one. The type is also saved to shared preferences under
                // STUDY_MATERIAL_TYPE.
                mAdapter = new StudyMaterialAdapter(requireActivity(), studyMaterialList, false, this, this);
                ActivityUtils.putString(sharedpreferences, "STUDY_MATERIAL_TYPE", "2");
                fetchSyllabus();
            }
        } else {
            // Offline, only the no-network panel is shown and nothing is fetched.
            binding.noNetworkLayout.messageText.setText(AppUtils.getString(R.string.no_internet_available));
            binding.emptyState.emptyLayout.setVisibility(View.GONE);
            binding.noNetworkLayout.rootLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void noData() {
        isLoading = false;
        // With no items yet, the result counts as empty and the empty panel replaces the list.
        // Otherwise the end of a non-empty list was reached: after 30 items, paging stops and the
        // loading footer is removed.
        if (start == 0 || studyMaterialList.isEmpty()) {
            binding.emptyState.emptyLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            isLastPage = true;
            binding.emptyState.emptyLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            StudyMaterialAdapter studyMaterialAdapter = mAdapter;
            if (studyMaterialAdapter != null) studyMaterialAdapter.removeLoadingFooter();
        }
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters from XML are not applied
        // here.
        View root = inflater.inflate(R.layout.recycler_panel, null, false);
        // missingId tracks which lookup failed. It starts at the content id, moves to the
        // no-network id if that child is absent, and moves to the recycler id once both panels are
        // found. The exception therefore names the first missing view.
        int missingId = R.id.contentBinding;
        View emptyStateView = ViewBindings.findChildViewById(root, R.id.contentBinding);
        if (emptyStateView != null) {
            EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(emptyStateView);
            int noNetworkId = R.id.no_network;
            View noNetworkView = ViewBindings.findChildViewById(root, R.id.no_network);
            if (noNetworkView != null) {
                NoNetworkLayoutBinding noNetworkBinding = NoNetworkLayoutBinding.bind(noNetworkView);
                missingId = R.id.recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recycler_view);
                if (recyclerView != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    ConstraintLayout layout = (ConstraintLayout) root;
                    this.binding = new RecyclerPanelBinding3(layout, recyclerView, noNetworkBinding, emptyStateBinding);
                    return layout;
                }
            } else {
                missingId = noNetworkId;
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sharedpreferences = AppUtils.getSharedPreferences(requireActivity());
        binding.recyclerView.setHasFixedSize(true);
        requireActivity();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.emptyState.emptyLayout.setVisibility(View.GONE);
        viewModel = new ViewModelProvider(this).get(StudyMaterialViewModel.class);
        // Runs after the view model exists, since loadLayout may fetch at once.
        loadLayout();
    }

    @Override
    public void setData(@NonNull @NotNull List<StudyModel> list) {
        String.valueOf(list);
        ErrorLogger.log();
        isLoading = false;
        // A callback may arrive after the view is destroyed or the fragment detached. The result
        // is then dropped, though isLoading has already been cleared.
        if (isAdded() && getActivity() != null && getView() != null) {
            // An empty page ends paging; the empty panel is shown only when nothing was loaded
            // before.
            if (((Collection) list).isEmpty()) {
                isLastPage = true;
                if (studyMaterialList.isEmpty()) {
                    binding.emptyState.emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (AppConfig.isPdfInStudyMaterial()) {
                    String.valueOf(list);
                    ErrorLogger.log();
                    // New items are appended to the shared list. An adapter is bound only when the
                    // list has none yet; otherwise the existing one is told about the new items.
                    studyMaterialList.addAll(CollectionsKt.toList((Iterable) list));
                    if (mAdapter == null || binding.recyclerView.getAdapter() != mAdapter) {
                        mAdapter = new StudyMaterialAdapter(activity, studyMaterialList, false, this, this);
                        binding.recyclerView.setAdapter(mAdapter);
                    } else {
                        StudyMaterialAdapter studyMaterialAdapter = mAdapter;
                        // Example: with 10 items shown and 5 received, the list grows to 15 and
                        // items 10 to 14 are reported as inserted.
                        studyMaterialAdapter.notifyItemRangeInserted(studyMaterialList.size() - list.size(), list.size());
                    }
                    // start goes from 10 to 15, the offset of the next fetch.
                    start += list.size();
                } else {
                    String.valueOf(list);
                    ErrorLogger.log();
                    // Same steps as the PDF branch, except that the items are added without first
                    // being copied into a new list.
                    studyMaterialList.addAll((Collection) list);
                    if (mAdapter == null || binding.recyclerView.getAdapter() != mAdapter) {
                        mAdapter = new StudyMaterialAdapter(activity, studyMaterialList, false, this, this);
                        binding.recyclerView.setAdapter(mAdapter);
                    } else {
                        StudyMaterialAdapter studyMaterialAdapter2 = mAdapter;
                        studyMaterialAdapter2.notifyItemRangeInserted(studyMaterialList.size() - list.size(), list.size());
                    }
                    start += list.size();
                }
                // Whichever fetch path ran, a non-empty page leaves only the list visible.
                binding.emptyState.emptyLayout.setVisibility(View.GONE);
                binding.noNetworkLayout.rootLayout.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
