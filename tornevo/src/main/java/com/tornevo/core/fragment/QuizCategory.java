/*
 * Shows a tabbed screen of quiz exams. Once its view exists, it links the tab strip to the pager
 * and asks its quiz view model for the exam list, passing itself as the QuizTitleView that
 * receives setQuizExams. When that list arrives, it builds one child list fragment per exam, with
 * an optional leading "Latest" tab, and loads them into a pager adapter. It then picks a fixed or
 * scrollable tab mode by count. A null or empty list shows the empty-state panel instead, and the
 * child fragments are kept so onDestroy can remove them from the child fragment manager.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.binding.QuizCategoryBinding;
import app.config.AppConfig;
import com.tornevo.core.R;
import com.tornevo.core.adapter.FragmentTabAdapter;
import com.tornevo.core.model.QuizExam;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.viewmodel.QuizMainViewModel;
import com.google.android.material.tabs.TabLayout;
import emptystate.EmptyStateBinding;
import listeners.QuizTitleView;
import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public class QuizCategory extends CustomFragment implements QuizTitleView {

    /**
     * Holds every child list fragment added to the pager so onDestroy can remove each one; nothing
     * in this class clears it.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final AppConfig configHelper = AppConfig.INSTANCE;
    private final boolean enableCustomTabLayout = AppConfig.isCustomTabLayoutEnabled();
    private final String getCustomTabLayoutType = AppConfig.getCustomTabLayoutType();
    private QuizCategoryBinding binding;
    private String title;

    /**
     * The title feeds the header text, which falls back to "Daily Quiz" when null or empty; the
     * no-argument constructor leaves it null.
     */
    public QuizCategory(String title) {
        this.title = title;
    }
    public QuizCategory() {
        // Required empty public constructor
    }

    @Override
    public void setQuizExams(List<? extends QuizExam> examList) {
        // The empty-state switch runs before the early returns, so a null or empty list shows the
        // empty panel and builds no tabs.
        handleLayouts(AppUtils.isNullOrEmptyList(examList));
        if (AppUtils.isNullOrEmptyList(examList)) return;

        // getChildFragmentManager throws when the fragment is not attached to a host, so a
        // callback that arrives after detach stops here.
        if (!this.isAdded()) return;

        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(this.getChildFragmentManager());

        QuizListFragment quizFragment = QuizListFragment.newInstance("Latest", null);

        // "Latest" tab is shown unless an updated configuration sets the flag to something other than "1"
        if (!AppConfig.isConfigurationUpdated() ||
                AppUtils.isNullOrEmpty(AppConfig.loadConfiguration().getQuiz().getSHOW_LATEST_TAB_IN_QUIZ()) ||
                "1".equals(AppConfig.loadConfiguration().getQuiz().getSHOW_LATEST_TAB_IN_QUIZ())) {

            fragmentTabAdapter.addFragment(quizFragment, "Latest");
            fragmentList.add(quizFragment);
        }

        // Other exam tabs
        for (QuizExam exam : examList) {
            // Each exam name is both the tab label and the key the child fragment uses to request
            // its titles.
            QuizListFragment quizFragment1 = QuizListFragment.newInstance(exam.getExam(), null);
            exam.getExam();
            ErrorLogger.getLogger();
            fragmentTabAdapter.addFragment(quizFragment1, exam.getExam());
            fragmentList.add(quizFragment1);
        }

        // If fewer than 4 tabs, FIXED. Else, SCROLLABLE
        if (fragmentTabAdapter.fragmentList.size() <= 3) binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        else binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The offscreen limit equals the tab count, so every tab's fragment stays alive once
        // created; for example, "Latest" plus 4 exams gives 5 tabs, a limit of 5 and scrollable
        // mode.
        binding.viewPager.setOffscreenPageLimit(fragmentTabAdapter.fragmentList.size());
        binding.viewPager.setAdapter(fragmentTabAdapter);

        // Custom styling runs after setAdapter because the tab strip, linked to the pager in
        // onViewCreated, only gets its tabs once an adapter is set.
        if (enableCustomTabLayout) {
            DeviceUtils.setCustomTabLayout(binding.tabLayout, getCustomTabLayoutType, 0);
        }
    }


    @Override
    public void setQuizTitles(List<? extends QuizTitleModel> quizTitles) {}

    @Override
    public void setLatestQuiz(List<? extends QuizTitleModel> quizTitles) {}

    @Override
    public void setCurrentQuizModel(QuizTitleModel quizTitleModel) {}

    @Override
    public void insertLead(QuizTitleModel quizTitleModel) {}

    /**
     * true hides the content column and shows the empty panel; false does the reverse. The
     * no-course message is set either way.
     */
    public void handleLayouts(boolean state)
    {
        binding.contentLayout.setVisibility( state ? View.GONE : View.VISIBLE);
        binding.includeList.emptyLayout.setVisibility(state ? View.VISIBLE : View.GONE);
        binding.includeList.emptyText.setText(AppUtils.getString(R.string.no_course_created));
    }

    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {

        // Inflates without a parent and binds each view by hand; id is updated before each lookup,
        // so the exception names the first required view that is missing.
        View view = inflater.inflate(R.layout.fragment_quiz_category, null, false);
        int id = R.id.imageRowLinearLayout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.imageRowLinearLayout);
        if (contentLayout != null) {
            id = R.id.relativeLayout;
            View includeView = ViewBindings.findChildViewById(view, R.id.relativeLayout);
            if (includeView != null) {
                EmptyStateBinding includeList = EmptyStateBinding.bind(includeView);
                id = R.id.title_view;
                TextView titleText = ViewBindings.findChildViewById(view, R.id.title_view);
                if (titleText != null) {
                    id = R.id.quiz_category_view_pager;
                    ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.quiz_category_view_pager);
                    if (viewPager != null) {
                        id = R.id.quiz_category_tab_layout;
                        TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.quiz_category_tab_layout);
                        if (tabLayout != null) {
                            // The layout root must be a LinearLayout, or this cast throws.
                            LinearLayout root = (LinearLayout) view;
                            binding = new QuizCategoryBinding(root, contentLayout, titleText, viewPager, tabLayout, includeList);
                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each child is removed in its own transaction; state loss is allowed because onDestroy
        // can run after the host's state has been saved.
        for (Fragment f : fragmentList)
        {
            final FragmentManager fragmentManager = this.getChildFragmentManager();
            fragmentManager.getClass();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(f);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is scoped to this fragment; each child list fragment creates its own.
        QuizMainViewModel viewModel = new ViewModelProvider(this).get(QuizMainViewModel.class);

        binding.titleText.setText(AppUtils.isNullOrEmpty(title) ? "Daily Quiz" : title);
        binding.titleText.setVisibility(View.GONE);

        // Tabs are linked before any adapter exists, so they appear only when setQuizExams sets
        // the adapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        viewModel.getQuizExams(this);
    }
}
