/*
 * Shows a course's folders of videos and other records, plus its sub-courses, in two recycler
 * lists from one inflated layout. When the view is created, it shows cached courses for the saved
 * filter, or it asks the folder course view model for courses. setFolderCourses takes the first
 * course and, unless that course is an unpaid combo, requests its folder contents.
 * setCourseContentsV2 first steps into the first folder it gets back, then lists the next response
 * and marks videos already played from a stored JSON map. Video details, stream links, views and
 * selections go to the video record view model, and onResume reloads when shared refresh flags
 * have changed.
 */
package com.tornevo.core.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tornevo.core.R;
import com.tornevo.core.activity.FolderCoursesContentsActivity;
import com.tornevo.core.adapter.CourseContentsAdapter;
import com.tornevo.core.adapter.FolderItemListener;
import com.tornevo.core.adapter.SubCourseAdapter;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.FolderCourseContentsModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.FolderCourseViewModel;
import com.tornevo.core.viewmodel.VideoQuizViewModel;
import com.tornevo.core.viewmodel.VideoRecordViewModel;
import com.google.gson.Gson;

import collections.CollectionHelper;
import app.config.AppConfig;
import app.binding.ListSearchBinding;
import state.RefreshState;

import kotlin.Unit;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import listeners.ApiCallback;
import listeners.CourseContentsView;
import listeners.FolderCoursesView;
import listeners.PopupView;
import listeners.VideoDetailsCallback;
import listeners.VideoDetailsView;
import listeners.VideoPositionView;

public final class BonusContentsFragment
    extends CustomFragment
    implements CourseContentsView,
               FolderItemListener,
               VideoDetailsView,
               FolderCoursesView,
               VideoPositionView {
    private ListSearchBinding binding;

    private FolderCourseViewModel folderCourseViewModel;

    private ApiCallback callback;

    /**
     * Folder id sent with each contents request; it starts as "-1" and is replaced by the id of
     * the first item in a folder response.
     */
    private String currentFolderId = "-1";

    private List<? extends AllRecordModel> videoListData = new ArrayList<>();

    private CourseContentsAdapter contentsAdapter;

    /**
     * Stored by setVideoPosition; nothing else in this class reads it.
     */
    private Integer adapterClickedPosition = 0;

    /**
     * Null means the first folder level has not been stepped into yet; setCourseContentsV2 uses it
     * to choose between stepping in and listing.
     */
    private String parentFolderId;

    private String courseId = "";

    /**
     * First course of the latest setFolderCourses call; stays null until then, and isPurchased
     * dereferences it.
     */
    private CourseModel currentCourse;

    private final AppConfig configHelper;

    /**
     * Snapshot of RefreshState.defaultRefresh; onResume compares against it to spot a refresh
     * requested elsewhere.
     */
    private boolean previousRefreshValue;

    private boolean isFolderCourse;

    private final boolean enableRecaptchaOnVideo;

    private SubCourseAdapter subCourseAdapter;

    private VideoRecordViewModel videoRecordViewModel;

    private VideoQuizViewModel videoQuizViewModel;

    public BonusContentsFragment() {
        this.configHelper = AppConfig.INSTANCE;
        // Taking the snapshot here means the first onResume reloads only if the flag changed after
        // construction.
        this.previousRefreshValue = RefreshState.defaultRefresh;
        this.enableRecaptchaOnVideo = AppConfig.isRecaptchaOnVideoEnabled();
    }

    public final void setApiCallback(final ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public View onCreateView(
        final LayoutInflater inflater,
        final ViewGroup container,
        final Bundle savedInstanceState
    ) {
        this.binding = ListSearchBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.enableRecaptchaOnVideo) {
            DeviceUtils.verifyRecaptcha(requireActivity());
        }
        // Any flip of the shared flag since the last snapshot reloads the course list once, then
        // the snapshot is updated so the next resume does not repeat it.
        if (RefreshState.defaultRefresh != this.previousRefreshValue) {
            this.folderCourseViewModel.getFolderCoursesContent(this, 0);
            this.previousRefreshValue = RefreshState.defaultRefresh;
        }
        // The flag is cleared after use, so one pending request reloads the current folder only
        // once.
        if (RefreshState.folderRefreshPending) {
            this.getFolderContents();
            RefreshState.folderRefreshPending = false;
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View models are scoped to this fragment, so they survive view recreation but are not
        // shared with the hosting activity through this provider.
        folderCourseViewModel = new ViewModelProvider(this).get(FolderCourseViewModel.class);
        videoRecordViewModel = new ViewModelProvider(this).get(VideoRecordViewModel.class);
        videoQuizViewModel = new ViewModelProvider(this).get(VideoQuizViewModel.class);
        final Bundle arguments = this.getArguments();
        courseId = String.valueOf((arguments != null) ? arguments.getString("vod_course_id", "") : null);
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        this.isFolderCourse = this.requireArguments().getBoolean("isFolderCourse");
        boolean isCoursePurchased = false;
        // On first creation setFolderCourses has not run yet, so the adapter starts as unpaid;
        // setFolderCourses later overwrites isPaidCourse. Integer.parseInt throws on a non-numeric
        // isPaid.
        if (currentCourse != null) {
            final String isPaid = currentCourse.getIsPaid();
            if (Integer.parseInt(isPaid) == 1) {
                isCoursePurchased = true;
            }
        }
        final Dialog loadingDialog = new Dialog(this.context);
        final Context courseContentContext = this.context;
        final FragmentActivity requireActivity = this.requireActivity();

        contentsAdapter = new CourseContentsAdapter(
                this, loadingDialog, courseContentContext,
                isCoursePurchased, this, this, requireActivity,
                () -> {
                    onCourseCoverClick();
                    return Unit.INSTANCE;
                }
        );

        binding.listView.setLayoutManager(new LinearLayoutManager(this.context));
        binding.listView.setAdapter(contentsAdapter);
        binding.listView.setHasFixedSize(true);
        // A tap on a sub-course opens its contents, as the folder course screen does.
        subCourseAdapter = new SubCourseAdapter(subCourse -> {
            folderCourseViewModel.setSelectedCourse(subCourse);
            startActivity(new Intent(requireActivity(), FolderCoursesContentsActivity.class).putExtra("currentFolderId", currentFolderId));
        });
        binding.resultList.setLayoutManager(new LinearLayoutManager(this.context));
        binding.resultList.setAdapter(subCourseAdapter);
        // The cache is keyed by the filter id saved under NEW_COURSE_FILTER, with an empty id when
        // none is saved.
        final String selectedFilterId = sharedPreferences.getString("NEW_COURSE_FILTER", "");
        Objects.requireNonNull(selectedFilterId);
        if (!AppUtils.isListEmpty(folderCourseViewModel.getCacheFilterCourses(selectedFilterId))) {
            this.setFolderCourses(folderCourseViewModel.getCacheFilterCourses(selectedFilterId), folderCourseViewModel.getCacheFilterCourses(selectedFilterId).size());
            // Show the cached courses first, then reload them a second later
            new Handler(Looper.getMainLooper()).postDelayed(() -> loadFolderCourses(this), 1000L);
        } else {
            // With nothing cached, courses are requested at once; this fragment is passed as the
            // view so the result can reach its callbacks.
            folderCourseViewModel.getFolderCoursesContent(this, 0);
        }


    }

    private static void fetchFolderCourses(final BonusContentsFragment fragment) {
        fragment.folderCourseViewModel.getFolderCoursesContent(fragment, 0);
    }

    /**
     * Static entry used by the delayed reload in onViewCreated; it only forwards to
     * fetchFolderCourses.
     */
    public static void loadFolderCourses(final BonusContentsFragment fragment) {
        fetchFolderCourses(fragment);
    }

    public final void refreshContent() {
        folderCourseViewModel.getFolderCoursesContent(this, 0);
    }

    @Override
    public void setFolderCourses(final List<? extends CourseModel> courseModelList, final int count) {
        // A null or empty list leaves the current course, adapter and visibility unchanged.
        if (courseModelList == null || courseModelList.isEmpty()) {
            return;
        }
        this.currentCourse = courseModelList.get(0);
        // A course id from the arguments wins; the first course's id is used only when none was
        // given.
        if (AppUtils.isStringEmpty(this.courseId)) {
            this.courseId = this.currentCourse.getId();
        }
        contentsAdapter.isPaidCourse = Integer.parseInt(this.currentCourse.getIsPaid()) == 1;
        contentsAdapter.refresh();
        this.binding.emptyText.setText(this.currentCourse.getCourseName());
        this.binding.listView.setLayoutManager(new LinearLayoutManager(this.context));
        this.binding.listView.setAdapter(this.contentsAdapter);

        // An unpaid ("0") combo course (isCombo 1) hides the contents list and skips the contents
        // request entirely.
        if (this.currentCourse.getIsPaid().equals("0") && this.currentCourse.getIsCombo() == 1) {
            binding.listView.setVisibility(View.GONE);
            return;
        }
        this.binding.listView.setVisibility(View.VISIBLE);
        // Requests the first page for the current folder; on the first call this is "-1", and the
        // reply arrives in setCourseContentsV2.
        folderCourseViewModel.getFolderCoursesContentsV2(this, 0, courseId, currentFolderId, null);
    }

    private void getFolderContents() {
        // Page -1 separates this folder reload from the page 0 request made in setFolderCourses.
        folderCourseViewModel.getFolderCoursesContentsV2(this, -1, this.courseId, this.currentFolderId, null);
    }

    @Override
    public void getVideoDetailsById(final VideoDetailsCallback listener, final String courseId, final String ytFlag, final String videoId, final String folderWiseCourse) {
        videoRecordViewModel.getVideoDetailsById(listener, courseId, ytFlag, videoId, true);
    }

    @Override
    public void getHlsLinks(final String id, final PopupView listener) {
        videoRecordViewModel.getHlsLinks(id, listener, this);
    }

    @Override
    public void setSelectedRecordVideo(final AllRecordModel allRecordModel) {
        videoRecordViewModel.setSelectedRecordVideo(allRecordModel);
    }

    /**
     * Returns true, after showing a toast, only when the ACTIVATE_SCREENSHOT preference is off and
     * the window lacks FLAG_SECURE; otherwise it returns false.
     */
    @Override
    public boolean isScreenshotEnabled() {
        int flags = requireActivity().getWindow().getAttributes().flags;
        boolean isSecured = (flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;

        if (!sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT", false) && !isSecured) {
            Toast.makeText(this.getActivity(), AppUtils.getStringById(R.string.play_vimeo_video_lib), Toast.LENGTH_SHORT).show();
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void setCourseContentsV2(final List<AllRecordModel> contents, final String parentId) {
        if (!AppUtils.isListEmpty(contents)) {
            if (parentFolderId == null) {
                currentFolderId = contents.get(0).getId();
                this.getFolderContents();
            }
            else {
                binding.listView.setVisibility(View.VISIBLE);
                binding.includeList.emptyView.setVisibility(View.GONE);
                this.videoListData = contents;
                // Played flags are set on the items before they are handed to the adapter, so the
                // refresh shows them.
                this.isVideoPresent(contents);
                this.contentsAdapter.items = CollectionHelper.toArrayList(contents);
                this.contentsAdapter.refresh();
            }
            parentFolderId = contents.get(0).getParentId();
            // The action button is only ever made visible here, for unpaid courses when
            // DIRECT_CONTENT_ACCESS is on; this dereferences currentCourse.
            if (sharedPreferences.getBoolean("DIRECT_CONTENT_ACCESS", false) && currentCourse.getIsPaid().equals("0")) {
                binding.actionButton.setVisibility(View.VISIBLE);
            }

        } else {
            // On an empty reply the parent id from the caller is kept so the next response is
            // listed, not stepped into.
            parentFolderId = parentId;
            binding.includeList.emptyView.setVisibility(View.VISIBLE);
            binding.includeList.emptyMessage.setText("No Contents");

            binding.listView.setVisibility(View.GONE);
        }
        // The callback is notified after both empty and non-empty replies.
        if (callback != null) {
            callback.onComplete();
        }
    }

    private void isVideoPresent(final List<? extends AllRecordModel> list) {
        final Gson gson = new Gson();
        // requireActivity would throw IllegalStateException once the fragment is detached, so the
        // method stops early.
        if (!isAdded()) {
            return;
        }
        final SharedPreferences appInternalSharedPreferences = AppUtils.getPreferences(requireActivity());
        if (appInternalSharedPreferences != null) {
            final String string = appInternalSharedPreferences.getString("FOLDER_PLAYED_VIDEO", "");
            final Type type = new PlayedVideoMapToken().getType();
            // FOLDER_PLAYED_VIDEO holds a JSON object whose keys are video ids; an empty value
            // yields an empty map, so every item is marked "0".
            final Map<String, String> playedVideo = (HashMap<String, String>) ((string != null && string.length() > 0) ? gson.fromJson(string, type) : new HashMap<String,String>());
            for (final AllRecordModel allRecordModel : list) {
                // Each item gets "1" if its id is a key in the map and "0" otherwise, overwriting
                // any earlier value.
                allRecordModel.setIs_played((playedVideo != null && playedVideo.containsKey(allRecordModel.getId())) ? "1" : "0");
            }
        }
        else {
            Toast.makeText(requireActivity(), "local data is null", Toast.LENGTH_SHORT).show();
        }
    }

    public final void onCourseCoverClick() {
    }

    @Override
    public void setCourseContents(final List<FolderCourseContentsModel> contents, final String parentId) {
    }

    @Override
    public void setVideoPosition(final int adapterClickedPosition) {
        this.adapterClickedPosition = adapterClickedPosition;
    }

    @Override
    public void setParentContents(final List<FolderCourseContentsModel> parentContents) {
        // A non-empty parent list moves to its first folder and reloads; an empty one resets
        // parentFolderId so the next contents reply is stepped into again.
        if (!AppUtils.isListEmpty(parentContents)) {
            this.currentFolderId = parentContents.get(0).getId();
            this.getFolderContents();
        }
        else if (parentFolderId != null) {
            parentFolderId = null;
        }
    }

    @Override
    public void setSubFolderCourse(final List<CourseModel> subFolderCourse) {
        // The sub-course list stays visible in both branches; only the empty view and its message
        // change.
        if (!AppUtils.isListEmpty(subFolderCourse)) {
            binding.resultList.setVisibility(View.VISIBLE);
            binding.includeList.emptyView.setVisibility(View.GONE);
            subCourseAdapter.getHelper().setItems(subFolderCourse, null);
        }
        else {
            binding.resultList.setVisibility(View.VISIBLE);
            binding.includeList.emptyView.setVisibility(View.VISIBLE);
            binding.includeList.emptyMessage.setText("No Sub Courses");
        }
    }

    @Override
    public void updateVideoView(final String videoId, final int position) {
        videoRecordViewModel.updateVideoViews(this, videoId, position);
    }


    private String generateUrl(final TestTitleModel testTitleModel) {
        // Test mode 3 selects the results path; any other mode selects the attempt path. Series
        // id, test id, UI type, user id and token are then appended as query parameters.
        final String path = (videoQuizViewModel.getTestMode() == 3) ? "test-results" : "test-attempt";
        return AppUtils.getApiBaseUrl() + path + "?testSeriesId=" + testTitleModel.getTestSeriesId() + "&testId=" + testTitleModel.getId() + "&uiType=" + testTitleModel.getUiType() + "&userId=" + LoginManager.getInstance().getUserId() + "&token=" + LoginManager.getInstance().getToken() + "&baseUrl=https://learnhub.example/";
    }

    @Override
    public void setFolderCourse(final CourseModel courseModel) {
    }

    public final ApiCallback getCallback() {
        return this.callback;
    }

    public final void setCallback(final ApiCallback callback) {
        this.callback = callback;
    }

    public final boolean getPreviousRefreshValue() {
        return this.previousRefreshValue;
    }

    public final void setPreviousRefreshValue(final boolean previousRefreshValue) {
        this.previousRefreshValue = previousRefreshValue;
    }

    /**
     * Must run after setFolderCourses has set currentCourse; returns "1" only when isPaid parses
     * to 1.
     */
    public final String isPurchased() {
        final String isPaid = currentCourse.getIsPaid();
        return (Integer.parseInt(isPaid) == 1) ? "1" : "0";
    }

    @Override
    public void setFolderFilterOneCourses(final List<? extends CourseModel> list, final int count, final boolean isRefresh) {
    }

    @Override
    public void setFolderFilterTwoCourses(final List<? extends CourseModel> list, final int count, final boolean isRefresh) {
    }

    @Override
    public void setFolderFilterThreeCourses(final List<? extends CourseModel> list, final int count, final boolean isRefresh) {
    }

    @Override
    public void setFolderFilterFourCourses(final List<? extends CourseModel> list, final int count, final boolean isRefresh) {
    }
}
