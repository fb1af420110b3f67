/*
 * Shows a paged list of recent classes in a RecyclerView with pull-to-refresh, loaded through
 * RecordedViewModel.getRecentClasses with an item offset. Each page comes back through setData,
 * which marks every record as played or not from a JSON map stored in preferences and appends it,
 * first removing the null loading row that addData puts at the end. Video, quiz and detail
 * requests from the adapter's callbacks go to the video view models, and their answers open
 * StreamingActivity or VideoQuizAttemptActivity. onCreateView must build the binding before
 * onViewCreated creates the view models, dialog and adapter, since the callbacks read all of them.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagingScrollListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.core.activity.VideoQuizAttemptActivity;
import com.tornevo.core.adapter.RecordItemListener;
import com.tornevo.core.adapter.RecordedVideoAdapter2;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.Progressive;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.Request;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.viewmodel.RecordedViewModel;
import com.tornevo.core.viewmodel.VideoQuizViewModel;
import com.tornevo.core.viewmodel.VideoRecordViewModel;
import com.tornevo.core.viewmodel.VimeoVideoViewModel;
import com.google.gson.Gson;

import app.config.AppConfig;
import app.binding.RefreshListBinding2;
import listeners.DataView;
import listeners.PopupView;
import listeners.TestTitleView;
import listeners.VideoDetailsCallback;
import listeners.VideoDetailsView;
import listeners.VideoLinksView;
import listeners.VideoPositionView;
import network.NoNetworkLayoutBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RecentClassesFragment extends CustomFragment implements DataView, RecordItemListener, TestTitleView, VideoDetailsView, VideoLinksView, VideoPositionView {
    
    private final AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * Set in onViewCreated and read by initRecycler, isVideoPresent and isScreenshotEnabled, so
     * none of those may run earlier.
     */
    private Activity activity;
    /**
     * Last position reported by the adapter through setVideoPosition.
     */
    private int adapterPosition;
    public RefreshListBinding2 binding;
    private Dialog dialog;
    /**
     * Read once when the fragment object is built, so a later change to the setting does not
     * affect this instance.
     */
    private final boolean enableRecaptchaOnVideo = AppConfig.isRecaptchaOnVideoEnabled();
    /**
     * True from addData until a page arrives while the list already holds rows.
     */
    public boolean isLoading;
    private RecordedVideoAdapter2 adapter;
    /**
     * Last page passed to setData, kept so onResume can append it again if the adapter no longer
     * contains it.
     */
    private List<? extends AllRecordModel> list2;
    private RecordedViewModel viewModel;
    private VideoQuizViewModel videoQuizViewModel;
    private VideoRecordViewModel videoRecordViewModel;
    private VimeoVideoViewModel vimeoVideoViewModel;

    /**
     * Starts loading the next page: shows a loading row, then asks for records starting after the
     * ones already listed.
     */
    public final void addData() {
        RecordedVideoAdapter2 adapter = this.adapter;
        // a null item stands for the loading row at the end of the list
        adapter.items.add(null);
        // The new null row sits at the last index, so only that single insertion is announced.
        adapter.notifyItemInserted(adapter.items.size() - 1);
        this.isLoading = true;
        RecordedViewModel viewModel = this.viewModel;
        RecordedVideoAdapter2 adapter2 = this.adapter;
        // The offset excludes the loading row; with 10 records the list grows to 11 and the
        // request uses offset 10.
        viewModel.getRecentClasses(this, adapter2.items.size() - 1);
    }

    private final String getThumbnailUrl(AllRecordModel record) {
        // A blank thumbnail falls back to the file link passed through AppUtils.convertLink twice.
        return !AppUtils.isBlank(record.getThumbnail()) ? record.getThumbnail() : AppUtils.convertLink(AppUtils.convertLink(record.getFileLink()));
    }

    /**
     * Builds the adapter over an empty list; it needs the activity and dialog, so it has to run
     * after both are set.
     */
    private final void initRecycler() {
        RefreshListBinding2 refreshListBinding2 = this.binding;
        refreshListBinding2.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Activity activity2 = this.activity;
        List arrayList = new ArrayList();
        Dialog dialog2 = this.dialog;
        // This fragment is passed three times because it serves as the adapter's record,
        // test-title and video-details listener.
        this.adapter = new RecordedVideoAdapter2(activity2, arrayList, dialog2, "1", this, this, this, Boolean.FALSE);
        RefreshListBinding2 refreshListBinding22 = this.binding;
        refreshListBinding22.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Marks each record in place as played ("1") or not ("0") by looking up its key in the stored
     * played-video map.
     */
    private final void isVideoPresent(List<? extends AllRecordModel> list) {
        Gson gson = new Gson();
        Activity activity2 = this.activity;
        HashMap hashMap = null;
        // A missing preference yields an empty string, which leaves the map null and marks every
        // record as not played.
        String string = AppUtils.getPreferences(activity2).getString("PLAYED_VIDEO", "");
        Type type = new PlayedVideosTypeToken().getType();
        if (string == null || string.length() == 0) {
            hashMap = null;
        } else {
            // The type token tells Gson to build a String-to-String HashMap rather than a raw map.
            hashMap = (HashMap) gson.fromJson(string, type);
        }
        // played videos are keyed by id, with the yt flag appended when it is set
        for (AllRecordModel allRecordModel : list) {
            // For example id "42" with yt flag 1 gives key "42_1", while the same id with flag 0
            // gives just "42".
            String id = allRecordModel.getYtFlag() != 0 ? allRecordModel.getId() + "_" + allRecordModel.getYtFlag() : allRecordModel.getId();
            allRecordModel.setIs_played(hashMap != null && hashMap.containsKey(id) ? "1" : "0");
        }
    }

    /**
     * Empties the list and reloads from offset 0, so a refresh always starts again from the first
     * page.
     */
    private static final void onPullToRefresh(RecentClassesFragment recentClassesFragment) {
        RecordedVideoAdapter2 adapter2 = recentClassesFragment.adapter;
        adapter2.items.clear();
        // The whole data set changed, so a full refresh is announced rather than a range removal.
        adapter2.notifyDataSetChanged();
        RecordedViewModel viewModel2 = recentClassesFragment.viewModel;
        viewModel2.getRecentClasses(recentClassesFragment, 0);
    }

    /**
     * Public entry point that performs the same full reload as pulling to refresh.
     */
    public static void reloadRecentClasses(RecentClassesFragment recentClassesFragment) {
        onPullToRefresh(recentClassesFragment);
    }

    @Override
    public void fetchVimeoUrls(AllRecordModel record) {
        VimeoVideoViewModel vimeoVideoViewModel2 = this.vimeoVideoViewModel;
        vimeoVideoViewModel2.fetchVideoLinks(this, record, false);
    }

    @Override
    public void fetchingData(boolean isFetching) {
        // Shows the wait dialog while a request is running and dismisses it once the request
        // reports it is done.
        if (isFetching) {
            showPleaseWaitDialog();
        } else {
            dismissPleaseWaitDialog();
        }
    }

    @Override
    public void getHlsLinks(String link, PopupView popupView) {
        VideoRecordViewModel videoRecordViewModel2 = this.videoRecordViewModel;
        videoRecordViewModel2.getHlsLinks(link, popupView, this);
    }

    public TestPaperModel getTestPaperPresent(TestTitleModel model) {
        return null;
    }

    public void getTestTitle(String type, boolean isPaid, String id, boolean flag) {
    }

    @Override
    public void getVideoDetailsById(VideoDetailsCallback callback, String id, String oldVideoId, String oldFileName, String yt_flag) {
        // A null flag counts as not YouTube; any other value must parse as an integer, and only 1
        // gives true, so "0" gives false and a non-numeric string throws NumberFormatException.
        boolean isYTP = yt_flag != null && Integer.parseInt(yt_flag) == 1;
        VideoRecordViewModel videoRecordViewModel3 = this.videoRecordViewModel;
        videoRecordViewModel3.getVideoDetailsById(callback, id, oldVideoId, oldFileName, isYTP);
    }

    @Override
    public void getVideoQuiz(String titleId) {
        // The quiz comes back through setQuizTitleModel, which opens the quiz screen.
        VideoQuizViewModel videoQuizViewModel2 = this.videoQuizViewModel;
        videoQuizViewModel2.fetchQuizByTitleId(this, titleId);
    }

    @Override
    public boolean isScreenshotEnabled() {
        boolean notSecure;
        Activity activity2 = this.activity;
        Window window = activity2.getWindow();
        // Tests bit 8192 of the window's layout flags; notSecure holds while that bit is clear.
        notSecure = (window.getAttributes().flags & 8192) == 0;
        // Returns true only when the ACTIVATE_SCREENSHOT preference is false or absent and the bit
        // is clear; either condition alone gives false.
        if (sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT", false) || !notSecure) {
            return false;
        }
        return true;
    }

    public boolean isTestPaperPresent(TestTitleModel model) {
        return false;
    }

    @Override
    public void noData() {
        // Hides the list and shows the empty-state layout; setData and onResume reach this only
        // when the page is empty and the adapter holds nothing.
        RefreshListBinding2 refreshListBinding2 = this.binding;
        RecyclerView recyclerView = refreshListBinding2.recyclerView;
        recyclerView.setVisibility(View.GONE);
        RefreshListBinding2 refreshListBinding22 = this.binding;
        RelativeLayout relativeLayout = refreshListBinding22.noDataLayout;
        relativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent, so the fragment container attaches the returned root itself.
        View view = layoutInflater.inflate(R.layout.fragment_recent_classes, (ViewGroup) null, false);
        // missingId is moved forward before each lookup, so the exception names the first required
        // child that is absent.
        int missingId = R.id.relativeLayout;
        RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.relativeLayout);
        if (relativeLayout != null) {
            missingId = R.id.mainTabsImageView;
            ImageView imageView = ViewBindings.findChildViewById(view, R.id.mainTabsImageView);
            if (imageView != null) {
                missingId = R.id.no_network_view;
                View noNetworkView = ViewBindings.findChildViewById(view, R.id.no_network_view);
                if (noNetworkView != null) {
                    // The no-network child is bound only to check its inner views; the resulting
                    // binding is not kept.
                    NoNetworkLayoutBinding.bind(noNetworkView);
                    missingId = R.id.recent_classes_recycler_view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recent_classes_recycler_view);
                    if (recyclerView != null) {
                        missingId = R.id.new_test_subjective_refresh_layout;
                        SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.new_test_subjective_refresh_layout);
                        if (swipeRefreshLayout != null) {
                            missingId = R.id.tabBindingImplTextView;
                            // The two text views are only checked for presence and are not stored
                            // in the binding.
                            if (((TextView) ViewBindings.findChildViewById(view, R.id.tabBindingImplTextView)) != null) {
                                missingId = R.id.recent_classes_text_view_1;
                                if (((TextView) ViewBindings.findChildViewById(view, R.id.recent_classes_text_view_1)) != null) {
                                    // The root view must be a LinearLayout, otherwise this cast
                                    // throws ClassCastException.
                                    LinearLayout linearLayout = (LinearLayout) view;
                                    this.binding = new RefreshListBinding2(linearLayout, relativeLayout, imageView, recyclerView, swipeRefreshLayout);
                                    return linearLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reCAPTCHA check runs on every resume while the setting was on when the fragment was
        // built.
        if (this.enableRecaptchaOnVideo) {
            DeviceUtils.verifyRecaptcha(requireActivity());
        }
        // Replays the last page delivered through setData using the same steps. list2 stays null
        // until the first page arrives, so nothing happens before then. A page already shown is
        // not replayed.
        if (this.list2 != null && !this.adapter.items.containsAll(this.list2)) {
            RefreshListBinding2 refreshListBinding2 = this.binding;
            refreshListBinding2.swipeRefreshLayout.setRefreshing(false);
            if (AppUtils.isListEmpty(this.list2)) {
                RecordedVideoAdapter2 adapter2 = this.adapter;
                if (adapter2.items.size() == 0) {
                    noData();
                    return;
                }
            }
            RefreshListBinding2 refreshListBinding22 = this.binding;
            refreshListBinding22.recyclerView.setVisibility(View.VISIBLE);
            RefreshListBinding2 refreshListBinding23 = this.binding;
            RelativeLayout relativeLayout = refreshListBinding23.noDataLayout;
            relativeLayout.setVisibility(View.GONE);
            RecordedVideoAdapter2 adapter22 = this.adapter;
            // On an empty adapter there is no loading row, so removal and the isLoading reset are
            // skipped.
            if (adapter22.items.size() != 0) {
                RecordedVideoAdapter2 adapter23 = this.adapter;
                adapter23.removeLoadingItem();
                this.isLoading = false;
            }
            List<? extends AllRecordModel> list2s = this.list2;
            isVideoPresent(list2s);
            RecordedVideoAdapter2 adapter24 = this.adapter;
            // The stored page is appended only when the list does not already hold it.
            adapter24.items.addAll(list2s);
            adapter24.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view models are scoped to this fragment, so they live as long as the fragment and
        // not the activity.
        this.activity = requireActivity();
        this.viewModel = new ViewModelProvider(this).get(RecordedViewModel.class);
        this.videoQuizViewModel = new ViewModelProvider(this).get(VideoQuizViewModel.class);
        this.videoRecordViewModel = new ViewModelProvider(this).get(VideoRecordViewModel.class);
        this.vimeoVideoViewModel = new ViewModelProvider(this).get(VimeoVideoViewModel.class);
        // The dialog must exist before initRecycler, which hands it to the adapter.
        this.dialog = new Dialog(this.context);
        initRecycler();
        RecordedViewModel viewModel2 = this.viewModel;
        // The first page is requested only after the adapter exists, because setData adds to
        // adapter.items.
        viewModel2.getRecentClasses(this, 0);
        RefreshListBinding2 refreshListBinding2 = this.binding;
        // Pull-to-refresh and list scrolling are handed to listener objects built with this
        // fragment.
        refreshListBinding2.swipeRefreshLayout.setOnRefreshListener(new FragmentRefreshListener(this, 27));
        RefreshListBinding2 refreshListBinding22 = this.binding;
        refreshListBinding22.recyclerView.addOnScrollListener(new PagingScrollListener(this, 24));
    }

    @Override
    public void setData(List<? extends AllRecordModel> list) {
        // Stored before any early return, so even an empty page becomes the one onResume compares
        // against.
        this.list2 = list;
        RefreshListBinding2 refreshListBinding2 = this.binding;
        refreshListBinding2.swipeRefreshLayout.setRefreshing(false);
        // An empty page only shows the empty state when nothing is listed yet; with rows present
        // it continues so the loading row is still removed.
        if (AppUtils.isListEmpty(list)) {
            RecordedVideoAdapter2 adapter2 = this.adapter;
            if (adapter2.items.size() == 0) {
                noData();
                return;
            }
        }
        RefreshListBinding2 refreshListBinding22 = this.binding;
        refreshListBinding22.recyclerView.setVisibility(View.VISIBLE);
        RefreshListBinding2 refreshListBinding23 = this.binding;
        RelativeLayout relativeLayout = refreshListBinding23.noDataLayout;
        relativeLayout.setVisibility(View.GONE);
        RecordedVideoAdapter2 adapter22 = this.adapter;
        // Example: 10 records plus the loading row hold 11 items; removing the loading row leaves
        // 10, and a page of 10 brings the total to 20.
        if (adapter22.items.size() != 0) {
            RecordedVideoAdapter2 adapter23 = this.adapter;
            adapter23.removeLoadingItem();
            this.isLoading = false;
        }
        // Played flags are set before the records enter the adapter, so the full refresh below
        // draws them with their final state.
        isVideoPresent(list);
        RecordedVideoAdapter2 adapter24 = this.adapter;
        adapter24.items.addAll(list);
        adapter24.notifyDataSetChanged();
    }

    @Override
    public void setQuizTitleModel(QuizTitleModel model) {
        // The quiz model travels as an intent extra under the key "quizTitleModel".
        Intent intent = new Intent(this.context, VideoQuizAttemptActivity.class);
        intent.putExtra("quizTitleModel", model);
        startActivity(intent);
    }

    @Override
    public void setSelectedRecordVideo(AllRecordModel item) {
        // The chosen record is kept in VideoRecordViewModel, which outlives this call.
        VideoRecordViewModel videoRecordViewModel2 = this.videoRecordViewModel;
        videoRecordViewModel2.setSelectedRecordVideo(item);
    }

    @Override
    public void setVideoLinks(AllRecordModel allRecordModel, Request request) {
    }

    @Override
    public void setVideoPosition(int position) {
        this.adapterPosition = position;
    }

    @Override
    public void showPdfOptions(AllRecordModel pdfModel) {
    }

    @Override
    public void updateVideoView(String id, int position) {
        VideoRecordViewModel videoRecordViewModel2 = this.videoRecordViewModel;
        videoRecordViewModel2.updateVideoViews(this, id, position);
    }

    @Override
    public TestPaperModel getTestPaperPresent(String testTitleId) {
        return null;
    }

    @Override
    public void getTestTitle(String type, boolean isPaid, String id, Boolean flag) {
        // Passes the call to the primitive-boolean overload; a null flag throws
        // NullPointerException when unboxed.
        getTestTitle(type, isPaid, id, flag.booleanValue());
    }

    @Override
    public boolean isTestPaperPresent(String testTitleId) {
        return false;
    }

    @Override
    public void setVideoLinks(AllRecordModel videoModel, List<Progressive> links) {
        // Only the first link is used, so an empty list throws IndexOutOfBoundsException.
        videoModel.setCurrentUrl(links.get(0).getUrl());
        videoModel.setImageUrl(getThumbnailUrl(videoModel));
        // The selection is stored before the activity starts, and the intent below carries no
        // extras of its own.
        setSelectedRecordVideo(videoModel);
        startActivity(new Intent(this.context, StreamingActivity.class));
    }

    @Override
    public void selectTestTitle(TestTitleModel titleModel, boolean isLiveClasses) {
    }

    @Override
    public void setTestTitleModel(TestTitleModel titleModel, boolean isLiveClasses) {
    }

    @Override
    public void showMaxTestAttemptDialog(TestTitleModel titleModel, boolean isLiveClasses) {
    }
}
