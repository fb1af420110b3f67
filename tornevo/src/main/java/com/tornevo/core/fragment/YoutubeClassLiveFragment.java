/*
 * Binds the layout's views, reads the exam id, then asks FreeCoursesViewModel.getLive for live
 * classes, passing the fragment itself as the StudyDataView. Of the callbacks,
 * setLiveAndUpcomingData and noData update the screen, and setStudyData and setFreeCourses do
 * nothing. Both updating paths close the wait dialog and stop the refresh spinner, so each fetch
 * ends with neither showing. The context saved in onAttach is shared state: onViewCreated takes
 * resources from it, and noData later reads strings through those resources.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;
import com.tornevo.core.adapter.YoutubeLiveAdapter;
import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.YoutubeClassExamListModel;
import com.tornevo.core.model.YoutubeClassStudyModel;
import com.tornevo.core.viewmodel.FreeCoursesViewModel;
import com.bumptech.glide.ViewFinder;
import databinding.FragmentYoutubeClassLiveBinding;
import listeners.StudyDataView;

import java.util.List;

/**
 * Lists the live classes for an exam, with an empty state when there are none; pull-to-refresh
 * asks again.
 */
public class YoutubeClassLiveFragment extends CustomFragment implements StudyDataView {

    /**
     * Set only when every looked-up view is found in onCreateView; the other methods use it
     * without a null check, so they must run after the view has been created.
     */
    private FragmentYoutubeClassLiveBinding binding;

    /**
     * Read from the "examid" argument on each view creation and sent to getLive together with "1".
     */
    private String examID;
    private Resources resources;
    /**
     * Set in onAttach and cleared in onDetach; onViewCreated reads it, so it depends on attach
     * happening before the view is created.
     */
    private Context context;
    private FreeCoursesViewModel viewModel;
    /**
     * Replaced with a new instance on every non-empty reply.
     */
    private YoutubeLiveAdapter youtubeLiveAdapter;

    public YoutubeClassLiveFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_youtube_class_live, null, false);
        // Binds the layout's views; the id of the first missing one is reported
        int missingId = R.id.recycler;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler, view);
        if (recyclerView != null) {
            // missingId is moved forward before each lookup. For example, if the recycler is found
            // but refreshDetailSubtitleView is not, the exception names refreshDetailSubtitleView.
            missingId = R.id.refreshDetailTitleView;
            // This view is only checked for presence and is not passed to the binding.
            if (ViewFinder.findChildViewById(R.id.refreshDetailTitleView, view) != null) {
                missingId = R.id.refreshDetailSubtitleView;
                TextView textView = (TextView) ViewFinder.findChildViewById(R.id.refreshDetailSubtitleView, view);
                if (textView != null) {
                    missingId = R.id.refresh;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.refresh, view);
                    if (refreshLayout != null) {
                        missingId = R.id.photoListImageView;
                        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.photoListImageView, view);
                        if (imageView != null) {
                            missingId = R.id.noDataLayout;
                            RelativeLayout noDataLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.noDataLayout, view);
                            if (noDataLayout != null) {
                                missingId = R.id.photoListTitleView;
                                TextView noDataText = (TextView) ViewFinder.findChildViewById(R.id.photoListTitleView, view);
                                if (noDataText != null) {
                                    // The inflated root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    binding = new FragmentYoutubeClassLiveBinding(imageView, noDataLayout, textView,
                                            noDataText, root, recyclerView, refreshLayout);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs arguments to be set. YoutubeClassFragment.getFragment always gives this page a
        // bundle with "examid".
        this.examID = getArguments().getString("examid");
        // Resources are taken from the context stored in onAttach so noData can read strings
        // without calling getResources on the fragment.
        this.resources = this.context.getResources();

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        viewModel = new ViewModelProvider(this).get(FreeCoursesViewModel.class);
        // A pull repeats the whole fetch, including a new wait dialog.
        binding.swipeRefresh.setOnRefreshListener(() -> this.fetchData());
        fetchData();
    }

    private void fetchData() {
        // Each fetch shows the wait dialog; both the data and the no-data paths dismiss it.
        showPleaseWaitDialog();
        viewModel.getLive(examID, "1", this);
    }

    @Override
    public void setLiveAndUpcomingData(List<? extends FreeClassModel> freeClassModelList) {
        // An empty list is shown as the no-data state; a null list would throw here.
        if (freeClassModelList.isEmpty()) {
            noData();
            return;
        }

        dismissPleaseWaitDialog();
        // Stops the spinner started by a pull; if the fetch came from onViewCreated, this changes
        // nothing.
        binding.swipeRefresh.setRefreshing(false);

        // A new adapter is made on every reply, so old rows are replaced, not appended.
        youtubeLiveAdapter = new YoutubeLiveAdapter(getActivity(), 1, freeClassModelList);
        binding.recyclerView.setAdapter(youtubeLiveAdapter);
        youtubeLiveAdapter.notifyDataSetChanged();
        binding.noDataText.setVisibility(View.GONE);
        binding.noDataView.setVisibility(View.GONE);
        binding.secondaryView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setStudyData(List<? extends YoutubeClassStudyModel> studyModelList) {
    }

    @Override
    public void setFreeCourses(List<? extends YoutubeClassExamListModel> examModelList) {
    }

    @Override
    public void noData() {
        // Reached either from an empty reply or directly from the view model, so it repeats the
        // dialog and spinner cleanup done on the data path.
        dismissPleaseWaitDialog();
        binding.swipeRefresh.setRefreshing(false);
        // Uses the resources saved in onViewCreated, so this must not run before the view exists.
        binding.noDataText.setText(resources.getString(R.string.no_live_class_available));
        binding.noDataText.setVisibility(View.VISIBLE);
        binding.noDataView.setVisibility(View.VISIBLE);
        binding.secondaryView.setVisibility(View.GONE);
        // The list is hidden but its adapter is kept, so a later non-empty reply makes it visible
        // again with fresh rows.
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onDetach() {
        // Cleared before the superclass detaches; resources keeps the reference taken from it.
        context = null;
        super.onDetach();
    }
}
