/*
 * Shows a course's recorded and upcoming classes in two lists, loading them through
 * RecordedUpcomingViewModel when a network is available, both on view creation and on
 * swipe-to-refresh. The view model reports back through the RecordedUpcomingView callbacks
 * (loadingData, noData, setData), which switch visibility between the two lists, the title and the
 * shared no-data or no-internet messages. Recorded items are reversed and each one is flagged
 * played or not from the PLAYED_VIDEO preference before RecordedVideoAdapter2 gets them, and on
 * resume those flags and the last reported video position are applied again. Video detail,
 * view-count, HLS-link and quiz requests made through the implemented listener interfaces are
 * forwarded to VideoRecordViewModel or VideoQuizViewModel, and a loaded quiz opens
 * VideoQuizAttemptActivity.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.config.AppConfig;

import com.tornevo.core.R;
import com.tornevo.core.activity.VideoQuizAttemptActivity;
import com.tornevo.core.adapter.RecordItemListener;
import com.tornevo.core.adapter.RecordedVideoAdapter2;
import com.tornevo.core.adapter.UpcomingClassAdapter;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.RecordedUpcomingDataModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.viewmodel.RecordedUpcomingViewModel;
import com.tornevo.core.viewmodel.VideoQuizViewModel;
import com.tornevo.core.viewmodel.VideoRecordViewModel;
import com.google.gson.Gson;

import java.util.Objects;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import listeners.PopupView;
import listeners.RecordedUpcomingView;
import listeners.TestTitleView;
import listeners.VideoDetailsCallback;
import listeners.VideoDetailsView;
import listeners.VideoPositionView;

import logging.ErrorLogger;

public class RecordedUpcomingFragment extends CustomFragment implements RecordedUpcomingView, VideoDetailsView, TestTitleView, RecordItemListener, VideoPositionView {
    
    private final static String TAG = "RUFragment";
    private RecyclerView recordedRecycler,upcomingRecycler;
    private TextView title,noInternet,noData;
    private SwipeRefreshLayout eBookRefresh;
    
    private RecordedVideoAdapter2 recordAdapter;
    private RecordedUpcomingViewModel viewModel;
    /**
     * Self reference set in onViewCreated and handed to the adapter and the view models in place
     * of this.
     */
    private RecordedUpcomingFragment recordedUpcomingFragment;
    
    private Activity activity;
    
    private int recordedCount = 0,upcomingCount = 0;
    
    private String isPurchased;
    private String courseid;
    private Boolean isFolderCourse;
    private UpcomingClassAdapter upcomingAdapter;
    private Resources resources;
    private VideoQuizViewModel videoQuizViewModel;
    /**
     * Held only between onAttach and onDetach; onViewCreated reads resources from it, which relies
     * on attach coming before view creation.
     */
    private Context context;
    /**
     * The same reversed list object the adapter shows, so flagging its items in onResume changes
     * what the adapter displays.
     */
    private List<AllRecordModel> videoData;
    private Dialog dialog;
    private AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * Read once when the fragment instance is constructed, not on each resume.
     */
    private boolean enableRecaptchaOnVideo = AppConfig.isRecaptchaOnVideoEnabled();
    /**
     * Last position reported through setVideoPosition; pushed back into the adapter on resume.
     */
    private int videoPosition = 0;
    private VideoRecordViewModel videoRecordViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set before the view is created; a missing isFolderCourse key reads as
        // false.
        courseid = getArguments().getString("courseid");
        isPurchased = getArguments().getString("isPurchased");
        isFolderCourse = getArguments().getBoolean("isFolderCourse");
        // Created here, before onViewCreated, because several listener callbacks forward to this
        // view model.
        videoRecordViewModel = new ViewModelProvider(this).get(VideoRecordViewModel.class);
        return inflater.inflate(R.layout.activity_upcoming_recorded, container, false);
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resources = context.getResources();
        activity = getActivity();
        recordedUpcomingFragment = RecordedUpcomingFragment.this;
        
        recordedRecycler = view.findViewById(R.id.recordRecycler);
        upcomingRecycler = view.findViewById(R.id.upcomingRecycler);
        noInternet = view.findViewById(R.id.noInternet);
        noData = view.findViewById(R.id.noData);
        title = view.findViewById(R.id.Title);
        eBookRefresh = view.findViewById(R.id.refreshEbook);
        
        recordedRecycler.setHasFixedSize(true);
        upcomingRecycler.setHasFixedSize(true);
        // One dialog shared with the recorded-video adapter for every item.
        dialog = new Dialog(getContext());

        viewModel = new ViewModelProvider(this).get(RecordedUpcomingViewModel.class);
        videoQuizViewModel = new ViewModelProvider(this).get(VideoQuizViewModel.class);

        recordedRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        
        upcomingRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Initial load; the refresh listener below repeats the same call.
        fetchData();
        
        eBookRefresh.setOnRefreshListener(() -> {
            fetchData();
        });
    }
    
    /**
     * When online, the view model gets this fragment as its view and answers through loadingData,
     * setData and noData. When offline, the refresh spinner is stopped and only the no-connection
     * message stays visible.
     */
    private void fetchData() {
        if (DeviceUtils.isNetworkAvailable(getContext())) {
            viewModel.getRecordedUpcomingClasses(this, courseid);
        } else {
            eBookRefresh.setRefreshing(false);
            noInternet.setText(resources.getString(R.string.no_connection_error));
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            recordedRecycler.setVisibility(View.GONE);
            upcomingRecycler.setVisibility(View.GONE);
        }
    }
    
    private boolean isLastItem(RecyclerView recyclerView) {
        if (recyclerView.getAdapter().getItemCount() != 0) {
            int lastVisibleItemPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager()))
                    .findLastVisibleItemPosition();
            return lastVisibleItemPosition != RecyclerView.NO_POSITION && (lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1);
        }
        return false;
    }
    
    private void sendNextData() {}

    @Override
    public void setData(RecordedUpcomingDataModel data) {
        data.getRecorded().size();
        data.getUpcoming().size();
        ErrorLogger.log();
        // With both lists empty the no-data message is shown; the checks below then hide each
        // empty list again, which noData already did.
        if(data.getUpcoming().isEmpty() && data.getRecorded().isEmpty()){
            noData(true);
        }
        if(data.getRecorded().isEmpty()){
            recordedRecycler.setVisibility(View.GONE);
        }
        if(data.getUpcoming().isEmpty()){
            upcomingRecycler.setVisibility(View.GONE);
        }
        if(!data.getRecorded().isEmpty()){
            videoData = new ArrayList<>();
            // Reverses the model's list in place, e.g. [A, B, C] becomes [C, B, A], and videoData
            // then points at that same list.
            Collections.reverse(data.getRecorded());
            videoData = data.getRecorded();
            // Played flags are set before the adapter is built so the first bind already shows
            // them.
            isVideoPresent(data.getRecorded());
            recordAdapter = new RecordedVideoAdapter2(activity, data.getRecorded(), dialog, isPurchased, this, null,recordedUpcomingFragment, isFolderCourse);
            recordedRecycler.setAdapter(recordAdapter);
        }
        // The title appears only when upcoming classes exist; an empty upcoming list leaves it as
        // earlier callbacks set it.
        if(!data.getUpcoming().isEmpty()){
            title.setVisibility(View.VISIBLE);
            upcomingAdapter = new UpcomingClassAdapter(getContext(),data.getUpcoming());
            upcomingRecycler.setAdapter(upcomingAdapter);
        }
    }
    
    private List<AllRecordModel> paginateData(List<AllRecordModel> recordedData) {
            if (recordedData.size() > 10) {
                recordedCount = 11;
                return recordedData.subList(0, 10);
            }
        return recordedData;
    }

    @Override
    public void getVideoDetailsById(VideoDetailsCallback videoDetailsCallback, String videoId, String youtubeVideoId, String isPaid, String videoRecaptchaStatus) {
        // Forwards to VideoRecordViewModel with the folder flag from the fragment's arguments,
        // handing the callback on to it.
        videoRecordViewModel.getVideoDetailsById(videoDetailsCallback, videoId, youtubeVideoId, isPaid, isFolderCourse);
    }

    @Override
    public void noData(boolean isNoData) {
        if (isNoData) {
            noData.setText(resources.getString(R.string.no_data_found));
            noData.setVisibility(View.VISIBLE);
            noInternet.setVisibility(View.GONE);
            
            title.setVisibility(View.GONE);
            recordedRecycler.setVisibility(View.GONE);
            upcomingRecycler.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            
            title.setVisibility(View.VISIBLE);
            recordedRecycler.setVisibility(View.VISIBLE);
            upcomingRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadingData(boolean isLoadingData) {
        // The refresh spinner follows the loading state, whether loading was started by a swipe or
        // by the first fetch.
        eBookRefresh.setRefreshing(isLoadingData);
        if (isLoadingData) {
            // While loading, the noData TextView is reused to show the loading message.
            noData.setText(getActivity().getResources().getString(R.string.loading__msg));
            title.setVisibility(View.GONE);
            recordedRecycler.setVisibility(View.GONE);
            upcomingRecycler.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else {
            // Finishing a load does not show the title; setData or noData decide that afterwards.
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            recordedRecycler.setVisibility(View.VISIBLE);
            upcomingRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The recaptcha check runs on every resume while the setting is on.
        if(enableRecaptchaOnVideo) {
            DeviceUtils.verifyRecaptcha(requireActivity());
        }
        // recordAdapter stays null until non-empty recorded data arrives, and videoData is set in
        // the same branch, so both steps are skipped before then. Re-reading the preference lets
        // plays recorded since the list was built show up.
        if(recordAdapter != null) {
            isVideoPresent(videoData);
            recordAdapter.setVideoPosition(videoPosition);
        }
    }
    
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
    
    @Override
    public void onDetach() {
        // Cleared so the fragment holds no context after it leaves its activity.
        context = null;
        super.onDetach();
    }

    @Override
    public TestPaperModel getTestPaperPresent(String testTitleId) {
        return null;
    }

    @Override
    public boolean isTestPaperPresent(String testTitleId) {
        return false;
    }

    @Override
    public void getTestTitle(String courseId, boolean isFolderCourse, String videoId, Boolean isPaid) {
    }

    @Override
    public void setTestTitleModel(TestTitleModel testTitleModel, boolean isNew) {
    }

    @Override
    public void getVideoQuiz(String videoId) {
        videoQuizViewModel.fetchQuizByTitleId(recordedUpcomingFragment, videoId);
    }

    @Override
    public void setQuizTitleModel(QuizTitleModel quizTitleModel) {
        // Passes the quiz model as an Intent extra under "quizTitleModel", so QuizTitleModel must
        // be Serializable or Parcelable.
        Intent intent= new Intent(activity, VideoQuizAttemptActivity.class);
        intent.putExtra("quizTitleModel", quizTitleModel);
        startActivity(intent);
    }

    @Override
    public void selectTestTitle(TestTitleModel testTitleModel, boolean isPaper) {
    }

    public TestPaperModel getTestPaperPresent(TestTitleModel testTitleModel) {
        return null;
    }

    public boolean isTestPaperPresent(TestTitleModel testTitleModel) {
        return false;
    }

    @Override
    public void showMaxTestAttemptDialog(TestTitleModel testTitleModel, boolean isDemo) {

    }

    @Override
    public boolean isScreenshotEnabled() {
        // Screenshots count as enabled only when ACTIVATE_SCREENSHOT is false (its default) and
        // the window lacks FLAG_SECURE; e.g. preference false with FLAG_SECURE set gives false.
        int flags = activity.getWindow().getAttributes().flags;
        final boolean isScreenshotSecured = sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT", false);
        return !isScreenshotSecured && (flags & WindowManager.LayoutParams.FLAG_SECURE) == 0;
    }

    @Override
    public void fetchingData(boolean isFetchingData) {
        // Maps the fetching state onto the shared please-wait dialog.
        if(isFetchingData) {
            showPleaseWaitDialog();
        }else{
            dismissPleaseWaitDialog();
        }
    }

    @Override
    public void showPdfOptions(AllRecordModel allRecordModel) {

    }

    // Marks each video as played when its key is stored in the PLAYED_VIDEO preference.
    private void isVideoPresent(List<AllRecordModel> allRecordModels) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = AppUtils.getSharedPrefs(activity);
        // A missing preference reads as an empty string, leaves the map null and marks every video
        // "0".
        final String json = sharedPreferences.getString("PLAYED_VIDEO", "");
        Type type = new PlayedVideoTypeToken().getType();
        HashMap<String, String> playedVideoSet = null;
        if(json!=null && !json.isEmpty()) {
            playedVideoSet = gson.fromJson(json, type);
        }
        for(AllRecordModel allRecordModel : allRecordModels) {
            // Key is the plain id when ytFlag is 0, otherwise id, underscore and flag; e.g. id
            // "42" with flag 1 gives "42_1".
            final String videoId = allRecordModel.getYtFlag()==0 ? allRecordModel.getId() : allRecordModel.getId() + "_" + allRecordModel.getYtFlag();
            // Only the key's presence counts; the stored values are never read.
            if(playedVideoSet!=null && playedVideoSet.containsKey(videoId)) {
                allRecordModel.setIs_played("1");
            } else {
                allRecordModel.setIs_played("0");
            }
        }
    }

    @Override
    public void updateVideoView(String videoId, int position) {
        // Forwards the video id and playback position along with the self reference.
        videoRecordViewModel.updateVideoViews(recordedUpcomingFragment, videoId, position);
    }

    @Override
    public void getHlsLinks(String videoLink, PopupView popupView) {
        // Forwards the link and popup to the view model, which also gets this fragment.
        videoRecordViewModel.getHlsLinks(videoLink, popupView, this);
    }

    @Override
    public void setSelectedRecordVideo(AllRecordModel allRecordModel) {
        // Stores the selection in the view model rather than in the fragment.
        videoRecordViewModel.setSelectedRecordVideo(allRecordModel);
    }

    @Override
    public void setVideoPosition(int videoPosition) {
        // Only records the position; it reaches the adapter on the next onResume.
        this.videoPosition = videoPosition;
    }
}
