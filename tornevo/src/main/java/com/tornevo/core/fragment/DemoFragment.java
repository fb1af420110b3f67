/*
 * Shows a course's free content as a paged list and routes taps on list items to PDF, video and
 * test screens. onViewCreated asks RecordedViewModel for the first page at offset start. The view
 * model answers through setFreeContent, which marks played items from saved preferences, builds or
 * extends recorded2 and its RecordedVideoAdapter2, and advances start. Scrolling near the end
 * requests the next page and pull-to-refresh requests a fresh one, with isLoading and isLastPage
 * deciding when a request may go out. The adapter and view models call back through the listener
 * interfaces this fragment implements, which open PDFs, fetch video links and pick the test screen
 * to start.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.FragmentDemoBinding;
import app.config.AppConfig;

import com.tornevo.core.R;
import com.tornevo.core.activity.FolderNewCourseDetailActivity;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.core.activity.TestActivity;
import com.tornevo.core.activity.TestSectionActivity;
import com.tornevo.core.activity.WebViewActivity;
import com.tornevo.core.adapter.RecordItemListener;
import com.tornevo.core.adapter.RecordedVideoAdapter2;
import com.tornevo.core.model.AllConceptModel;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllTopicModel;
import com.tornevo.core.model.MyCourseStudyModel;
import com.tornevo.core.model.Progressive;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.Request;
import com.tornevo.core.model.StudyPassDataModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.model.TestUiTypes;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.RecordedViewModel;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import com.tornevo.core.viewmodel.VideoQuizViewModel;
import com.tornevo.core.viewmodel.VideoRecordViewModel;
import com.tornevo.core.viewmodel.VimeoVideoViewModel;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dialogs.AppBottomSheetDialog;
import logging.ErrorLogger;
import text.StringReplaceUtils;
import listeners.PopupView;
import listeners.StudyMaterialView;
import listeners.TestTitleView;
import listeners.VideoDetailsCallback;
import listeners.VideoDetailsView;
import listeners.VideoLinksView;
import listeners.VideoPositionView;

public class DemoFragment extends CustomFragment implements
        StudyMaterialView, RecordItemListener,
        TestTitleView, VideoDetailsView,
        VideoLinksView, VideoPositionView {

    private FragmentDemoBinding binding;
    private Activity activity;
    private Context context;
    RecordedVideoAdapter2 adapter;
    /**
     * Created in onViewCreated and handed to the adapter on the first page.
     */
    private Dialog dialog;
    /**
     * Row index last reported through setVideoPosition; onResume refreshes only this row.
     */
    private int adapterPosition = 0;
    private RecordedViewModel recordedViewModel;
    private VimeoVideoViewModel vimeoVideoViewModel;
    private VideoRecordViewModel videoRecordViewModel;
    private VideoQuizViewModel videoQuizViewModel;
    private TestSeriesViewModel testSeriesViewModel;
    private String courseID ;
    private String isPurchased;
    private Boolean isFolderCourse;
    private AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * True only when the configuration has been updated and its HIDE_SCHEDULED_VIDEOS value is
     * exactly "1". It is read once, when the fragment is constructed.
     */
    private boolean hideScheduledVideos = AppConfig.isConfigurationUpdated() && "1".equals(AppConfig.loadConfiguration().getCourse().getHIDE_SCHEDULED_VIDEOS());
    private String buyNowText = AppConfig.getBuyNowText();
    private boolean enableRecaptchaOnVideo = AppConfig.isRecaptchaOnVideoEnabled();
    private StudyPassDataModel selectedStudyPass;
    /**
     * Alias of this fragment, passed to videoQuizViewModel in setTestTitleModel.
     */
    private DemoFragment demoFragment;

    // Pagination fields
    private int start = 0;
    /**
     * Set once a page request is sent and cleared by setFreeContent, so the scroll listener sends
     * at most one request at a time.
     */
    private boolean isLoading = false;
    /**
     * Set when a page arrives with fewer than 10 items or empty; only reloadFreeContent clears it.
     */
    private boolean isLastPage = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null here. A missing "isFolderCourse" key reads as false.
        courseID = getArguments().getString("courseid");
        isPurchased = getArguments().getString("isPurchased");
        isFolderCourse = getArguments().getBoolean("isFolderCourse");
        binding = FragmentDemoBinding.bind(getLayoutInflater().inflate(R.layout.fragment_demo, container, false));
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is held only while attached; onViewCreated builds the dialog from it, and
        // onDetach clears it.
        this.context = context;
    }

    @Override
    public void onDetach() {
        this.context = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (enableRecaptchaOnVideo)
            DeviceUtils.verifyRecaptcha(requireActivity());
        // A non-null adapter means a first page has loaded, so recorded2 is set too. Played flags
        // are recomputed from preferences, and only the row at adapterPosition is redrawn.
        if (adapter != null) {
            if (isFolderCourse) isVideofolderPresent(recorded2);
            else isVideoPresent(recorded2);
            adapter.refreshItem(adapterPosition);
        }
    }

    /**
     * Backing list shared with the adapter; later pages are appended to it in place.
     */
    List<AllRecordModel> recorded2;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.activity = getActivity();
        demoFragment = DemoFragment.this;
        binding.recyclerView.setHasFixedSize(true);
        recordedViewModel = new ViewModelProvider(this).get(RecordedViewModel.class);
        vimeoVideoViewModel = new ViewModelProvider(this).get(VimeoVideoViewModel.class);
        videoRecordViewModel = new ViewModelProvider(this).get(VideoRecordViewModel.class);
        videoQuizViewModel = new ViewModelProvider(this).get(VideoQuizViewModel.class);
        testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);

        // The three-column grid is used only while loading; setFreeContent swaps in a linear list
        // when the first page arrives.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        dialog = new Dialog(context);
        binding.messageText.setText(getActivity().getResources().getString(R.string.please_wait));
        binding.titleText.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.noResultText.setVisibility(View.GONE);
        binding.messageText.setVisibility(View.VISIBLE);

        // The first request uses start == 0, which makes setFreeContent create the adapter.
        recordedViewModel.getFreeContent(courseID, DemoFragment.this, isFolderCourse, start);

        binding.swipeRefresh.setOnRefreshListener(() -> reloadFreeContent());

        // Infinite scroll
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Upward and horizontal scrolls (dy <= 0) never trigger paging.
                if (dy <= 0) return; // only load more on downward scroll
                // The grid manager set above extends LinearLayoutManager, as does the list manager
                // set later, so this cast holds for both.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                int totalItemCount = layoutManager.getItemCount();
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                // Loads when the last visible row is within three of the end. For example, with 10
                // items and last visible index 7, 10 <= 10 holds and the next page is requested.
                if (!isLoading && !isLastPage && totalItemCount <= lastVisible + 3) {
                    recordedViewModel.getFreeContent(courseID, DemoFragment.this, isFolderCourse, start);
                    isLoading = true;
                }
            }
        });

        // make button 'Join' for intersted
        selectedStudyPass = AppUtils.getStudyPassData();
        // The buy button shows only when no study pass is stored.
        binding.buyNowButton.setVisibility(selectedStudyPass == null ? View.VISIBLE : View.GONE);
        // Any buy text containing "interested" is shown as "Join"; other text is used as is.
        binding.buyNowButton.setText(buyNowText.contains("interested") ? "Join" : buyNowText);
        binding.buyNowButton.setOnClickListener(v -> openCourseDetails(v));
    }

    /**
     * Resets paging so the next setFreeContent sees start == 0 and rebuilds the list and adapter
     * instead of appending.
     */
    private void reloadFreeContent() {
        start = 0;
        isLastPage = false;
        isLoading = false;
        recordedViewModel.getFreeContent(courseID, DemoFragment.this, isFolderCourse, start);
    }

    /**
     * Folder courses open FolderNewCourseDetailActivity; other courses open SliderCourseActivity,
     * which also gets fromCourse set to true.
     */
    private void openCourseDetails(View v) {
        Intent intent;
        if (!isFolderCourse) {
            intent = new Intent(context, SliderCourseActivity.class);
            intent.putExtra("id", courseID);
            intent.putExtra("fromCourse", true);
        } else {
            intent = new Intent(context, FolderNewCourseDetailActivity.class);
            intent.putExtra("id", courseID);
        }
        startActivity(intent);
    }

    @Override
    public void setFreeContent(List<AllRecordModel> allRecordModels) {
        if (!AppUtils.isListEmpty(allRecordModels)) {
            // With hideScheduledVideos set, only items whose date parses in the expected format
            // are kept. The page-size test below uses the unfiltered server count.
            List<AllRecordModel> currentList = hideScheduledVideos ? filterList(allRecordModels) : allRecordModels;

            // Pagination bookkeeping
            if (allRecordModels.size() < 10) {
                // A page is treated as final when the server returns fewer than 10 items. For
                // example, pages of 10 then 7 leave start at 17 and stop paging.
                isLastPage = true;
            }

            // Played flags are set on the filtered items before they reach the adapter.
            if (isFolderCourse) {
                isVideofolderPresent(currentList);
            } else {
                isVideoPresent(currentList);
            }

            if (start == 0) {
                // First page — create list and adapter
                recorded2 = new ArrayList<>(currentList);
                adapter = new RecordedVideoAdapter2(activity, recorded2, dialog, "0", this, this, this, isFolderCourse);
                binding.recyclerView.setAdapter(adapter);
                // Swaps the loading grid for a single-column list and adds bottom padding;
                // clipToPadding false lets rows scroll into the padding.
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                int bottomPadding = getResources().getDimensionPixelSize(R.dimen.bottom_padding_24dp);
                binding.recyclerView.setPadding(0, 0, 0, bottomPadding);
                binding.recyclerView.setClipToPadding(false);
            } else {
                // Subsequent pages — append
                if (adapter != null) adapter.clearFooter();
                // This local shadows the start field. It is the insertion index, equal to the old
                // list size; the field is advanced below through this.start.
                int start = recorded2.size();
                recorded2.addAll(currentList);
                adapter.notifyItemsInserted(start, currentList.size());
            }

            // Update pagination offset from the server page size
            this.start += allRecordModels.size();
            isLoading = false;

            // View visibility changes are applied only while the host activity is not finishing.
            if (!activity.isFinishing()) {
                binding.emptyImage.setVisibility(View.GONE);
                binding.messageText.setVisibility(View.GONE);
                binding.noResultText.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            // An empty first page shows the empty image and message; an empty later page only ends
            // paging.
            if (start == 0) {
                binding.emptyImage.setVisibility(View.VISIBLE);
                binding.messageText.setText(getResources().getString(R.string.no_free_content_msg));
                binding.messageText.setVisibility(View.VISIBLE);
                binding.noResultText.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                isLastPage = true;
                isLoading = false;
            }
        }
    }

    /**
     * Keeps only items whose date and time matches "dd-MM-yyyy hh:mm aa" according to
     * AppUtils.isDateInFormat; all other items are left out.
     */
    private List<AllRecordModel> filterList(List<AllRecordModel> models) {
        List<AllRecordModel> filteredList = new ArrayList<>();
        for (AllRecordModel data : models) {
            data.toString();
            ErrorLogger.log();
            if (AppUtils.isDateInFormat(data.getDateAndTime(), "dd-MM-yyyy hh:mm aa"))
                filteredList.add(data);
        }
        return filteredList;
    }

    private void openPdfFromOption(AppBottomSheetDialog dialog, AllRecordModel allRecordModel, View myview) {
        dialog.dismiss();
        openPDF(allRecordModel);
    }

    private void openPdf2FromOption(AppBottomSheetDialog dialog, AllRecordModel allRecordModel, View myview) {
        dialog.dismiss();
        openPDF2FromVideo(allRecordModel);
    }

    private void openPDF(AllRecordModel v) {
        Intent intent = new Intent(activity, PdfViewerActivity.class);
        intent.putExtra("url", v.getPdfLink());
        intent.putExtra("title", v.getTitle());
        // The two checks are independent: the key goes only when the encrypted flag is "1", and
        // the encrypted extra only when the encryption version is "2".
        if ("1".equals(v.getIsPdfEncrypted())) {
            intent.putExtra("key", v.getPdfEncryptionKey());
        }
        if ("2".equals(v.getPdf_encryption_version())) {
            intent.putExtra("encrypted", true);
        }
        intent.putExtra("save_flag", v.getSaveFlag());
        activity.startActivity(intent);
    }

    /**
     * Same as openPDF, but uses the second PDF link and its own encryption fields; the title and
     * save flag stay shared.
     */
    private void openPDF2FromVideo(AllRecordModel v) {
        Intent intent = new Intent(activity, PdfViewerActivity.class);
        intent.putExtra("url", v.getPdfLink2());
        intent.putExtra("title", v.getTitle());
        if ("1".equals(v.getIsPdf2Encrypted())) {
            intent.putExtra("key", v.getPdf2EncryptionKey());
        }
        if ("2".equals(v.getPdf2_encryption_version())) {
            intent.putExtra("encrypted", true);
        }
        intent.putExtra("save_flag", v.getSaveFlag());
        activity.startActivity(intent);
    }

    @Override
    public void fetchVimeoUrls(AllRecordModel model) {
        // The third argument is always false from this fragment; the links come back through
        // setVideoLinks.
        vimeoVideoViewModel.fetchVideoLinks(this, model, false);
    }

    @Override
    public void fetchingData(boolean isFetching) {
        if (isFetching) {
            showPleaseWaitDialog();
        } else {
            dismissPleaseWaitDialog();
        }
    }

    @Override
    public void setLayoutForNoResult(@NonNull String message) {
        super.setLayoutForNoResult(message);
        // Stops the refresh spinner and leaves only the no-result text visible.
        binding.swipeRefresh.setRefreshing(false);
        binding.noResultText.setText(message);
        binding.emptyImage.setVisibility(View.GONE);
        binding.messageText.setVisibility(View.GONE);
        binding.noResultText.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void loading(boolean isLoading) {
        binding.swipeRefresh.setRefreshing(isLoading);
    }

    /**
     * Marks each item's is_played as "1" or "0" from the map saved under "PLAYED_VIDEO". Only map
     * keys are checked. A nonzero ytFlag becomes part of the key, for example id "42" with ytFlag
     * 1 looks up "42_1".
     */
    private void isVideoPresent(@NonNull List<AllRecordModel> recordedVideoModelList) {
        Gson gson = new Gson();
        String json = AppUtils.getSharedPreferences(activity).getString("PLAYED_VIDEO", "");
        Type type = new PlayedVideosTypeToken().getType();
        HashMap<String, String> playedVideoList;
        // A missing or empty preference gives an empty map, so every item is marked "0".
        if (json != null && !json.isEmpty()) {
            playedVideoList = gson.fromJson(json, type);
        } else {
            playedVideoList = new HashMap<>();
        }

        for (AllRecordModel data : recordedVideoModelList) {
            String itemId;
            if (data.getYtFlag() != 0) {
                itemId = data.getId() + "_" + data.getYtFlag(); // Include ytFlag value
            } else {
                itemId = data.getId();
            }

            // The null check covers a saved JSON value that parses to null.
            if (playedVideoList != null && playedVideoList.containsKey(itemId)) {
                data.setIs_played("1");
            } else {
                data.setIs_played("0");
            }
        }
    }

    /**
     * Same as isVideoPresent, but reads "FOLDER_PLAYED_VIDEO" and always keys by plain id, with no
     * ytFlag suffix.
     */
    private void isVideofolderPresent(@NonNull List<AllRecordModel> recordedVideoModelList) {
        Gson gson = new Gson();
        String json = AppUtils.getSharedPreferences(activity).getString("FOLDER_PLAYED_VIDEO", "");
        Type type = new PlayedFolderVideosTypeToken().getType();
        HashMap<String, String> playedVideoList;
        if (json != null && !json.isEmpty()) {
            playedVideoList = gson.fromJson(json, type);
        } else {
            playedVideoList = new HashMap<>();
        }
        for (AllRecordModel data : recordedVideoModelList) {
            String itemId = data.getId();
            if (playedVideoList != null && playedVideoList.containsKey(itemId)) {
                data.setIs_played("1");
            } else {
                data.setIs_played("0");
            }
        }
    }

    @Override
    public void setVideoPosition(int position) {
        this.adapterPosition = position;
    }

    private void showBottomSheetPdfOptions(AllRecordModel allRecordModel) {
        // The option buttons are wired only when the layout provides them.
        AppBottomSheetDialog bottomSheetDialog = new AppBottomSheetDialog(this.context, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setContentView(R.layout.layout_dialog_pdf_options_bottom);
        ImageButton pdf1Button = bottomSheetDialog.findViewById(R.id.btn_pdf1);
        ImageButton pdf2Button = bottomSheetDialog.findViewById(R.id.btn_pdf2);
        if (pdf1Button != null) {
            pdf1Button.setOnClickListener(view -> this.openPdfFromOption(bottomSheetDialog, allRecordModel, view));
        }
        if (pdf2Button != null) {
            pdf2Button.setOnClickListener(view -> this.openPdf2FromOption(bottomSheetDialog, allRecordModel, view));
        }
        bottomSheetDialog.show();
    }

    @Override
    public void showPdfOptions(AllRecordModel allRecordModel) {
        // The bottom sheet replaces the dialog when enabled in config.
        if (AppConfig.isBottomPdfPickerEnabled()) {
            this.showBottomSheetPdfOptions(allRecordModel);
            return;
        }
        Dialog dialog = new Dialog(requireActivity());
        dialog.setContentView(R.layout.layout_dialog_pdf_options);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        Button btnPdf1 = dialog.findViewById(R.id.btn_pdf1);
        Button btnPdf2 = dialog.findViewById(R.id.btn_pdf2);
        ImageView closeButton = dialog.findViewById(R.id.close_button);

        // The close button's click dismisses the dialog before the PDF opens
        btnPdf1.setOnClickListener(v -> {
            // The close button's listener is set below but before the dialog shows, so this click
            // dismisses the dialog.
            closeButton.performClick();
            openPDF(allRecordModel);
        });
        btnPdf2.setOnClickListener(v -> {
            closeButton.performClick();
            openPDF2FromVideo(allRecordModel);
        });

        closeButton.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    public void getHlsLinks(String url, PopupView popupView) {
        videoRecordViewModel.getHlsLinks(url, popupView, this);
    }

    @Override
    public void setVideoLinks(AllRecordModel model, List<Progressive> videoLinkList) {
        videoLinkList.toString();
        ErrorLogger.log();
        // The first link in the list is the one played. The model gets that URL and is stored as
        // the selected video before StreamingActivity starts with no extras.
        Progressive selectedProgressive = videoLinkList.get(0);
        model.setCurrentUrl(selectedProgressive.getUrl());
        setSelectedRecordVideo(model);
        Intent intent = new Intent(context, StreamingActivity.class);
        startActivity(intent);
    }

    @Override
    public void setVideoLinks(AllRecordModel errorModel, Request errorLog) {}

    @Override
    public void updateVideoView(String returningObj, int seekTime) {}

    @Override
    public void getVideoDetailsById(VideoDetailsCallback callback, String videoId, String ytFlag, String courseId, String extra) {
        // The extra argument is not forwarded; the fragment's isFolderCourse flag is passed in its
        // place.
        videoRecordViewModel.getVideoDetailsById(callback, videoId, ytFlag, courseId, isFolderCourse);
    }

    @Override
    public void getVideoQuiz(String videoId) {}

    @Override
    public void setQuizTitleModel(QuizTitleModel quizTitleModel) {}

    /**
     * Builds the web test URL from the test series id, test id, UI type, the logged-in user id and
     * token, and a fixed base-URL parameter, joined without encoding.
     */
    private String generateUrl(TestTitleModel testTitleModel) {
        return  (AppUtils.getApiBaseUrl() + "test-attempt?" + "testSeriesId=" + testTitleModel.getTestSeriesId() + "&testId=" + testTitleModel.getId()
                + "&uiType=" + testTitleModel.getUiType() + "&userId=" + (LoginManager.getInstance().getUserId()) + "&token=" + LoginManager.getInstance().getToken()
                + "&baseUrl=https://backend.school.example/");
    }

    @Override
    public void setAllTopics(List<AllTopicModel> topics) {}

    @Override
    public void setAllRecorded(List<AllRecordModel> videos) {}

    @Override
    public void setAllConcept(List<AllConceptModel> videos) {}

    @Override
    public void setCourseSubjects(List<MyCourseStudyModel> subjects) {}

    @Override
    public void getTestTitle(String titleId, boolean isSolutionAllowed, String freeFlag, Boolean isFree) {
        // A lead is inserted only for unpurchased courses (null or "0") with freeFlag "1": value
        // 10 when isFree is true, else 1. titleId must parse as an int here.
        if ((this.isPurchased == null || "0".equals(this.isPurchased)) && "1".equals(freeFlag))
            insertLead("Free Attempt", Boolean.TRUE.equals(isFree) ? 10 : 1, Integer.parseInt(titleId));
        videoQuizViewModel.fetchTestByTitleId(this, titleId, isSolutionAllowed);
    }

    @Override
    public void selectTestTitle(TestTitleModel title, boolean isRetakePaper) {
        // The selected title is stored on testSeriesViewModel before any test screen starts.
        testSeriesViewModel.setSelectedTestTitle(title);
        dismissPleaseWaitDialog();
        String uiType = title.getUiType();
        // A non-empty ui type that matches none of the known types is opened in the web view
        boolean isWebUiType = false;
        // A null or empty ui type never counts as web. A non-empty one counts as web unless
        // StringReplaceUtils.equals matches it to some TestUiTypes value.
        if (!AppUtils.isNullOrEmpty(uiType)) {
            isWebUiType = true;
            for (TestUiTypes type : TestUiTypes.values()) {
                if (StringReplaceUtils.equals(type.getValue(), uiType, true)) {
                    isWebUiType = false;
                    break;
                }
            }
        }
        Intent intent;
        if (isWebUiType) {
            intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", generateUrl(title));
            intent.putExtra("is_notification", false);
            intent.putExtra("rotate", false);
            intent.putExtra("hideToolbar", true);
            intent.putExtra("goBack", true);
        } else if ("1".equals(title.getShowSectionSelector()) && testSeriesViewModel.getTestMode() == 1)
            intent = new Intent(activity, TestSectionActivity.class);
        else
            intent = new Intent(activity, TestActivity.class);

        startActivity(intent);
    }

    @Override
    public void setTestTitleModel(TestTitleModel testTitleModel, boolean isSolutionAllowed) {
        // Passes this fragment, through its alias, along with the purchase flag from the
        // arguments.
        videoQuizViewModel.setTestTitleClick(demoFragment, testTitleModel, isPurchased, isSolutionAllowed);
    }

    @Override
    public boolean isScreenshotEnabled() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // True when FLAG_SECURE is not set on the activity window.
        boolean isTurningOff = (layoutParams.flags & WindowManager.LayoutParams.FLAG_SECURE) == 0;
        // Returns true only if ACTIVATE_SCREENSHOT is false or absent and the window is not
        // secure.
        return !sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT", false) && isTurningOff;
    }

    @Override
    public void setSelectedRecordVideo(AllRecordModel video) {
        videoRecordViewModel.setSelectedRecordVideo(video);
    }

    /**
     * No test papers are kept here, so lookups by title or id return null and the presence checks
     * return false.
     */
    public TestPaperModel getTestPaperPresent(TestTitleModel test) {
        return null;
    }

    @Override
    public TestPaperModel getTestPaperPresent(String testId) {
        return null;
    }

    public boolean isTestPaperPresent(TestTitleModel test) {
        return false;
    }

    @Override
    public boolean isTestPaperPresent(String testId) {
        return false;
    }

    @Override
    public void showMaxTestAttemptDialog(TestTitleModel testTitleModel, boolean isSolutionAllowed) {}
}
