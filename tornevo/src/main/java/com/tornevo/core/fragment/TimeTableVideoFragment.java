/*
 * Lists time-table videos, keeping only the first of each title, and routes the user's choice of a
 * video either to a record opener or to a live player activity. onCreateView builds the binding,
 * creates the four view models, wires pull-to-refresh and starts a block-list check; each onResume
 * optionally runs a reCAPTCHA check and then fetches the time table. The results arrive through
 * setView, which deduplicates and shows the list or the empty view, or through
 * setLayoutForNoResult, which shows a message in the no-network layout. The view models and the
 * self-reference must be set in onCreateView before refresh or any callback uses them.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.activity.ExoLiveActivity;
import com.tornevo.core.adapter.TimeTableVideoAdapter;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.LiveVideoModel;
import com.tornevo.core.model.Progressive;
import com.tornevo.core.model.Request;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.viewmodel.LiveUpcomingViewModel;
import com.tornevo.core.viewmodel.TimeTableViewModel;
import com.tornevo.core.viewmodel.VideoRecordViewModel;
import com.tornevo.core.viewmodel.VimeoVideoViewModel;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.binding.TimeTableVideoBinding;
import listeners.BaseView;
import listeners.SimpleListView;
import listeners.ScreenshotView;
import listeners.VideoDetailsCallback;
import listeners.VideoLinksView;
import network.NoNetworkLayoutBinding;

public class TimeTableVideoFragment extends CustomFragment implements SimpleListView, ScreenshotView ,VideoDetailsCallback, VideoLinksView, BaseView {

    public static final String TAG = "TimeTableVideoFragment";
    private TimeTableVideoBinding binding;
    /**
     * Host activity captured in onCreateView; isScreenshotEnabled and the adapter both use it, so
     * they depend on the view having been created.
     */
    private Activity activity;
    private LiveUpcomingViewModel liveUpcomingViewModel;
    private TimeTableViewModel timeTableViewModel;
    private VideoRecordViewModel videoRecordViewModel;
    /**
     * Holds this same fragment once onCreateView has run; refresh and the block-list check pass it
     * on, so before that point it is null.
     */
    private TimeTableVideoFragment timeTableVideoFragment;
    private AppConfig configHelper = AppConfig.instance;
    /**
     * Read once when the fragment instance is constructed, so a later change to the setting is not
     * seen by this instance.
     */
    private boolean enableRecaptchaOnVideo = AppConfig.isRecaptchaOnVideoEnabled();
    private VimeoVideoViewModel vimeoVideoViewModel;

    @Override
    public void fetchVimeoUrls(AllRecordModel pdfVideoModel) {
        // Passes this fragment as the receiver, so the link result comes back through one of its
        // setVideoLinks methods.
        vimeoVideoViewModel.fetchVideoLinks(this,pdfVideoModel,true);
    }

    public void getLiveVideoData(VideoDetailsCallback callback, String itemId, String folderId, String fullPath, int isTimeTable) {
        // Any non-zero value counts as a time-table item; for example 1 gives true and 0 gives
        // false.
        boolean isIs_Time_Table = isTimeTable != 0;

        videoRecordViewModel.getVideoDetailsById(callback, itemId, folderId ,fullPath,isIs_Time_Table);
    }

    @Override
    public boolean isScreenshotEnabled() {
        int flags = activity.getWindow().getAttributes().flags;
        // Reports screenshots as enabled only when the ACTIVATE_SCREENSHOT preference is false or
        // unset and the window does not carry FLAG_SECURE; either one alone makes this return
        // false.
        return  !sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT", false) && (flags & WindowManager.LayoutParams.FLAG_SECURE) == 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.time_table_video, container, false);
        // i tracks the id being looked up so the exception below names the first required view
        // that is missing.
        int i = R.id.empty_layout;
        RelativeLayout emptyLayout = ViewBindings.findChildViewById(view, R.id.empty_layout);
        if (emptyLayout !=null) {
            i = R.id.iv_faq;
            ImageView ivFaq = ViewBindings.findChildViewById(view, R.id.iv_faq);
            if (ivFaq != null) {
                i = R.id.layout_no_network;
                View noNetworkLayout = ViewBindings.findChildViewById(view, R.id.layout_no_network);
                if (noNetworkLayout != null) {
                    // The no-network include is bound as its own nested binding, which
                    // setLayoutForNoResult and setView use through its root layout and message
                    // text.
                    NoNetworkLayoutBinding noNetworkLayoutBinding = NoNetworkLayoutBinding.bind(noNetworkLayout);
                    i = R.id.layout_no_network_text_one;
                    // The two no-network text views are only checked for presence and are not
                    // handed to the binding.
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.layout_no_network_text_one) != null) {
                        i = R.id.layout_no_network_text_two;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.layout_no_network_text_two) != null) {
                            i = R.id.time_table_recycler_view;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.time_table_recycler_view);
                            if (recyclerView!=null) {
                                i = R.id.swipe_refresh;
                                SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.swipe_refresh);
                                if (swipeRefreshLayout!=null){
                                    binding = new TimeTableVideoBinding((LinearLayout) view, emptyLayout, ivFaq, noNetworkLayoutBinding, recyclerView, swipeRefreshLayout);
                                    // All four view models are scoped to this fragment and are
                                    // created here, before onResume triggers the first refresh.
                                    videoRecordViewModel = new ViewModelProvider(this).get(VideoRecordViewModel.class);
                                    timeTableViewModel = new ViewModelProvider(this).get(TimeTableViewModel .class);
                                    liveUpcomingViewModel = new ViewModelProvider(this).get(LiveUpcomingViewModel .class);
                                    vimeoVideoViewModel = new ViewModelProvider(this).get(VimeoVideoViewModel.class);
                                    activity = this.getActivity();
                                    timeTableVideoFragment = this;
                                    // Pull-to-refresh is routed through QuestionNumberListener
                                    // with this fragment, so the listener must be set after the
                                    // binding exists.
                                    binding.swipeRefresh.setOnRefreshListener(new QuestionNumberListener(this,7));
                                    // Runs after timeTableVideoFragment is assigned, since that
                                    // reference is what the block-list check receives.
                                    liveUpcomingViewModel.checkBlockList(timeTableVideoFragment);
                                    return this.binding.root;

                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reCAPTCHA check is started before the time table is fetched again, on every resume
        // while the setting is on.
        if (enableRecaptchaOnVideo) {
            DeviceUtils.verifyRecaptcha(requireActivity());
        }
        this.refresh();
    }

    public void refresh() {
        (this.timeTableViewModel).fetchTimeTable(this.timeTableVideoFragment);
    }

    @Override
    public void setLayoutForNoResult(String text) {
        // Stops the refresh spinner, shows the given message in the no-network layout and hides
        // both the list and the empty view.
        binding.swipeRefresh.setRefreshing(false);
        binding.noNetworkLayout.rootLayout.setVisibility(View.VISIBLE);
        binding.noNetworkLayout.messageText.setText(text);
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void setSelectedLiveVideoModel(LiveVideoModel liveVideoModel) {
        liveUpcomingViewModel.setSelectedLiveVideoModel(liveVideoModel);
    }

    public void setSelectedRecordVideo(AllRecordModel recordVideoModel) {
            liveUpcomingViewModel.setSelectedRecordVideo(recordVideoModel);
    }

    @Override
    public void setVideoDetails(final AllRecordModel intentData) {
        if (intentData != null) {
            // A non-null record is opened through RecordOpener with this fragment; a null one only
            // shows a short toast.
            new com.facebook.internal.RecordOpener(this.requireContext(), this).openVideo(intentData);
        } else {
            Toast.makeText(this.requireContext(), "No data found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setVideoLinks(AllRecordModel pdfVideoModel, List<Progressive> urlList) {

    }

    @Override
    public void setView(List<LiveVideoModel> liveRecordList) {

        // Stops the refresh spinner first, so a pull-to-refresh ends even when the result is
        // empty.
        binding.swipeRefresh.setRefreshing(false);
        binding.recyclerView.setHasFixedSize(true);
        // A new layout manager and adapter are installed on every result, so the list is rebuilt
        // rather than updated in place.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ArrayList<LiveVideoModel> uniqueList = new ArrayList<>();

        // Keep only the first video of each title
        SORT:
        for (LiveVideoModel model : liveRecordList) {
            for (LiveVideoModel uniqueModel : uniqueList) {
                if (uniqueModel.getTitle().equals(model.getTitle())) {
                    continue SORT;
                }
            }
            uniqueList.add(model);
        }

        // When nothing is left after deduplication, only the empty view is shown and the list and
        // no-network layout are hidden.
        if (AppUtils.isEmptyList(filterData(uniqueList))) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.noNetworkLayout.rootLayout.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            // This fragment is passed to the adapter in more than one role, so taps in the list
            // call back into its listener methods.
            RecyclerView.Adapter<?> mAdapter = new TimeTableVideoAdapter(activity, timeTableVideoFragment, filterData(uniqueList), this, this);
            binding.recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.noNetworkLayout.rootLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVideoLinks(AllRecordModel recordVideoModel, Request videoLinks) {
        // Starts the live player with the URL taken from the HLS CDN entry of the fetched links,
        // plus the record's title, ids, flags and schedule as extras.
        Intent intent = new Intent(this.context, ExoLiveActivity.class);
        intent.putExtra("url", videoLinks.getFiles().getHls().getCdns().getAkfireInterconnectQuic().getUrl());
        intent.putExtra("title", recordVideoModel.getTitle());
        intent.putExtra("isPremiere", recordVideoModel.getIsPremiere());
        intent.putExtra("chatID", recordVideoModel.getRecordingSchedule());
        intent.putExtra("image", recordVideoModel.getThumbnail());
        intent.putExtra("courseID", recordVideoModel.getCourseId());
        intent.putExtra("liveCourseID", recordVideoModel.getId());
        intent.putExtra("ytFlag", recordVideoModel.getYtFlag());
        intent.putExtra("isVideoSeekable", recordVideoModel.getLiveRewindEnable());
        intent.putExtra("chat_status", recordVideoModel.getChatStatus());
        intent.putExtra("live_quiz_id", recordVideoModel.getLiveQuizId());
        intent.putExtra("is_folderwise", recordVideoModel.getFolderWiseCourse());
        intent.putExtra("recording_schedule", recordVideoModel.getRecordingSchedule());
        this.context.startActivity(intent);
    }

    private List<LiveVideoModel> filterData(List<LiveVideoModel> liveRecordList) {
        // Returns the list as given, so both calls in setView work on the deduplicated list
        // unchanged.
        return liveRecordList;
    }
}
