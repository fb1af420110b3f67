/*
 * Lists PDF notes for one category in a paged RecyclerView with pull-to-refresh, and acts as the
 * view callback for PDFNotesDynamicViewModel. onCreateView binds the views, creates the view model
 * and adapter, and requests the first page at offset 0. loadMore requests the next page, passing
 * the adapter's current item count as the offset. The view model answers through loading, setNotes
 * and setLayoutForNoResult, which toggle the progress bar, append rows or show the no-result
 * container. The adapter's items list is the shared state: refresh empties it, and each append
 * starts where the previous page ended.
 */
package com.tornevo.core.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.PDFNotesDynamicAdapter;
import com.tornevo.core.adapter.StudyMaterialAdapter;
import com.tornevo.core.model.PDFNotesDynamicListDataModel;
import com.tornevo.core.model.StudyModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.PDFNotesDynamicViewModel;

import java.util.Objects;

import java.util.List;

import binding.FragmentAllsubjectBinding;
import listeners.UniqueCategoriesView;

public class PDFNotesDynamicFragment extends CustomFragment implements UniqueCategoriesView {

    private PDFNotesDynamicAdapter pdfNotesAdapter;
    private PDFNotesDynamicViewModel viewModel;
    private StudyMaterialAdapter studyMaterialAdapter;
    private FragmentAllsubjectBinding binding;
    /**
     * Category sent with every request; the no-argument constructor leaves it at this initial
     * value.
     */
    private String category = "";

    public PDFNotesDynamicFragment(String category) {
        this.category = category;
    }

    protected SharedPreferences sharedpreferences;

    /**
     * The offset is the number of rows already held, so with 20 rows loaded the next request
     * starts at 20.
     */
    private void addData() {
        viewModel.getPDFNotesDynamicList(this, this.category, this.pdfNotesAdapter.items.size());
    }

    /**
     * Static accessors let code outside the fragment reach its binding and request the next page.
     */
    public static FragmentAllsubjectBinding getBinding(PDFNotesDynamicFragment fragment) {
        return fragment.binding;
    }

    public static void loadMore(PDFNotesDynamicFragment fragment) {
        fragment.addData();
    }

    /**
     * Returns false for an empty list. Otherwise it returns true when the last visible position
     * equals the last index, so 21 rows with position 20 visible gives true.
     * findLastVisibleItemPosition returns -1 when nothing is visible, which also gives false. The
     * layout manager must be a LinearLayoutManager or the cast fails.
     */
    public boolean isLastItem(RecyclerView recyclerView) {
        if (recyclerView.getAdapter().getItemCount() == 0) return false;
        int lastVisibleItemPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findLastVisibleItemPosition();
        return lastVisibleItemPosition != -1 && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1;
    }

    @Override
    public void loading(boolean isLoading) {
        // The progress bar is shown while a request runs and is removed from layout, not just
        // hidden, when it ends.
        binding.pbLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    public PDFNotesDynamicFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pdf_notes_dynamic, container, false);
        // id tracks the view being looked up, so the exception below names the first required view
        // that is missing.
        int id = R.id.relativeLayout;
        RelativeLayout ll_all_subjects = ViewBindings.findChildViewById(view, R.id.relativeLayout);

        if (ll_all_subjects != null) {
            id = R.id.mainTabsImageView;
            ImageView iv_no_result_icon = ViewBindings.findChildViewById(view, R.id.mainTabsImageView);

            if (iv_no_result_icon != null) {
                id = R.id.progressBar;
                ProgressBar pb_loading = ViewBindings.findChildViewById(view, R.id.progressBar);

                if (pb_loading != null) {
                    id = R.id.rv_all_subjects;
                    RecyclerView rv_all_subjects = ViewBindings.findChildViewById(view, R.id.rv_all_subjects);

                    if (rv_all_subjects != null) {
                        id = R.id.new_test_subjective_refresh_layout;
                        SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(view, R.id.new_test_subjective_refresh_layout);

                        if (swiperefresh != null) {
                            // The inflated root must be a FrameLayout for this cast to succeed.
                            FragmentAllsubjectBinding fragmentAllsubjectBinding = new FragmentAllsubjectBinding((FrameLayout) view, ll_all_subjects, iv_no_result_icon,
                                    pb_loading, rv_all_subjects, swiperefresh);
                            this.binding = fragmentAllsubjectBinding;
                            // The view model, preferences and adapter are set up only after every
                            // required view is found, because the list setup below uses the
                            // binding.
                            this.viewModel = new ViewModelProvider(this).get(PDFNotesDynamicViewModel.class);
                            this.sharedpreferences = AppUtils.getSharedPreferences(this.requireActivity());
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            binding.rvAllSubjects.setLayoutManager(linearLayoutManager);
                            pdfNotesAdapter = new PDFNotesDynamicAdapter(getActivity(), this, this);
                            binding.rvAllSubjects.setAdapter(this.pdfNotesAdapter);

                            // The first request always starts at offset 0.
                            viewModel.getPDFNotesDynamicList(this, this.category, 0);
                            binding.swiperefresh.setOnRefreshListener(() -> {
                                // Size is read before clearing so that notifyItemRangeRemoved
                                // reports the rows actually removed, for example 30 rows from
                                // position 0. The reload then starts again at offset 0.
                                int size = pdfNotesAdapter.items.size();
                                pdfNotesAdapter.items.clear();
                                pdfNotesAdapter.notifyItemRangeRemoved(0, size);
                                viewModel.getPDFNotesDynamicList(this, this.category, 0);
                            });

                            binding.rvAllSubjects.addOnScrollListener(new androidx.recyclerview.widget.PagingScrollListener(this, 21));

                            return this.binding.rootView;
                        }
                    }
                }
            }
        }

        String errorMsg = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + errorMsg);
    }

    @Override
    public void setLayoutForNoResult(String message) {
        super.setLayoutForNoResult(message);
        this.binding.llAllSubjects.setVisibility(View.VISIBLE);
        this.binding.rvAllSubjects.setVisibility(View.GONE);
    }

    @Override
    public void setNotes(List<PDFNotesDynamicListDataModel> notes) {
        ActivityUtils.putString(sharedpreferences, "STUDY_MATERIAL_TYPE", "20");
        if (this.binding.swiperefresh.isRefreshing())
            this.binding.swiperefresh.setRefreshing(false);
        if (this.pdfNotesAdapter.items.size() == 0 && AppUtils.isEmpty(notes)) {
            setLayoutForNoResult(this.getString(R.string.no_data_found_message));
            return;
        }

        if (!AppUtils.isEmpty(notes)) {
            this.binding.llAllSubjects.setVisibility(View.GONE);
            this.binding.rvAllSubjects.setVisibility(View.VISIBLE);

            // New rows are announced as one inserted range, so 20 existing rows plus 10 new ones
            // inserts positions 20 to 29.
            int startPosition = pdfNotesAdapter.items.size();
            this.pdfNotesAdapter.items.addAll(notes);
            this.pdfNotesAdapter.notifyItemRangeInserted(startPosition, notes.size());
        }
    }

    @Override
    public void setUniqueCategories(List<StudyModel> videos) {
        ActivityUtils.putString(sharedpreferences, "STUDY_MATERIAL_TYPE", "20");
        if (this.binding.swiperefresh.isRefreshing())
            this.binding.swiperefresh.setRefreshing(false);
        if (this.studyMaterialAdapter.items.size() == 0 && AppUtils.isEmpty(videos)) {
            setLayoutForNoResult(this.getString(R.string.no_data_found_message));
            return;
        }

        if (!AppUtils.isEmpty(videos)) {
            this.binding.llAllSubjects.setVisibility(View.GONE);
            this.binding.rvAllSubjects.setVisibility(View.VISIBLE);

            this.studyMaterialAdapter.items.addAll(videos);
            this.studyMaterialAdapter.notifyDataSetChanged();
        }
    }
}
