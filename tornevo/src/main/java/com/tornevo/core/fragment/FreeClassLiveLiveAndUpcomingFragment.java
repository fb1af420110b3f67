/*
 * Shows the live and upcoming free classes for one exam and starts the live player for a class the
 * user picks. onCreateView inflates the layout, checks each required child view and builds the
 * binding. onViewCreated reads the exam id, sets up the list and pull-to-refresh, and makes the
 * first request. Results come back through setLiveAndUpcomingData or noData, which fill the list
 * or show the empty state. The fragment is also the adapter's listener: fetchVimeoUrls asks the
 * activity-scoped video view model for stream links, and setVideoLinks turns the answer into an
 * intent for ExoLiveActivity.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.tornevo.core.activity.ExoLiveActivity;
import com.tornevo.core.adapter.LiveClassAdapter3;
import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.Request;
import com.tornevo.core.model.YoutubeClassExamListModel;
import com.tornevo.core.model.YoutubeClassStudyModel;
import com.tornevo.core.viewmodel.FreeCoursesViewModel;
import com.tornevo.core.viewmodel.VimeoVideoViewModel;

import java.util.List;

import app.binding.LiveFragmentBinding;
import com.bumptech.glide.ViewFinder;
import listeners.FreeClassView;
import listeners.StudyDataView;
import logging.ErrorLogger;

/**
 * Serves as the result sink for the course view model and the video view model, and as the list
 * adapter's listener.
 */
public class FreeClassLiveLiveAndUpcomingFragment extends CustomFragment implements StudyDataView, FreeClassView {

    private LiveFragmentBinding binding;
    private LiveClassAdapter3 adapter;
    private VimeoVideoViewModel vimeoVideoViewModel;
    private String examID;
    private FreeCoursesViewModel viewModel;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so setVideoLinks can start the player; onDetach clears it, so a link callback after
        // detach is ignored.
        this.context = context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent, so layout attributes on the root element of the XML are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_free_class_live_live_and_upcoming, null, false);
        // id always holds the view being looked up, so the exception names the first one missing.
        // For example, if the recycler view is found but the title view is not, id is
        // refreshDetailTitleView when the throw is reached.
        int id = R.id.refreshDetailRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.refreshDetailRecyclerView, view);
        if (recyclerView != null) {
            id = R.id.refreshDetailTitleView;
            // The title view is only required to exist; it is not passed to the binding.
            if (ViewFinder.findChildViewById(R.id.refreshDetailTitleView, view) != null) {
                id = R.id.refreshDetailSubtitleView;
                TextView textView = (TextView) ViewFinder.findChildViewById(R.id.refreshDetailSubtitleView, view);
                if (textView != null) {
                    id = R.id.photoListImageView;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.photoListImageView, view);
                    if (imageView != null) {
                        id = R.id.relativeLayout;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.relativeLayout, view);
                        if (relativeLayout != null) {
                            id = R.id.photoListTitleView;
                            TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.photoListTitleView, view);
                            if (textView2 != null) {
                                id = R.id.free_class_live_live_and_upcoming_swipe_refresh_layout;
                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.free_class_live_live_and_upcoming_swipe_refresh_layout, view);
                                if (swipeRefreshLayout != null) {
                                    // The layout's root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    binding = new LiveFragmentBinding(imageView, relativeLayout, textView, textView2, root,
                                            recyclerView, swipeRefreshLayout);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDetach() {
        this.context = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is null when no arguments were set, so this line then throws
        // NullPointerException.
        examID = getArguments().getString("examid");

        // Scoped to the activity, so this instance is shared with other fragments of the same
        // activity, while the course view model below belongs to this fragment alone.
        vimeoVideoViewModel = new ViewModelProvider(getActivity()).get(VimeoVideoViewModel.class);
        viewModel = new ViewModelProvider(this).get(FreeCoursesViewModel.class);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Pull-to-refresh runs the same fetch as the first load, through the static reloadData.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> reloadData(FreeClassLiveLiveAndUpcomingFragment.this));

        fetchData();
    }

    /**
     * The wait dialog and the refresh spinner are closed only in setLiveAndUpcomingData or noData,
     * so each request must end in one of the two.
     */
    private void fetchData() {
        showPleaseWaitDialog();
        viewModel.getLiveAndUpcomingVideos(examID, FreeClassLiveLiveAndUpcomingFragment.this);
    }

    /**
     * Left empty: this screen shows only live and upcoming classes.
     */
    @Override
    public void setStudyData(List<? extends YoutubeClassStudyModel> studyModelList) {

    }

    @Override
    public void setLiveAndUpcomingData(List<? extends FreeClassModel> liveAndUpcoming) {
        // An empty list goes to noData, which closes the dialog and stops the spinner itself. A
        // null list throws here.
        if (liveAndUpcoming.isEmpty()) {
            noData();
            return;
        }
        dismissPleaseWaitDialog();
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.noDataLayout.setVisibility(View.GONE);
        binding.noDataView.setVisibility(View.GONE);
        binding.headerView.setVisibility(View.VISIBLE);
        // A fresh adapter is built for each result, so a refresh replaces the list rather than
        // adding to it.
        adapter = new LiveClassAdapter3();
        adapter.activity = getActivity();
        adapter.items = liveAndUpcoming;
        adapter.listener = FreeClassLiveLiveAndUpcomingFragment.this;
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void fetchVimeoUrls(FreeClassModel freeClassModel) {
        // The links come back in setVideoLinks along with the same class model.
        vimeoVideoViewModel.fetchVideoLinks(FreeClassLiveLiveAndUpcomingFragment.this, freeClassModel);
    }

    @Override
    public void setVideoLinks(FreeClassModel videoModel, Request requestModel) {
        if (context == null) return;
        Intent intent = new Intent(context, ExoLiveActivity.class);
        // The stream URL is read from the HLS section of the response, under one named CDN entry.
        intent.putExtra("url",requestModel.getFiles().getHls().getCdns().getAkfireInterconnectQuic().getUrl());
        intent.putExtra("title", videoModel.getTitle());
        intent.putExtra("isPremiere", videoModel.getIsPremiere());
        // The class id is sent twice, as the chat id and as the live course id.
        intent.putExtra("chatID", videoModel.getId());
        intent.putExtra("image", videoModel.getThumbnail());
        //Live Class Chat
        intent.putExtra("liveCourseID", videoModel.getId());
        // Fixed values are passed for chat status, live quiz id, folder flag and recording
        // schedule; ExoLiveActivity decides what they mean.
        intent.putExtra("chat_status", "-1");
        //Live Class Live Quiz
        intent.putExtra("live_quiz_id","-1");
        intent.putExtra("is_folderwise", "0");
        intent.putExtra("recording_schedule", "");

        // Started from the context saved in onAttach, not from getActivity().
        context.startActivity(intent);
    }

    @Override
    public void noData() {
        dismissPleaseWaitDialog();
        ErrorLogger.log();
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.noDataLayout.setVisibility(View.VISIBLE);
        binding.noDataView.setVisibility(View.VISIBLE);
        binding.headerView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setFreeCourses(List<? extends YoutubeClassExamListModel> courses) {

    }

    /**
     * Static entry point that re-runs fetchData on the given fragment, used by the refresh
     * listener.
     */
    public static void reloadData(FreeClassLiveLiveAndUpcomingFragment fragment) {
        fragment.fetchData();
    }
}
