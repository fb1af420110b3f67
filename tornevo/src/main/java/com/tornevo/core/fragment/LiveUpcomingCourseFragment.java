/*
 * Shows a course's live, upcoming and previous-live classes on a pull-to-refresh screen, and sends
 * taps on them to players, quizzes, tests and PDF viewers. onViewCreated reads the course
 * arguments, builds view models scoped to the fragment and asks them for data. The view models
 * call back into setLiveModel, setPreviousLive and the other listener methods, which fill the
 * recyclers and switch sections on or off. Played state for previous-live items is read from a
 * JSON map in preferences and applied again in onResume, using the list kept in recorded2 and the
 * position stored by setVideoPosition. Video, quiz and test results come back through callbacks
 * that mostly start other activities with Intents.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.ExoLiveActivity;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.PreviousLiveActivity;
import com.tornevo.core.activity.VideoQuizAttemptActivity;
import com.tornevo.core.adapter.LiveVideoListener;
import com.tornevo.core.adapter.LiveVideosAdapter;
import com.tornevo.core.adapter.RecordItemListener;
import com.tornevo.core.adapter.RecordedVideoAdapter2;
import com.tornevo.core.adapter.UpcomingClassAdapter;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.LiveVideoModel;
import com.tornevo.core.model.Progressive;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.Request;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.model.UpcomingLiveModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.viewmodel.LiveUpcomingViewModel;
import com.tornevo.core.viewmodel.VideoQuizViewModel;
import com.tornevo.core.viewmodel.VideoRecordViewModel;
import com.tornevo.core.viewmodel.VimeoVideoViewModel;
import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.config.AppConfig;
import app.binding.LiveUpcomingBinding;
import dialogs.AppBottomSheetDialog;
import listeners.PopupView;
import listeners.ScreenshotView;
import listeners.TestTitleView;
import listeners.UpcomingLiveView;
import listeners.VideoDetailsCallback;
import listeners.VideoDetailsView;
import listeners.VideoLinksView;
import listeners.VideoPositionView;

/**
 * The fragment implements every listener its adapters and view models call back on, so it passes
 * itself as the callback target in nearly every request.
 */
public class LiveUpcomingCourseFragment extends CustomFragment implements UpcomingLiveView, ScreenshotView, VideoDetailsView, VideoDetailsCallback, VideoLinksView, RecordItemListener, TestTitleView, VideoPositionView, LiveVideoListener {

    private LiveUpcomingBinding binding;
    private LiveUpcomingViewModel liveUpcomingViewModel;
    private VimeoVideoViewModel vimeoVideoViewModel;
    private VideoRecordViewModel videoRecordViewModel;
    private VideoQuizViewModel videoQuizViewModel;
    private Activity activity;
    private String courseID, isPurchased;
    private LiveUpcomingCourseFragment liveUpcomingCourseFragment;
    /**
     * Read once when the fragment is constructed; onResume checks it to decide whether to run
     * reCAPTCHA verification.
     */
    private boolean enableRecaptchaOnVideo = AppConfig.isRecaptchaOnVideoEnabled();
    private AppConfig configHelper = AppConfig.instance;
    /**
     * Set from the "isFolderCourse" argument. It selects which live endpoint is called, which
     * played-video map is used and how video details are requested.
     */
    private boolean isFolderCourse = false;
    /**
     * Last adapter position reported through setVideoPosition. It stays 0 until one is reported,
     * and onResume refreshes only this item.
     */
    private int adapterPosition = 0;

    /**
     * Only the layout setup of the three recyclers happens here. Their adapters are created later,
     * when live or previous-live data arrives.
     */
    private void initAdapters() {
        ActivityUtils.setupRecyclerView(binding.liveRecycler);
        binding.liveRecycler.setHasFixedSize(true);
        ActivityUtils.setupRecyclerView(binding.upcomingRecycler);
        binding.upcomingRecycler.setHasFixedSize(true);
        ActivityUtils.setupRecyclerView(binding.previousLiveRecycler);
        binding.previousLiveRecycler.setHasFixedSize(true);
    }

    // Played videos are stored as a JSON map keyed by "<id>_<ytFlag>".
    private void isVideoPresent(List<AllRecordModel> allRecordModelList) {
        Gson gson = new Gson();
        String json = AppUtils.getPreferences(activity).getString("PLAYED_VIDEO", "");

        Type type = new PlayedVideosTypeToken().getType();

        HashMap<String, String> playedHashMap = null;
        if(json != null && !json.isEmpty())
            playedHashMap = gson.fromJson(json, type);

        for(AllRecordModel allRecordModel: allRecordModelList){
            if(playedHashMap != null && playedHashMap.containsKey(allRecordModel.getId() + "_" + allRecordModel.getYtFlag())){
                allRecordModel.setIs_played("1");
            }else{
                allRecordModel.setIs_played("0");
            }
        }
    }

    // Folder-wise played videos are keyed by id only.
    private void isVideofolderPresent(List<AllRecordModel> allRecordModelList) {
        Gson gson = new Gson();
        String json = AppUtils.getPreferences(activity).getString("FOLDER_PLAYED_VIDEO", "");

        Type type = new FolderPlayedVideosTypeToken().getType();

        HashMap<String, String> playedHashMap = null;
        if(json != null && !json.isEmpty())
            playedHashMap = gson.fromJson(json, type);

        for(AllRecordModel allRecordModel: allRecordModelList){
            if(playedHashMap != null && playedHashMap.containsKey(allRecordModel.getId())){
                allRecordModel.setIs_played("1");
            }else{
                allRecordModel.setIs_played("0");
            }

        }
    }

    /**
     * Reloads the live data from the swipe-to-refresh gesture. Folder courses use the new-course
     * endpoint. Previous-live videos are requested from offset "0" unless the config hides that
     * section.
     */
    private void loadLiveData(){
        if (isFolderCourse){
            liveUpcomingViewModel.getNewCourseLive(courseID, this);
        }else
            liveUpcomingViewModel.getLiveUpcomingClass(courseID, this);
        if(!AppConfig.isPreviousLiveHidden())
            liveUpcomingViewModel.getPreviousLiveVideos(courseID, isFolderCourse, this, "0");
    }

    @Override
    public void fetchingData(boolean fetching) {

    }

    /**
     * Builds the binding by hand. The inflated root must be a SwipeRefreshLayout, and each
     * required child must be present.
     */
    @Override
    public @Nullable View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_upcoming, null, false);
        // i always holds the ID currently being looked up. If any lookup fails, the exception
        // after the nested checks reports that resource by name.
        int i = R.id.live_upcoming_course_text_view;
        TextView textView = ViewBindings.findChildViewById(view, R.id.live_upcoming_course_text_view);
        if (textView != null) {
            i = R.id.live_upcoming_course_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.live_upcoming_course_recycler_view);
            if (recyclerView != null) {
                i = R.id.icon;
                ImageView imageView = ViewBindings.findChildViewById(view, R.id.icon);
                if (imageView != null) {
                    i = R.id.imageItemViewHolderPriceView;
                    TextView textView2 = ViewBindings.findChildViewById(view, R.id.imageItemViewHolderPriceView);
                    if (textView2 != null) {
                        i = R.id.refreshDetailFooter;
                        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.refreshDetailFooter);
                        if (linearLayout != null) {
                            i = R.id.text_view3;
                            TextView textView3 = ViewBindings.findChildViewById(view, R.id.text_view3);
                            if (textView3 != null) {
                                i = R.id.live_upcoming_course_recycler_view2;
                                RecyclerView recyclerView2 = ViewBindings.findChildViewById(view, R.id.live_upcoming_course_recycler_view2);
                                if (recyclerView2 != null) {
                                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                                    i = R.id.tabBindingImplTextView;
                                    TextView textView4 = ViewBindings.findChildViewById(view, R.id.tabBindingImplTextView);
                                    if (textView4 != null) {
                                        i = R.id.live_upcoming_course_text_view5;
                                        TextView textView5 = ViewBindings.findChildViewById(view, R.id.live_upcoming_course_text_view5);
                                        if (textView5 != null) {
                                            i = R.id.live_upcoming_course_recycler_view3;
                                            RecyclerView recyclerView3 = ViewBindings.findChildViewById(view, R.id.live_upcoming_course_recycler_view3);
                                            if (recyclerView3 != null) {
                                                i = R.id.text_view6;
                                                TextView textView6 = ViewBindings.findChildViewById(view, R.id.text_view6);
                                                if (textView6 != null) {
                                                    binding = new LiveUpcomingBinding((SwipeRefreshLayout) view, textView, recyclerView, imageView, linearLayout, textView3, recyclerView2, swipeRefreshLayout, textView5, recyclerView3, textView6);
                                                    return view;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null. It names the first missing
        // view instead of failing later on a null binding field.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Requires fragment arguments to be set; getArguments() is dereferenced directly for courseid,
     * isPurchased and isFolderCourse.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.activity = getActivity();
        this.liveUpcomingCourseFragment = this;
        this.courseID = getArguments().getString("courseid");
        this.isPurchased = getArguments().getString("isPurchased");
        this.isFolderCourse = getArguments().getBoolean("isFolderCourse");
        // Each ViewModelProvider is scoped to this fragment, so the view models persist across
        // configuration changes for as long as the fragment does.
        this.liveUpcomingViewModel = new ViewModelProvider(this).get(LiveUpcomingViewModel.class);
        this.vimeoVideoViewModel = new ViewModelProvider(this).get(VimeoVideoViewModel.class);
        this.videoRecordViewModel = new ViewModelProvider(this).get(VideoRecordViewModel.class);
        this.videoQuizViewModel = new ViewModelProvider(this).get(VideoQuizViewModel.class);
        // Recyclers are set up before any request is fired, so the callbacks always find
        // configured views.
        initAdapters();
        if (isFolderCourse){
            liveUpcomingViewModel.getNewCourseLive(courseID, this);
        }else
            liveUpcomingViewModel.getLiveUpcomingClass(courseID, this);
        if(!AppConfig.isPreviousLiveHidden())
            liveUpcomingViewModel.getPreviousLiveVideos(courseID, isFolderCourse, this, "0");
        // Runs once on view creation only. A pull-to-refresh does not check the block list again.
        liveUpcomingViewModel.checkBlockList(liveUpcomingCourseFragment);
        binding.swipeRefresh.setOnRefreshListener(this::loadLiveData);
        binding.viewAllPrevious.setOnClickListener(this::openPreviousLive);
    }

    @Override
    public void setLiveModel(UpcomingLiveModel model) {
        binding.swipeRefresh.setRefreshing(false);
        if (filterData(model.getLive()).size() == 0 && model.getUpcoming().size() == 0) {
            noData(true);
        } else if (model.getUpcoming().size() > 0 && filterData(model.getLive()).size() == 0) {
            UpcomingClassAdapter upcomingClassAdapter = new UpcomingClassAdapter(activity, model.getUpcoming());
            binding.upcomingTitle.setVisibility(View.VISIBLE);
            binding.upcomingRecycler.setVisibility(View.VISIBLE);
            binding.upcomingRecycler.setAdapter(upcomingClassAdapter);
            binding.liveRecycler.setVisibility(View.GONE);
            binding.liveTitle.setVisibility(View.GONE);
            binding.noDataLayout.setVisibility(View.GONE);
        } else if (model.getUpcoming().size() == 0 && filterData(model.getLive()).size() > 0) {
            LiveVideosAdapter liveAdapter = new LiveVideosAdapter(activity, liveUpcomingCourseFragment, filterData(model.getLive()), isPurchased, this, this);
            binding.liveTitle.setVisibility(View.VISIBLE);
            binding.liveRecycler.setVisibility(View.VISIBLE);
            binding.liveRecycler.setAdapter(liveAdapter);
            binding.upcomingRecycler.setVisibility(View.GONE);
            binding.upcomingTitle.setVisibility(View.GONE);
            binding.noDataLayout.setVisibility(View.GONE);
        } else if (model.getUpcoming().size() > 0 && filterData(model.getLive()).size() > 0) {
            LiveVideosAdapter liveVideosAdapter = new LiveVideosAdapter(activity, liveUpcomingCourseFragment, filterData(model.getLive()), isPurchased, this, this);
            binding.liveRecycler.setAdapter(liveVideosAdapter);
            UpcomingClassAdapter upcomingClassAdapter = new UpcomingClassAdapter(activity, model.getUpcoming());
            binding.upcomingRecycler.setAdapter(upcomingClassAdapter);
            binding.liveRecycler.setVisibility(View.VISIBLE);
            binding.upcomingRecycler.setVisibility(View.VISIBLE);
            binding.liveTitle.setVisibility(View.VISIBLE);
            binding.upcomingTitle.setVisibility(View.VISIBLE);
            binding.noDataLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void setTestTitleModel(TestTitleModel model, boolean isBonus) {
        // Forwards to the quiz view model together with the purchase flag, so the view model
        // decides how the selected test is handled.
        videoQuizViewModel.setTestTitleClick(this, model, isPurchased, isBonus);
    }

    @Override
    public void getTestTitle(String title_id, boolean isBonus, String freeTestFlag, Boolean is_bonus_test) {
        boolean isUserPurchased = isPurchased == null || "0".equals(isPurchased);
        boolean isFree = "1".equals(freeTestFlag);

        if (isUserPurchased && isFree) {
            int bonusPoint = Boolean.TRUE.equals(is_bonus_test) ? 10 : 1;
            insertLead("Free Attempt", bonusPoint, Integer.parseInt(title_id));
        }
        videoQuizViewModel.fetchTestByTitleId(this, title_id, isBonus);
    }

    @Override
    public void setVideoDetails(AllRecordModel allRecordModel) {
        // A null model shows a short toast instead of opening anything.
        if (allRecordModel != null) new com.facebook.internal.RecordOpener(activity, this).openVideo(allRecordModel);
        else Toast.makeText(requireContext(), "No data found", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setVideoLinks(AllRecordModel allRecordModel, Request request) {
        Intent intent = new Intent(context, ExoLiveActivity.class);
        intent.putExtra("url", request.getFiles().getHls().getCdns().getAkfireInterconnectQuic().getUrl());
        intent.putExtra("title", allRecordModel.getTitle());
        intent.putExtra("isPremiere", allRecordModel.getIsPremiere());
        intent.putExtra("chatID", allRecordModel.getRecordingSchedule());
        intent.putExtra("image", allRecordModel.getThumbnail());
        intent.putExtra("courseID", allRecordModel.getCourseId());
        intent.putExtra("liveCourseID", allRecordModel.getId());
        intent.putExtra("ytFlag", allRecordModel.getYtFlag());
        intent.putExtra("isVideoSeekable", allRecordModel.getLiveRewindEnable());
        intent.putExtra("chat_status", allRecordModel.getChatStatus());
        intent.putExtra("live_quiz_id", allRecordModel.getLiveQuizId());
        intent.putExtra("is_folderwise", allRecordModel.getFolderWiseCourse());
        intent.putExtra("recording_schedule", allRecordModel.getRecordingSchedule());
        context.startActivity(intent);
    }

    @Override
    public void setVideoLinks(AllRecordModel allRecordModel, List<Progressive> hlsUrl) {

    }

    @Override
    public void showPdfOptions(AllRecordModel allRecordModel) {
        showBottomSheetPdfOptions(allRecordModel);
    }

    @Override
    public void setPreviousLive(List<AllRecordModel> allRecordModelList) {
        if (AppUtils.isEmpty(allRecordModelList) || activity == null) {
            binding.previousLiveTitle.setVisibility(View.GONE);
            binding.previousLiveRecycler.setVisibility(View.GONE);
            return;
        }
        // A separate list holding the same model objects as the adapter's input. onResume marks
        // played state on them again after returning from a player.
        recorded2 = new ArrayList<>();
        recorded2.addAll(allRecordModelList);
        // Played flags must be set before the adapter is created so the first bind shows them.
        if (isFolderCourse)
            isVideofolderPresent(allRecordModelList);
        else
            isVideoPresent(allRecordModelList);
        binding.noDataLayout.setVisibility(View.GONE);
        binding.previousLiveTitle.setVisibility(View.VISIBLE);
        binding.previousLiveRecycler.setVisibility(View.VISIBLE);
        previousLiveVideosAdapter = new RecordedVideoAdapter2(activity, allRecordModelList, new Dialog(activity), isPurchased, this, this, this, isFolderCourse);
        binding.previousLiveRecycler.setAdapter(previousLiveVideosAdapter);
        // View all appears only when at least 10 items came back and the section is not hidden.
        // Example: 9 items hides it, 10 shows it.
        if (AppConfig.isPreviousLiveHidden() || allRecordModelList.size() < 10) {
            binding.viewAllPrevious.setVisibility(View.GONE);
        } else {
            binding.viewAllPrevious.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Stays null until setPreviousLive receives a non-empty list. onResume and noData use that
     * null as "no previous-live data yet".
     */
    RecordedVideoAdapter2 previousLiveVideosAdapter;
    List<AllRecordModel> recorded2;

    @Override
    public boolean isTestPaperPresent(String course_id) {
        return false;
    }

    @Override
    public TestPaperModel getTestPaperPresent(String course_id) {
        return null;
    }

    public boolean isTestPaperPresent(TestTitleModel testTitleModel) {
        return false;
    }

    public TestPaperModel getTestPaperPresent(TestTitleModel testTitleModel) {
        return null;
    }

    @Override
    public void getVideoQuiz(String title_id) {
        // Results come back through setQuizTitleModel, which opens the quiz attempt screen.
        videoQuizViewModel.fetchQuizByTitleId(this, title_id);
    }

    @Override
    public void setQuizTitleModel(QuizTitleModel quizTitleModel) {
        Intent intent = new Intent(getActivity(), VideoQuizAttemptActivity.class);
        intent.putExtra("quizTitleModel", quizTitleModel);
        startActivity(intent);
    }

    @Override
    public void setSelectedLiveVideoModel(LiveVideoModel liveVideoModel) {
        liveUpcomingViewModel.setSelectedLiveVideoModel(liveVideoModel);
    }

    @Override
    public void setSelectedRecordVideo(AllRecordModel allRecordModel) {
        liveUpcomingViewModel.setSelectedRecordVideo(allRecordModel);
    }

    @Override
    public void getLiveVideoData(VideoDetailsCallback videoDetailsCallback, String id, String youTubeFlag, String mainVideoId) {
        // The isFolderCourse flag is passed along so the view model can choose the folder or
        // regular detail request.
        videoRecordViewModel.getVideoDetailsById(videoDetailsCallback, id, youTubeFlag, mainVideoId, isFolderCourse);
    }

    @Override
    public void updateVideoView(String foldervideoid, int videoid) {
        videoRecordViewModel.updateVideoViews(this, foldervideoid, videoid);
    }

    @Override
    public void getVideoDetailsById(VideoDetailsCallback videoDetailsCallback, String id, String youTubeFlag, String mainVideoId, String model) {
        videoRecordViewModel.getVideoDetailsById(videoDetailsCallback, id, youTubeFlag, mainVideoId, isFolderCourse);
    }

    @Override
    public void fetchVimeoUrls(AllRecordModel allRecordModel) {
        // The links arrive in setVideoLinks, whose Request overload starts the live player.
        vimeoVideoViewModel.fetchVideoLinks(this, allRecordModel, true);
    }

    @Override
    public void getHlsLinks(String hlsUrl, PopupView popupView) {
        videoRecordViewModel.getHlsLinks(hlsUrl, popupView, this);
    }

    @Override
    public void selectTestTitle(TestTitleModel testTitleModel, boolean isBonusTest) {

    }

    @Override
    public void showMaxTestAttemptDialog(TestTitleModel testTitleModel, boolean isBonusTest) {

    }

    @Override
    public boolean isScreenshotEnabled() {
        int flags = activity.getWindow().getAttributes().flags;
        return !sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT", false) && (flags & WindowManager.LayoutParams.FLAG_SECURE) == 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Verification runs on each resume, including after returning from a player.
        if (enableRecaptchaOnVideo)
            DeviceUtils.verifyRecaptcha(requireActivity());
        // Applies played state again after returning from a player, which may have updated the
        // stored maps. It then redraws only the item at adapterPosition rather than the whole
        // list.
        if(previousLiveVideosAdapter != null){
            if (isFolderCourse)
                isVideofolderPresent(recorded2);
            else
                isVideoPresent(recorded2);
            previousLiveVideosAdapter.updateItem(adapterPosition);
        }

    }

    /**
     * Returns the list unchanged. setLiveModel calls it several times, and each call yields the
     * same list.
     */
    private List<LiveVideoModel> filterData(List<LiveVideoModel> videoList) {
        return videoList;
    }

    @Override
    public void setVideoPosition(int position) {
        adapterPosition = position;
    }

    /**
     * Opens the full previous-live list with the same course arguments this fragment received,
     * under the same extra keys.
     */
    private void openPreviousLive(View view) {
        Intent intent = new Intent(getActivity(), PreviousLiveActivity.class);
        intent.putExtra("courseid", courseID);
        intent.putExtra("isPurchased", isPurchased);
        intent.putExtra("isFolderCourse", isFolderCourse);
        startActivity(intent);
    }

    @Override
    public void noData(boolean noData) {
        if (noData) {
            binding.liveTitle.setVisibility(View.GONE);
            binding.liveRecycler.setVisibility(View.GONE);
            binding.upcomingTitle.setVisibility(View.GONE);
            binding.upcomingRecycler.setVisibility(View.GONE);
            if (previousLiveVideosAdapter == null || previousLiveVideosAdapter.recordList.size() < 0) {
                binding.noDataLayout.setVisibility(View.VISIBLE);
                binding.previousLiveTitle.setVisibility(View.GONE);
                binding.previousLiveRecycler.setVisibility(View.GONE);
            } else {
                binding.noDataLayout.setVisibility(View.GONE);
                binding.previousLiveTitle.setVisibility(View.VISIBLE);
                binding.previousLiveRecycler.setVisibility(View.VISIBLE);
            }
        } else {
            binding.liveTitle.setVisibility(View.VISIBLE);
            binding.liveRecycler.setVisibility(View.VISIBLE);
            binding.upcomingTitle.setVisibility(View.VISIBLE);
            binding.upcomingRecycler.setVisibility(View.VISIBLE);
            if(!AppConfig.isPreviousLiveHidden()){
            binding.previousLiveTitle.setVisibility(View.VISIBLE);
            binding.previousLiveRecycler.setVisibility(View.VISIBLE);
            }
            binding.noDataLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Closes the sheet before starting the viewer, so the dialog does not outlive the tap that
     * left it.
     */
    private void openPdfFromSheet(AppBottomSheetDialog dialog, AllRecordModel allRecordModel, View view) {
        dialog.dismiss();
        openPDF(allRecordModel);
    }

    private void openPdf2FromSheet(AppBottomSheetDialog dialog, AllRecordModel recordedVideoLayoutModel, View view) {
        dialog.dismiss();
        openPDF2FromVideo(recordedVideoLayoutModel);
    }

    /**
     * The decryption key is added only when isPdfEncrypted is "1". The encrypted flag is set only
     * when the encryption version is "2". save_flag is always passed.
     */
    private void openPDF(AllRecordModel allRecordModel) {
        Intent intent = new Intent(context, PdfViewerActivity.class);
        intent.putExtra("url", allRecordModel.getPdfLink());
        intent.putExtra("title", allRecordModel.getTitle());
        if ("1".equals(allRecordModel.getIsPdfEncrypted())) {
            intent.putExtra("key", allRecordModel.getPdfEncryptionKey());
        }
        if ("2".equals(allRecordModel.getPdf_encryption_version())) {
            intent.putExtra("encrypted", true);
        }
        intent.putExtra("save_flag", allRecordModel.getSaveFlag());
        startActivity(intent);
    }

    /**
     * Mirrors openPDF but uses the second PDF's link, key and version fields. The title and
     * save_flag come from the same record.
     */
    private void openPDF2FromVideo(AllRecordModel recordedVideoLayoutModel) {
        Intent intent = new Intent(context, PdfViewerActivity.class);
        intent.putExtra("url", recordedVideoLayoutModel.getPdfLink2());
        intent.putExtra("title", recordedVideoLayoutModel.getTitle());
        if ("1".equals(recordedVideoLayoutModel.getIsPdf2Encrypted())) {
            intent.putExtra("key", recordedVideoLayoutModel.getPdf2EncryptionKey());
        }
        if ("2".equals(recordedVideoLayoutModel.getPdf2_encryption_version())) {
            intent.putExtra("encrypted", true);
        }
        intent.putExtra("save_flag", recordedVideoLayoutModel.getSaveFlag());
        startActivity(intent);
    }

    /**
     * Each button is wired only if the inflated sheet layout contains it. Both closures capture
     * the same dialog and model, so either choice dismisses the sheet and opens its own PDF.
     */
    private void showBottomSheetPdfOptions(AllRecordModel recordedVideoLayoutModel) {
        final AppBottomSheetDialog dialog = new AppBottomSheetDialog(context, R.style.BottomSheetDialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.folder_item_pdf_bottom_sheet);
        ImageButton pdfOneIb = (ImageButton) dialog.findViewById(R.id.rp_pdf_one);
        ImageButton pdfTwoIb = (ImageButton) dialog.findViewById(R.id.rp_pdf_two);
        if (pdfOneIb != null) {
            pdfOneIb.setOnClickListener((view) -> openPdfFromSheet(dialog, recordedVideoLayoutModel, view));
        }
        if (pdfTwoIb != null) {
            pdfTwoIb.setOnClickListener((view) -> openPdf2FromSheet(dialog, recordedVideoLayoutModel, view));
        }
        dialog.show();
    }
}
