/*
 * Builds a tabbed pager of course pages: an optional Telegram tab, then an all-courses tab. The
 * constructor reads the tab settings from AppConfig once. onViewCreated takes resources from the
 * attached context, creates the two view models and calls refresh. refresh builds a new pager
 * adapter each time, fills its fragment map and title list in the same order, links the tab strip
 * and pager both ways, and stores the adapter in the static mAdapter. switchToAllCourses relies on
 * that order to jump to the last page.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import collection.OrderedFragmentMap;
import app.config.AppConfig;
import app.binding.TabsPagerBinding;

import com.tornevo.core.R;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.ViewPagerTabListener;
import com.tornevo.core.viewmodel.ComboViewModel;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class CourseFragment extends CustomFragment {
    private Context context;
    private boolean telegramTab;
    private Resources resources;
    private TabsPagerBinding binding;
    private CourseViewModel courseViewModel;
    /**
     * Read in the constructor, so a config change takes effect only in a new instance.
     */
    private final boolean enableCustomTabLayout;
    private final String getCustomTabLayoutType;
    private ComboViewModel comboViewModel;
    private AppConfig configHelper;
    /**
     * Static, so every instance shares it and the last refresh call decides which adapter it
     * holds.
     */
    public static CourseTabPagerAdapter mAdapter;

    public CourseFragment() {
        configHelper = AppConfig.instance;
        telegramTab = AppConfig.isTelegramTabShown();
        enableCustomTabLayout = AppConfig.isCustomTabLayoutEnabled();
        getCustomTabLayoutType = AppConfig.getCustomTabLayoutType();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = TabsPagerBinding.inflate(layoutInflater);
        return binding.root;
    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // context comes from onAttach, which runs before onViewCreated, so it is non-null here.
        resources = context.getResources();
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        comboViewModel = new ViewModelProvider(this).get(ComboViewModel.class);
        refresh();
    }

    public void refresh() {
        // With no activity, refresh does nothing and the pager keeps its previous adapter.
        if (getActivity() != null) {
            CourseTabPagerAdapter adapter = new CourseTabPagerAdapter(getChildFragmentManager(), 1);
            // Keys and titles are added in step, so page index i has title i.
            OrderedFragmentMap fragments = new OrderedFragmentMap(0);
            adapter.fragments = fragments;
            adapter.titles = new ArrayList<>();

            // The Telegram tab needs both the config flag and the view model reporting that the
            // user has a course.
            if (telegramTab && courseViewModel.isMyCoursePresent()) {
                fragments.put(resources.getString(R.string.telegram_tab_name), new TelegramFragment());
                adapter.titles.add(resources.getString(R.string.telegram_tab_name));
            }

            AllCourseFragment allCourseFragment = new AllCourseFragment();
            // The all-courses page gets the same arguments this fragment received.
            allCourseFragment.setArguments(this.getArguments());
            fragments.put(resources.getString(R.string.tab_courses), allCourseFragment);
            adapter.titles.add(resources.getString(R.string.tab_courses));

            // A single tab needs no tab strip
            binding.tabLayout.setVisibility(fragments.size < 2 ? View.GONE : View.VISIBLE);
            mAdapter = adapter;

            // Keeps every page other than the visible one alive: two tabs give 2 - 1 = 1, and a
            // single tab also gives 1.
            int pageLimit = mAdapter.titles.size() > 1 ? mAdapter.titles.size() - 1 : 1;
            binding.viewPager.setOffscreenPageLimit(pageLimit);
            // Links tab clicks to the pager; the next two lines add listeners that keep both sides
            // in step when either one changes.
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
            binding.tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(binding.viewPager, 1));
            binding.viewPager.setAdapter(mAdapter);

            // The custom style is applied after the tabs have been created from the adapter.
            if (enableCustomTabLayout) {
                DeviceUtils.applyCustomTabLayout(binding.tabLayout, getCustomTabLayoutType, 0);
            }
        }
    }

    /**
     * The courses tab is always the last page, after the Telegram tab when one was added.
     */
    public void switchToAllCourses() {
        androidx.viewpager.widget.PagerAdapter pagerAdapter = binding.viewPager.getAdapter();
        // With a Telegram tab the count is 2, so page 1 is shown; with no adapter, page 0.
        binding.viewPager.setCurrentItem(pagerAdapter != null ? pagerAdapter.getCount() - 1 : 0);
    }
}
