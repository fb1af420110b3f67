/*
 * Builds an exam's content screen, either as a single study page or as a tab strip that adds a
 * live tab. onViewCreated reads the exam from the arguments, shows a wait dialog and calls
 * getTabOrderingFromBuild. When configuration turns live off, populateFragments runs at once and
 * puts a study fragment in the container. Otherwise the view model's getLive call reports back
 * through setLiveAndUpcomingData or noData, which fix the tab order and call populateFragments.
 * That method builds the tab titles in fragments, getFragment maps each title to a page, and
 * setAdapter wires the pager and tabs.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.FreeCourseTabOrdering;
import com.tornevo.core.model.YoutubeClassExamListModel;
import com.tornevo.core.model.YoutubeClassStudyModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.ViewPagerTabListener;
import com.tornevo.core.viewmodel.FreeCoursesViewModel;
import com.bumptech.glide.ViewFinder;
import com.google.android.material.tabs.TabLayout;
import app.config.AppConfig;
import databinding.FragmentYoutubeClassBinding;
import listeners.StudyDataView;
import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public class YoutubeClassFragment extends CustomFragment implements StudyDataView {

    private AppConfig configHelper = AppConfig.instance;

    private FragmentYoutubeClassBinding binding;

    private Activity activity;

    List<String> fragments;
    private String examId;
    private String examName;
    private FreeCoursesViewModel viewModel;
    /**
     * True only when the loaded configuration's SHOW_LIVE_IN_FREE_COURSES is "1". Before any
     * configuration update it defaults to true, so the live tab is tried.
     */
    private boolean showLiveInFreeCourses = AppConfig.isConfigurationUpdated()?"1".equals(AppConfig.loadConfiguration().getCourse().getSHOW_LIVE_IN_FREE_COURSES()) : true;
    private boolean ONLY_RECORDED;
    private final boolean enableCustomTabLayout = AppConfig.isCustomTabLayoutEnabled();
    private final String getCustomTabLayoutType = AppConfig.getCustomTabLayoutType();

    private FreeCourseTabOrdering tabOrdering;

    public YoutubeClassFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater and no parent; the container argument is not
        // used.
        View view = getLayoutInflater().inflate(R.layout.fragment_youtube_class, null, false);
        // Binds the layout's views; the id of the first missing one is reported
        int missingId = R.id.frameLayout;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.frameLayout, view);
        // For example, if frameLayout and youtube_class_view_1 exist but title does not, the chain
        // falls through with missingId set to R.id.title, and that name goes into the exception.
        if (frameLayout != null) {
            missingId = R.id.youtube_class_view_1;
            // youtube_class_view_1 is only checked for presence and is not passed to the binding.
            if (ViewFinder.findChildViewById(R.id.youtube_class_view_1, view) != null) {
                missingId = R.id.title;
                TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, view);
                if (title != null) {
                    missingId = R.id.tabs;
                    TabLayout tabs = (TabLayout) ViewFinder.findChildViewById(R.id.tabs, view);
                    if (tabs != null) {
                        missingId = R.id.viewPager;
                        ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(R.id.viewPager, view);
                        if (viewPager != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new FragmentYoutubeClassBinding(root, frameLayout, title, tabs, viewPager);
                            return root;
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

        this.activity = getActivity();

        this.examId = getArguments().getString("examid");
        this.examName = getArguments().getString("examName");
        this.fragments = new ArrayList<>();

        binding.title.setText(examName);
        // The title is set but hidden here; in the recorded-only case populateFragments later
        // overwrites its text.
        binding.title.setVisibility(View.GONE);

        ONLY_RECORDED = !showLiveInFreeCourses;
        // All flags start false. getTabOrderingFromBuild and the live callback set them before
        // populateFragments reads them.
        tabOrdering = new FreeCourseTabOrdering(false, false, false);

        viewModel = new ViewModelProvider(this).get(FreeCoursesViewModel.class);

        // The dialog is dismissed at the end of populateFragments, and also by noData.
        showPleaseWaitDialog();

        if (isAdded()) {
            this.getTabOrderingFromBuild();
        }
    }

    private void getTabOrderingFromBuild() {
        // With live disabled, no request is made and the single study page is shown straight away.
        if (ONLY_RECORDED) {
            tabOrdering.setRecordedAsFirst(true);
            populateFragments();
            return;
        }

        // Default order before the live result: study tab first, a live tab, and no
        // live-and-upcoming tab. setLiveAndUpcomingData may then move the study tab last.
        tabOrdering.setRecordedAsFirst(true);
        tabOrdering.setLiveAndUpcoming(false);
        tabOrdering.setOnlyLive(true);
        // The call is asynchronous and this fragment is the callback, so tab building continues in
        // setLiveAndUpcomingData or noData.
        viewModel.getLive(examId, "1", this);
    }

    private void populateFragments() {
        // Callbacks can arrive after the fragment is detached; in that case nothing is built.
        if(!isAdded()){
            ErrorLogger.log();
            return;
        }

        tabOrdering.toString();
        ErrorLogger.log();

        // No tabs here: the pager and strip are hidden and the study page goes into the container.
        if(ONLY_RECORDED) {
            binding.tabs.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.GONE);
            binding.container.setVisibility(View.VISIBLE);
            binding.title.setText("Content");
            Bundle bundle = new Bundle();
            bundle.putString("examid", examId);
            Fragment youtubeClassStudyFragment = new YoutubeClassStudyFragment();
            youtubeClassStudyFragment.setArguments(bundle);
            DeviceUtils.replaceFragment(this.activity, binding.container.getId(), youtubeClassStudyFragment, "YoutubeClassStudyFragment");
        }
        else {
            binding.tabs.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.container.setVisibility(View.GONE);

            // The study tab goes first or last according to recordedAsFirst. With the default
            // flags the titles become "Content" then the live string; with recordedAsFirst false
            // they become the live string then "Content".
            if (tabOrdering.getRecordedAsFirst()) {
                fragments.add("Content");
            }
            if (tabOrdering.getOnlyLive()) {
                fragments.add(this.activity.getResources().getString(R.string.live));
            }
            if (tabOrdering.getLiveAndUpcoming()) {
                fragments.add(this.activity.getResources().getString(R.string.live_and_upcoming));
            }
            if (!tabOrdering.getRecordedAsFirst()) {
                fragments.add("Content");
            }

            setAdapter();
        }
        dismissPleaseWaitDialog();
    }

    /**
     * Titles are compared against the same resource strings populateFragments added, and any
     * unmatched title gets a live page. Every page receives the exam id.
     */
    Fragment getFragment(int index) {

        String title = fragments.get(index);
        Bundle bundle = new Bundle();
        bundle.putString("examid", examId);
        if (title.equals("Content")) {
            Fragment fragment = new YoutubeClassStudyFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        if (title.equals(this.activity.getResources().getString(R.string.live_and_upcoming))) {
            Fragment fragment = new FreeClassLiveLiveAndUpcomingFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        if (title.equals(this.activity.getResources().getString(R.string.live))) {
            Fragment fragment = new YoutubeClassLiveFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        Fragment fragment = new YoutubeClassLiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setAdapter() {
        if(!isAdded()) {
            ErrorLogger.log();
            return;
        }
        CombinedStudyPagerAdapter adapter = new CombinedStudyPagerAdapter(this, this.getChildFragmentManager(), 4);
        this.binding.viewPager.setAdapter(adapter);
        // Keeps one page fewer than the page count alive off screen, so every page is retained.
        // For example, 2 tabs give 1 and 3 tabs give 2, while a single tab still gets 1.
        int limit = (adapter.getCount() > 1 ? adapter.getCount() - 1 : 1);
        this.binding.viewPager.setOffscreenPageLimit(limit);
        // The strip and pager are wired both ways: the page listener moves the selected tab, and
        // the tab listener moves the pager.
        this.binding.tabs.setupWithViewPager(this.binding.viewPager);
        this.binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.binding.tabs));
        this.binding.tabs.addOnTabSelectedListener(new ViewPagerTabListener(this.binding.viewPager, 1));

        // Styling comes after setupWithViewPager so it applies to the tabs that call created.
        if (enableCustomTabLayout) DeviceUtils.applyCustomTabLayout(this.binding.tabs, getCustomTabLayoutType, 0);
    }

    @Override
    public void setStudyData(List<? extends YoutubeClassStudyModel> studyModelList) {
    }

    @Override
    public void setFreeCourses(List<? extends YoutubeClassExamListModel> examModelList) {
    }

    @Override
    public void setLiveAndUpcomingData(List<? extends FreeClassModel> freeClassModelList) {
        // A null or empty live list puts the study tab first, and any live entry puts it after the
        // live tab. For example, two classes make isNullOrEmpty false, so the titles become the
        // live string then "Content".
        tabOrdering.setRecordedAsFirst(AppUtils.isNullOrEmpty(freeClassModelList));
        if (!isAdded()) {
            // When the fragment is not added, populating is posted to the root view's queue to run
            // later; populateFragments checks isAdded again at that point.
            if (binding != null) {
                View root = binding.root;
                if (root != null) {
                    root.post(this::populateFragments);
                }
            }
            return;
        }

        populateFragments();
    }

    @Override
    public void noData() {
        // With no live data the default ordering from getTabOrderingFromBuild stays, so the study
        // tab comes first.
        dismissPleaseWaitDialog();
        populateFragments();
    }
}
