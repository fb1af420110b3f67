/*
 * Builds a tabbed pager of job alert categories whose titles, visibility, order and reversal come
 * from AppConfig, read once when the fragment is constructed. Views are bound by hand in
 * onCreateView. onViewCreated turns the shown categories into an ordered list of QuizExam entries
 * and attaches the tab strip to the pager. setPager then turns each entry into a child fragment.
 * onDestroy removes every child fragment recorded in fragmentList.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.binding.TabPagerBinding4;
import app.config.AppConfig;
import com.tornevo.core.R;
import com.tornevo.core.adapter.FragmentTabAdapter;
import com.tornevo.core.model.QuizExam;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JobsCategoryFragment extends CustomFragment {

    private TabPagerBinding4 binding;
    private final List<Fragment> fragmentList = new ArrayList<>();
    private String title;
    private final List<QuizExam> jobsCategory = new ArrayList<>();

    private AppConfig configHelper = AppConfig.INSTANCE;

    /**
     * Titles use the loaded configuration only when isConfigurationUpdated is true, and fixed
     * fallback labels otherwise.
     */
    private String jobAlertVacancyTitle = AppConfig.isConfigurationUpdated() ? AppConfig.loadConfiguration().getJobAlerts().getJOB_ALERT_VACANCY_TITLE() : "Vacancy";
    private String jobAlertResultTitle = AppConfig.isConfigurationUpdated() ? AppConfig.loadConfiguration().getJobAlerts().getJOB_ALERT_RESULT_TITLE() : "Results";
    private String jobAlertAdmitCardTitle = AppConfig.isConfigurationUpdated() ? AppConfig.loadConfiguration().getJobAlerts().getJOB_ALERT_ADMIT_CARD_TITLE() : "Admit Card";
    private String jobAlertSyllabusTitle = AppConfig.isConfigurationUpdated() ? AppConfig.loadConfiguration().getJobAlerts().getJOB_ALERT_SYLLABUS_TITLE() : "Syllabus";

    /**
     * A tab is shown only when its config value is exactly "1". Without updated configuration,
     * vacancy, result and admit card are shown and syllabus is hidden.
     */
    private boolean showJobAlertVacancy = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getJobAlerts().getSHOW_JOB_ALERT_VACANCY()) : true;
    private boolean showJobAlertResult = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getJobAlerts().getSHOW_JOB_ALERT_RESULT()) : true;
    private boolean showJobAlertAdmitCard = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getJobAlerts().getSHOW_JOB_ALERT_ADMIT_CARD()) : true;
    private boolean showJobAlertSyllabus = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getJobAlerts().getSHOW_JOB_ALERT_SYLLABUS()) : false;

    /**
     * A position of -1 or lower leaves the tab where the adds in onViewCreated put it.
     */
    private int jobAlertVacancyPosition = AppConfig.getJobAlertVacancyPosition();
    private int jobAlertResultPosition = AppConfig.getJobAlertResultPosition();
    private int jobAlertAdmitCardPosition = AppConfig.getJobAlertAdmitCardPosition();
    private int jobAlertSyllabusPosition = AppConfig.getJobAlertSyllabusPosition();

    /**
     * Reversal runs after the position moves, so a tab moved to index 0 ends up last.
     */
    private boolean jobAlertReverseTab = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getJobAlerts().getJOB_ALERT_REVERSE_TAB()) : false;

    private final Boolean enableCustomTabLayout = AppConfig.isCustomTabLayoutEnabled();
    private final String getCustomTabLayoutType = AppConfig.getCustomTabLayoutType();

    public JobsCategoryFragment() {
    }

    public JobsCategoryFragment(String title) {
        this.title = title;
    }

    /**
     * Each entry becomes one page with the entry's exam name as its tab title. Category -1 gives a
     * SyllabusFragment, and any other category gives a JobNotificationFragment for that category.
     * Pages are also kept in fragmentList so onDestroy can remove them.
     */
    private void setPager(List<QuizExam> jobCategories) {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());
        for (QuizExam q : jobCategories) {
            if(q.getCategory() != -1) {
                JobNotificationFragment fragment = JobNotificationFragment.newInstance(q.getCategory(), q.getExam());
                adapter.addFragment(fragment, q.getExam());
                fragmentList.add(fragment);
            } else {
                SyllabusFragment fragment = new SyllabusFragment();
                adapter.addFragment(fragment, q.getExam());
                fragmentList.add(fragment);
            }
        }
        // A lone tab needs no strip, so it is hidden. With no shown categories the size is 0, and
        // the strip stays visible.
        if (jobCategories.size() == 1) {
            binding.tabLayout.setVisibility(View.GONE);
        } else {
            binding.tabLayout.setVisibility(View.VISIBLE);
        }
        // One to three tabs share the width equally, and four tabs scroll.
        if (adapter.fragmentList.size() <= 3) {
            binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // The limit equals the page count, so every page stays alive once created instead of being
        // rebuilt on swipe.
        binding.viewPager.setOffscreenPageLimit(jobCategories.size());
        binding.viewPager.setAdapter(adapter);

        // Custom styling is applied after the adapter is set, so it reaches the tabs the adapter
        // created.
        if (enableCustomTabLayout) {
            DeviceUtils.applyCustomTabLayout(binding.tabLayout, getCustomTabLayoutType, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent passed, the inflated root gets no layout params from a container.
        View view = inflater.inflate(R.layout.fragment_jobs_category, null, false);
        // Bind the views by hand, reporting the first one that is missing
        int id = R.id.jobs_category_title_text;
        TextView titleText = ViewBindings.findChildViewById(view, R.id.jobs_category_title_text);
        if (titleText != null) {
            id = R.id.jobs_category_view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.jobs_category_view_pager);
            if (viewPager != null) {
                id = R.id.jobs_category_tab_layout;
                TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.jobs_category_tab_layout);
                if (tabLayout != null) {
                    // This view is only checked for presence. It is not kept in the binding.
                    id = R.id.youtube_class_view_1;
                    if (ViewBindings.findChildViewById(view, R.id.youtube_class_view_1) != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new TabPagerBinding4(titleText, root, viewPager, tabLayout);
                        return root;
                    }
                }
            }
        }
        // id still holds the last ID attempted, so the message names the first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each child fragment is removed in its own transaction. commitAllowingStateLoss lets this
        // run after the fragment's state has been saved.
        for (Fragment fragment : fragmentList) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction backStackRecord = childFragmentManager.beginTransaction();
            backStackRecord.remove(fragment);
            backStackRecord.commitAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title falls back to "Job Alerts" when empty, though the text is hidden right after.
        binding.titleText.setText(AppUtils.isEmptyString(title) ? "Job Alerts" : title);
        binding.titleText.setVisibility(View.GONE);

        // 1, 2 and 3 are the category values passed to JobNotificationFragment for each page.
        QuizExam q1 = new QuizExam(jobAlertVacancyTitle, 1);
        QuizExam q2 = new QuizExam(jobAlertResultTitle, 2);
        QuizExam q3 = new QuizExam(jobAlertAdmitCardTitle, 3);
        QuizExam q4 = new QuizExam(jobAlertSyllabusTitle, -1); // -1 marks the syllabus tab

        // onViewCreated can run again on the same instance when the view is recreated, so the list
        // is rebuilt from scratch.
        jobsCategory.clear();

        if (showJobAlertVacancy) {
            jobsCategory.add(q1);
        }
        if (showJobAlertResult) {
            jobsCategory.add(q2);
        }
        if (showJobAlertAdmitCard) {
            jobsCategory.add(q3);
        }
        if (showJobAlertSyllabus) {
            jobsCategory.add(q4);
        }

        // Moves run after all the adds, in the order vacancy, result, admit card, syllabus, so a
        // later move can shift an earlier one. For example, with all four shown, vacancy moved to
        // 2 and then result moved to 0 gives Result, Admit Card, Vacancy, Syllabus. A position
        // past the end of the shown tabs puts the tab last.
        if (showJobAlertVacancy && jobAlertVacancyPosition > -1) {
            jobsCategory.remove(q1);
            jobsCategory.add(Math.min(jobAlertVacancyPosition, jobsCategory.size()), q1);
        }
        if (showJobAlertResult && jobAlertResultPosition > -1) {
            jobsCategory.remove(q2);
            jobsCategory.add(Math.min(jobAlertResultPosition, jobsCategory.size()), q2);
        }
        if (showJobAlertAdmitCard && jobAlertAdmitCardPosition > -1) {
            jobsCategory.remove(q3);
            jobsCategory.add(Math.min(jobAlertAdmitCardPosition, jobsCategory.size()), q3);
        }
        if (showJobAlertSyllabus && jobAlertSyllabusPosition > -1) {
            jobsCategory.remove(q4);
            jobsCategory.add(Math.min(jobAlertSyllabusPosition, jobsCategory.size()), q4);
        }

        if (jobAlertReverseTab) {
            Collections.reverse(jobsCategory);
        }

        // The tab strip is linked before setPager sets the adapter, and the tabs are filled from
        // that adapter once it is set.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        setPager(jobsCategory);
    }

}
