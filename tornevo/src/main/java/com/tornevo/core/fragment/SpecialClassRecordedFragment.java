/*
 * Shows special classes in two vertical lists: recorded videos through RecordedVideoAdapter, and
 * upcoming plus live videos through SpecialClassAdapter, under a heading taken from the fragment
 * arguments. onViewCreated binds the views and creates a SpecialClassViewModel and a
 * VideoQuizViewModel scoped to this fragment. Each onResume asks the first for horizontal special
 * class videos with this fragment as the callback, and getSpecialRecordedClasses then fills or
 * hides each section. As a TestTitleView it also serves quizzes: getVideoQuiz asks
 * VideoQuizViewModel for one, and setQuizTitleModel opens VideoQuizAttemptActivity with the
 * QuizTitleModel it receives. The remaining test methods do nothing or report no test paper.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.VideoQuizAttemptActivity;
import com.tornevo.core.adapter.RecordedVideoAdapter;
import com.tornevo.core.adapter.SpecialClassAdapter;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.LiveUpcomingRecordedModel;
import com.tornevo.core.model.LiveVideoModel;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.model.UpcomingLiveModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.SpecialClassViewModel;
import com.tornevo.core.viewmodel.VideoQuizViewModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import listeners.SpecialClassesView;
import listeners.TestTitleView;

public class SpecialClassRecordedFragment extends CustomFragment implements SpecialClassesView, TestTitleView {

    /**
     * Set in onAttach and cleared in onDetach; onViewCreated needs it to build the Dialog.
     */
    private Context context;

    private LinearLayout nonetworklayout,noitemlayout;

    private Dialog dialog;

    /**
     * specialClassRecordRecycler lists recorded videos; specialClassRecycler lists upcoming and
     * live ones.
     */
    private RecyclerView specialClassRecordRecycler, specialClassRecycler;

    /**
     * Section titles for the two lists, plus the screen heading that shows the argument title.
     */
    private TextView liveAndUpcomingTitle, recordedTitle, specialClassHeading;

    private SpecialClassViewModel specialClassViewModel;

    /**
     * Read from the "title" argument in onViewCreated; stays null when no arguments were set.
     */
    private String title;

    /**
     * Set to this in onViewCreated and passed as the listener to both adapters, so it is null for
     * any use before then.
     */
    private SpecialClassRecordedFragment specialClassRecordedFragment;

    private SpecialClassAdapter specialClassAdapter;

    private RecordedVideoAdapter specialClassRecordAdapter;

    /**
     * Scoped to this fragment and used only by getVideoQuiz.
     */
    private VideoQuizViewModel videoQuizViewModel;

    public static final String TAG = "SpecialClassRecordedFragment";

    public SpecialClassRecordedFragment() {
    }

    /**
     * The title is kept in the arguments, so it is restored when the system recreates the fragment
     * through the no-argument constructor.
     */
    public SpecialClassRecordedFragment(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        setArguments(args);
    }

    /**
     * True only when the live, upcoming and recorded lists are all empty; a null list throws
     * NullPointerException.
     */
    private boolean checkData(LiveUpcomingRecordedModel liveUpcomingRecordedModel) {
        return (liveUpcomingRecordedModel.getLive().size() == 0 || liveUpcomingRecordedModel.getLive().isEmpty()) && (liveUpcomingRecordedModel.getUpcoming().size() == 0 || liveUpcomingRecordedModel.getUpcoming().isEmpty()) && (liveUpcomingRecordedModel.getRecorded().size() == 0 || liveUpcomingRecordedModel.getRecorded().isEmpty());
    }

    /**
     * Upcoming videos first, then live: live [A] and upcoming [B] give [B, A].
     */
    private List<LiveVideoModel> combineData(List<LiveVideoModel> live, List<LiveVideoModel> upcoming) {
        List<LiveVideoModel> videos = new ArrayList<>();
        videos.addAll(upcoming);
        videos.addAll(live);
        return videos;
    }

    /**
     * Left empty: results delivered through this callback change nothing on this screen.
     */
    @Override
    public void getSpecialClasses(UpcomingLiveModel upcomingLiveModel) {

    }

    @Override
    public void getSpecialRecordedClasses(LiveUpcomingRecordedModel liveUpcomingRecordedModel) {
        // With nothing in any list, only the no-item layout is shown and neither adapter is set.
        if (checkData(liveUpcomingRecordedModel)) {
            noData();
            return;
        }
        // Each section is handled on its own: recorded [R1] with empty live and upcoming shows the
        // recorded list and hides the live and upcoming section.
        if (!liveUpcomingRecordedModel.getRecorded().isEmpty()) {
            Context context = getContext();
            // The adapter is configured through its public fields; initItems runs after
            // configOption, context and videos are assigned, while activity, dialog and listener
            // are set only afterwards.
            RecordedVideoAdapter recordedVideoAdapter = new RecordedVideoAdapter();
            recordedVideoAdapter.configOption = AppConfig.getConfigOption();
            recordedVideoAdapter.context = context;
            recordedVideoAdapter.videos = liveUpcomingRecordedModel.getRecorded();
            recordedVideoAdapter.initItems();
            // The cast throws ClassCastException if the fragment's context is not an Activity.
            recordedVideoAdapter.activity = (Activity) context;
            recordedVideoAdapter.dialog = dialog;
            recordedVideoAdapter.listener = specialClassRecordedFragment;
            specialClassRecordAdapter = recordedVideoAdapter;
            specialClassRecordRecycler.setAdapter(specialClassRecordAdapter);
        } else {
            // Nothing in this fragment sets these two views visible again, not even loadingData,
            // so they stay hidden until the view is recreated.
            recordedTitle.setVisibility(View.GONE);
            specialClassRecordRecycler.setVisibility(View.GONE);
        }
        // liveAndUpcomingTitle is likewise never shown again here; specialClassRecycler is shown
        // again only by loadingData(true).
        if (liveUpcomingRecordedModel.getUpcoming().isEmpty() && liveUpcomingRecordedModel.getLive().isEmpty()) {
            liveAndUpcomingTitle.setVisibility(View.GONE);
            specialClassRecycler.setVisibility(View.GONE);
        }
        // The adapter is set even when both lists are empty, so the hidden list then holds an
        // empty adapter.
        specialClassAdapter = new SpecialClassAdapter(getContext(), this.combineData(liveUpcomingRecordedModel.getLive(), liveUpcomingRecordedModel.getUpcoming()), dialog, false, specialClassRecordedFragment);
        specialClassRecycler.setAdapter(specialClassAdapter);
    }

    /**
     * Passes this fragment, as the TestTitleView, together with the video id to the quiz view
     * model.
     */
    public void getVideoQuiz(String videoId) {
        videoQuizViewModel.fetchQuizByTitleId(this, videoId);
    }

    /**
     * Left empty; this fragment shows nothing for this state.
     */
    @Override
    public void fetchingData(boolean flag) {

    }

    @Override
    public void loadingData(boolean visibility) {
        // Only the live and upcoming list and the heading react here; the recorded list and both
        // section titles keep their current state.
        if (visibility) {
            specialClassRecycler.setVisibility(View.VISIBLE);
            specialClassHeading.setVisibility(View.VISIBLE);
            nonetworklayout.setVisibility(View.GONE);
        } else {
            nonetworklayout.setVisibility(View.VISIBLE);
            specialClassRecycler.setVisibility(View.GONE);
            specialClassHeading.setVisibility(View.GONE);
        }
        // Cleared in both branches; noData is the only method that shows the no-item layout.
        noitemlayout.setVisibility(View.GONE);
    }

    /**
     * Hides both sections, their titles, the heading and the no-network layout, leaving only the
     * no-item layout.
     */
    public void noData() {
        recordedTitle.setVisibility(View.GONE);
        liveAndUpcomingTitle.setVisibility(View.GONE);
        specialClassRecordRecycler.setVisibility(View.GONE);
        nonetworklayout.setVisibility(View.GONE);
        specialClassRecycler.setVisibility(View.GONE);
        specialClassHeading.setVisibility(View.GONE);
        noitemlayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_recordclass_list, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the screen refetches the videos and rebuilds the
        // adapters.
        specialClassViewModel.getHorizontalSpecialClassVideos("1000", this);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        specialClassRecordedFragment = this;
        specialClassRecycler = view.findViewById(R.id.specialclassrecycler);
        specialClassRecordRecycler = view.findViewById(R.id.specialclassrecordrecycler);
        nonetworklayout = view.findViewById(R.id.nonetworklayout);
        liveAndUpcomingTitle = view.findViewById(R.id.liveAndUpcomingTitle);
        recordedTitle = view.findViewById(R.id.recordedtitle);
        specialClassHeading = view.findViewById(R.id.photoListTextView);
        noitemlayout = view.findViewById(R.id.noitemlayout);
        // Without arguments title stays null and the heading keeps the text from the layout.
        if (getArguments() != null) title = getArguments().getString("title");
        if (!AppUtils.isEmptyString(title)) specialClassHeading.setText(title);
        dialog = new Dialog(context);
        // Both view models are scoped to this fragment rather than to the activity, so they are
        // not shared with other fragments.
        videoQuizViewModel = new ViewModelProvider(this).get(VideoQuizViewModel.class);
        specialClassViewModel = new ViewModelProvider(this).get(SpecialClassViewModel.class);
        ActivityUtils.setLinearLayoutManager(specialClassRecycler);
        ActivityUtils.setLinearLayoutManager(specialClassRecordRecycler);
        // Both lists have nested scrolling disabled, so neither takes part in nested scrolling
        // with a parent.
        specialClassRecycler.setNestedScrollingEnabled(false);
        specialClassRecordRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    public void setQuizTitleModel(QuizTitleModel quizTitleModel) {
        // Opens the quiz screen with the model as the "quizTitleModel" extra; this putExtra
        // compiles only because QuizTitleModel is Serializable or Parcelable.
        startActivity(new Intent(getContext(), VideoQuizAttemptActivity.class).putExtra("quizTitleModel", quizTitleModel));
    }

    @Override
    public void setSelectedRecordVideo(AllRecordModel allRecordModel) {
        // Forwards the selected recorded video to this fragment's own SpecialClassViewModel.
        specialClassViewModel.setSelectedRecordVideo(allRecordModel);
    }

    @Override
    public void selectTestTitle(TestTitleModel testTitleModel, boolean videoSectionLayout) {
    }

    @Override
    public void setTestTitleModel(TestTitleModel testTitleModel, boolean isTest) {
    }

    @Override
    public void showMaxTestAttemptDialog(TestTitleModel testTitle, boolean isQuiz) {
    }

    /**
     * Always reports that no test paper exists for the given title.
     */
    public boolean isTestPaperPresent(TestTitleModel testTitle) {
        return false;
    }

    /**
     * Always returns null, so a caller must handle an absent test paper.
     */
    public TestPaperModel getTestPaperPresent(TestTitleModel testTitle) {
        return null;
    }
}
