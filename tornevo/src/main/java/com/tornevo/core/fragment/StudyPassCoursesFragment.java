/*
 * Builds a tabbed pager for the study pass stored in shared preferences: an optional Telegram tab,
 * an "All" tab, then one tab per exam category fetched from the pass's API URL. onViewCreated
 * creates the view models and the pager adapter, reads the pass, and calls populateFragments,
 * which adds the fixed tabs and starts the category fetch. setStudyPassCategories then appends the
 * category tabs and calls initViewPager, so the adapter is attached to the ViewPager only after
 * the categories arrive.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.StudyPassDataModel;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.ViewPagerTabListener;
import com.tornevo.core.viewmodel.ComboViewModel;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.binding.TabsBinding2;
import app.config.AppConfig;
import listeners.StudyPassView;
import text.StringReplaceUtils;

public final class StudyPassCoursesFragment extends CustomFragment implements StudyPassView {
    private StudyPassPagerAdapter viewPagerAdapter;
    private StudyPassDataModel selectedStudyPass;

    private ComboViewModel comboViewModel;
    private CourseViewModel courseViewModel;

    private TabsBinding2 binding;

    private final AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * These configuration flags are read once, when the fragment instance is created.
     */
    private final boolean telegramTab = AppConfig.isTelegramTabShown();
    private final boolean enableCustomTabLayout = AppConfig.isCustomTabLayoutEnabled();
    private final String getCustomTabLayoutType = AppConfig.getCustomTabLayoutType();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds views by hand: missingId tracks the view currently being checked, so the exception
        // names the first required view that is absent.
        View view = inflater.inflate(R.layout.tabs_2, (ViewGroup) null, false);
        int missingId = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.tabLayout);
        if (tabLayout != null) {
            missingId = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.view_pager);
            if (viewPager != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new TabsBinding2(root, tabLayout, viewPager);
                return root;
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        courseViewModel = (new ViewModelProvider(this)).get(CourseViewModel.class);
        comboViewModel = (new ViewModelProvider(this)).get(ComboViewModel.class);

        FragmentManager fragmentManager = getChildFragmentManager();
        StudyPassPagerAdapter pagerAdapter = new StudyPassPagerAdapter(fragmentManager, 1);
        // The adapter's title map and list must exist before populateFragments calls addFragment.
        pagerAdapter.fragmentsByTitle = new ArrayMap<>();
        pagerAdapter.titles = new ArrayList<>();
        viewPagerAdapter = pagerAdapter;

        // The selected pass is stored as JSON under "SELECTED_STUDYPASS" and parsed with Gson; its
        // API URL drives the category fetch.
        String STUDYPASS = sharedPreferences.getString("SELECTED_STUDYPASS", null);
        selectedStudyPass = new Gson().fromJson(STUDYPASS, StudyPassDataModel.class);
        populateFragments();
    }

    private void populateFragments() {
        // Add TelegramFragment if present
        if (telegramTab) {
            // The Telegram tab is added only when the configuration enables it and the view model
            // reports that My Course is present; it is added before "All".
            if (courseViewModel.isMyCoursePresent()) {
                StudyPassPagerAdapter pagerAdapter = viewPagerAdapter;
                String title = getResources().getString(R.string.str_telegram);
                pagerAdapter.addFragment(title, new TelegramFragment());
            }
        }

        // Add AllCourseFragment
        AllCourseFragment allCourseFragment = new AllCourseFragment();
        // The "All" tab receives this fragment's own arguments unchanged.
        allCourseFragment.setArguments(getArguments());
        StudyPassPagerAdapter pagerAdapter = viewPagerAdapter;
        String title = getResources().getString(R.string.str_all);
        pagerAdapter.addFragment(title, allCourseFragment);

        // Fetch study pass category data
        showPleaseWaitDialog();
        CourseViewModel viewModel = courseViewModel;
        StudyPassDataModel studyPass = selectedStudyPass;
        viewModel.fetchStackedCategories(studyPass.getApiUrl(), this);
        if (enableCustomTabLayout)
            DeviceUtils.applyCustomTabLayout(binding.tabLayout, getCustomTabLayoutType, 0);
    }

    public void setBaseUrl(String url) {
    }

    @Override
    public void setStudyPassCategories(List<? extends CourseCategoryItem> stackCategories) {
        Iterator iterator = stackCategories.iterator();
        dismissPleaseWaitDialog();

        while (iterator.hasNext()) {
            CourseCategoryItem item = (CourseCategoryItem) iterator.next();
            // Skips any category named "For All", ignoring case, and any title already added, so
            // each category gets one tab. For example, [For All, Banking, Banking] adds a single
            // Banking tab.
            if (!StringReplaceUtils.equalsIgnoreCase(item.getExamCategory(), "For All", true)) {
                if (!viewPagerAdapter.titles.contains(item.getExamCategory())) {
                    StudyPassPagerAdapter pagerAdapter = viewPagerAdapter;
                    String examCategory = item.getExamCategory();
                    CategoryCourseFragment categoryCourseFragment = new CategoryCourseFragment(item.getExamCategory());
                    pagerAdapter.addFragment(examCategory, categoryCourseFragment);
                }
            }
        }

        // The response may arrive after the fragment is detached, in which case the pager is not
        // set up.
        if (isAdded())
            this.initViewPager();
    }

    @Override
    public void setStudyPassList(ArrayList<StudyPassDataModel> stackList) {
    }

    private void initViewPager() {
        binding.viewPager.setAdapter(viewPagerAdapter);
        int offscreenPageLimit = 1;
        StudyPassPagerAdapter pagerAdapter = viewPagerAdapter;
        // With n tabs where n > 1, the offscreen limit is n - 1 so every page stays created; for
        // example, 5 tabs give 4. With one tab the limit stays at 1.
        if (pagerAdapter.fragmentsByTitle.size() > 1) {
            pagerAdapter = viewPagerAdapter;
            offscreenPageLimit = pagerAdapter.fragmentsByTitle.size() - 1;
        }

        pagerAdapter = viewPagerAdapter;
        // Up to 3 tabs use the fixed mode; more use the scrollable mode so titles are not
        // squeezed.
        if (pagerAdapter.fragmentsByTitle.size() <= 3)
            binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        else
            binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);


        binding.viewPager.setOffscreenPageLimit(offscreenPageLimit);
        // Creates one tab per adapter page, using the adapter's titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // Keeps the tab indicator in step when the user swipes between pages.
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout);
        binding.viewPager.addOnPageChangeListener(listener);

        binding.tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(binding.viewPager, 1));
    }

}
