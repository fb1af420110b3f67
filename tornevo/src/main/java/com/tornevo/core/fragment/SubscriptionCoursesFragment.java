/*
 * Shows the user's subscribed courses as tabs over a pager, with one "All Courses" tab followed by
 * the matching cached course categories. onCreateView builds the binding, and onViewCreated then
 * sets up an empty pager, shows a wait dialog and asks the view model for subscription courses,
 * passing this fragment as the callback. The view model answers through setCourseSubs or
 * setLayoutForNoConnection, and either one dismisses the dialog. setViewPager must run before the
 * request because populateFragments appends to the adapter's titles list that it creates.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import databinding.TabPagerBinding;
import app.config.AppConfig;
import emptystate.EmptyStateBinding;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.ViewPagerTabListener;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.bumptech.glide.ViewFinder;
import com.google.android.material.tabs.TabLayout;
import kotlin.jvm.internal.Intrinsics;
import listeners.CourseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SubscriptionCoursesFragment extends CustomFragment implements CourseView {
    
    private TabPagerBinding binding;
    private CoursePagerAdapter viewPagerAdapter;
    private ArrayList<String> courseCategories;
    private CourseViewModel courseViewModel;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout and bind its child views, failing on any missing one
        View view = inflater.inflate(R.layout.fragment_subscription_courses, null, false);
        // id always holds the resource of the lookup being tried, so the exception below names the
        // first view that was missing.
        int id = R.id.relativeLayout;
        View emptyView = ViewFinder.findChildViewById(R.id.relativeLayout, view);
        if (emptyView != null) {
            EmptyStateBinding emptyLayout = EmptyStateBinding.bind(emptyView);
            id = R.id.subscription_courses_tab_layout;
            TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(R.id.subscription_courses_tab_layout, view);
            if (tabLayout != null) {
                id = R.id.subscription_courses_view_pager;
                ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(R.id.subscription_courses_view_pager, view);
                if (viewPager != null) {
                    LinearLayout root = (LinearLayout) view;
                    this.binding = new TabPagerBinding(root, emptyLayout, tabLayout, viewPager);
                    return root;
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        this.setViewPager();
        this.showPleaseWaitDialog();
        this.courseViewModel.fetchSubscriptionCourses(this, false);
    }
    
    private void setViewPager() {
        FragmentManager fragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNull(fragmentManager);
        this.viewPagerAdapter = new CoursePagerAdapter(fragmentManager, 1);
        // The title list starts empty, so the pager shows no tabs until populateFragments appends
        // to it.
        this.viewPagerAdapter.titles = new ArrayList<>();
        this.binding.viewPager.setAdapter(this.viewPagerAdapter);
        
        // Because titles was just emptied, this evaluates to 1 here; with 4 titles it would give
        // 3, keeping every other page alive.
        int limit = this.viewPagerAdapter.titles.size() > 1 ? this.viewPagerAdapter.titles.size() - 1 : 1;
        this.binding.viewPager.setOffscreenPageLimit(limit);
        
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);
        // These two listeners link the pager and the tab strip in both directions, so a swipe
        // moves the tab and a tab tap moves the page.
        this.binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.binding.tabLayout));
        this.binding.tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(this.binding.viewPager, 1));
        // The custom tab styling is applied only when the app config enables it.
        if (AppConfig.isCustomTabLayoutEnabled()) {
            String fontType = AppConfig.getCustomTabLayoutType();
            DeviceUtils.applyCustomTabLayout(this.binding.tabLayout, fontType, 0);
        }
    }
    
    /**
     * The argument is not used; populateFragments reads the subscription courses back from the
     * view model.
     */
    @Override
    public void setCourseSubs(List<CourseModel> courseModels) {
        this.populateFragments();
    }
    
    /**
     * This screen reacts only to the subscription and no-connection callbacks; the remaining
     * CourseView callbacks do nothing.
     */
    @Override
    public void setCourses(List<CourseModel> courseModels) { }
    
    @Override
    public void setSelectedCourse(CourseModel courseModel) { }
    
    @Override
    public void hideDialog() { }
    
    @Override
    public void setLayoutForNoConnection() {
        // Dismisses the wait dialog shown in onViewCreated, then swaps the pager and tabs for the
        // empty state with a no-subscriptions message.
        this.dismissPleaseWaitDialog();
        this.binding.viewPager.setVisibility(View.GONE);
        this.binding.tabLayout.setVisibility(View.GONE);
        this.binding.emptyLayout.emptyLayout.setVisibility(View.VISIBLE);
        ((TextView) this.binding.emptyLayout.messageText).setText(this.requireActivity().getResources().getString(R.string.no_subscriptions_found));
    }
    
    private void populateFragments() {
        this.binding.viewPager.setVisibility(View.VISIBLE);
        this.binding.tabLayout.setVisibility(View.VISIBLE);
        this.binding.emptyLayout.emptyLayout.setVisibility(View.GONE);
        
        // Collects each subscribed course's category in lower case, using Locale.ROOT so matching
        // ignores case and does not depend on the device language.
        this.courseCategories = new ArrayList<>();
        this.viewPagerAdapter.titles.add("All Courses");
        this.viewPagerAdapter.notifyAdapterChanged();
        for(CourseModel courseModel : this.courseViewModel.getSubscriptionCourses())
            this.courseCategories.add(courseModel.getExamCategory().toLowerCase(Locale.ROOT));
        
        // Tab order follows the cache order, and the tab text keeps the cache's casing:
        // subscriptions in "Banking" and "SSC" with cached "banking", "Railways", "ssc" give tabs
        // All Courses, banking, ssc.
        for(CourseCategoryItem item : this.courseViewModel.getCourseCategoriesFromCache()) {
            if (this.courseCategories.contains(item.getExamCategory().toLowerCase(Locale.ROOT))) {
                this.viewPagerAdapter.titles.add(item.getExamCategory());
                this.viewPagerAdapter.notifyAdapterChanged();
            }
        }
        // Closes the dialog only after every title has been added.
        this.dismissPleaseWaitDialog();
    }
}
