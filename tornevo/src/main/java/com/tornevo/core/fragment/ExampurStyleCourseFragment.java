/*
 * Builds a tabbed course screen on a ViewPager: a Home tab, an All tab and one tab per cached
 * course category. onViewCreated creates the pager adapter and its listeners. populateFragments
 * then shows a wait dialog, seeds the Home tab and asks CourseViewModel for all courses, with this
 * fragment as the CourseView callback. setCourses adds the All tab when courses exist and posts
 * the adapter setup to the main thread. One second later, applyCourses adds the category tabs and
 * dismisses the dialog.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.TabsPagerBinding;
import app.config.AppConfig;

import com.tornevo.core.R;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.ViewPagerTabListener;
import com.tornevo.core.viewmodel.ComboViewModel;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import listeners.CourseView;

public class ExampurStyleCourseFragment extends CustomFragment implements CourseView {

    /**
     * Created in populateFragments, so it is null until onViewCreated has run.
     */
    Map<String, Fragment> tabs;
    final List<String> tabTitleList = new ArrayList<>();
    private ComboViewModel comboViewModel;
    private CourseViewModel courseViewModel;
    private TabsPagerBinding binding;
    /**
     * Static, so a single adapter is held for the class; each initAdapter call replaces it.
     */
    public static ExampurPagerAdapter mAdapter;
    private final AppConfig configHelper = AppConfig.INSTANCE;

    /**
     * Read once when the fragment is constructed; every custom tab layout call below is gated by
     * it.
     */
    private final boolean enableCustomTabLayout = AppConfig.isCustomTabLayoutEnabled();
    private final String getCustomTabLayoutType = AppConfig.getCustomTabLayoutType();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabsPagerBinding.inflate(inflater);
        return binding.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        comboViewModel = new ViewModelProvider(this).get(ComboViewModel.class);
        initAdapter();
        populateFragments();
    }

    @Override
    public void setCourses(List<CourseModel> list) {
        // The All tab is added only when the course list is non-empty, so it follows Home at index
        // 1.
        if (!AppUtils.isEmptyList(list)) {
            tabs.put(AppUtils.getStringRes(R.string.all_fragment), new AllCourseFragment());
            tabTitleList.add(AppUtils.getStringRes(R.string.all_fragment));
        }

        setAdapter();
        // Category tabs are added one second later from the view model's cache, not from the list
        // passed in.
        new Handler(Looper.getMainLooper()).postDelayed(this::applyCourses, 1000L);
        if (enableCustomTabLayout) {
            DeviceUtils.applyCustomTabLayout(binding.tabLayout, getCustomTabLayoutType, 0);
        }
    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void setSelectedCourse(CourseModel model) {

    }

    @Override
    public void setCourseSubs(List<CourseModel> list) {

    }

    @Override
    public void setLayoutForNoConnection() {

    }

    public int getCurrentTab() {
        return binding.viewPager.getCurrentItem();
    }

    private void initAdapter() {
        mAdapter = new ExampurPagerAdapter(this, getChildFragmentManager());
        // The pager and the tab bar each listen to the other, so swiping and tapping stay in step.
        binding.viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(binding.viewPager, 1));
    }

    private void applyAdapter() {
        binding.viewPager.setAdapter(mAdapter);
        int offscreen_page_limit = 1;
        // Keeps every page except the current one alive offscreen. For example, 4 tabs give a
        // limit of 3, while a single tab keeps a limit of 1.
        if (mAdapter.getCount() > 1) {
            offscreen_page_limit = mAdapter.getCount() - 1;
        }

        binding.viewPager.setOffscreenPageLimit(offscreen_page_limit);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
    
    // Adds a tab for each cached category that has courses and no tab yet
    private void applyCourses() {
        for (CourseCategoryItem i : courseViewModel.getCourseCategoriesFromCache()) {
            // The "For All" and "My Courses" categories, compared without case, never get a tab of
            // their own.
            if (i.getExamCategory().equalsIgnoreCase("For All") || i.getExamCategory().equalsIgnoreCase("My Courses")) continue;
            // Titles already present are skipped, so a second run adds no duplicates; categories
            // with no courses are skipped next.
            if (tabTitleList.contains(i.getExamCategory())) continue;
            if (AppUtils.isEmptyList(courseViewModel.getCategoryCourses(i.getExamCategory()))) continue;

            tabs.put(i.getExamCategory(), new CategoryCourseFragment(i.getExamCategory()));
            tabTitleList.add(i.getExamCategory());
        }
        // The adapter is told of the new tabs, and the wait dialog opened in populateFragments is
        // closed here.
        mAdapter.notifyDataSetChanged();
        dismissPleaseWaitDialog();
        setTabCustomUi();
    }

    private void applyTabCustomUi() {
        // Run through a post from setTabCustomUi, so the tab bar is measured and redrawn after the
        // custom layout is applied.
        binding.tabLayout.requestLayout();
        binding.tabLayout.invalidate();
    }

    private void populateFragments() {
        showPleaseWaitDialog();
        CourseHomeFragment mCustomHomeFragment = new CourseHomeFragment(this);
        tabs = new collection.OrderedFragmentMap(0);
        tabs.put("Home", mCustomHomeFragment);
        // The title list is reset to just Home so that it matches the freshly created tabs map.
        tabTitleList.clear();
        tabTitleList.add("Home");
        courseViewModel.fetchAllCourses(this);
        setTabCustomUi();
    }
    
    private void setAdapter() {
        // Posted to the main looper, so the adapter is attached after the current callback
        // returns.
        new Handler(Looper.getMainLooper()).post(this::applyAdapter);
        if (enableCustomTabLayout) {
            DeviceUtils.applyCustomTabLayout(binding.tabLayout, getCustomTabLayoutType, 0);
        }
    }

    private void setTabCustomUi() {
        if (enableCustomTabLayout) {
            DeviceUtils.applyCustomTabLayout(binding.tabLayout, getCustomTabLayoutType, 0);
            binding.tabLayout.post(this::applyTabCustomUi);
        }
    }
    
    public void switchToHomeCourse() {
        binding.viewPager.setCurrentItem(0);
    }
    
    public void switchToAllCourses() {
        // Page 1 is the All tab only when setCourses added one; otherwise it is the first category
        // tab.
        binding.viewPager.setCurrentItem(1);
    }
    
    public void switchToCategory(String category) {
        // Treats a title's position in tabTitleList as its page index; a title that is not in the
        // list gives -1.
        binding.viewPager.setCurrentItem(tabTitleList.indexOf(category));
    }
}
