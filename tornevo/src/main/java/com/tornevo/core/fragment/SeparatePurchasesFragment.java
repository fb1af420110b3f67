/*
 * Shows a two-tab pager whose tab titles come from two string resources, the course-referral and
 * video-referral strings. onCreateView binds the pager and tab strip into the binding field, and
 * onViewCreated builds the adapter from it, so that call order is required. The tabs and pager are
 * linked three ways: setupWithViewPager, a page-change listener on the pager, and a tab-selected
 * listener on the tabs. When the app config enables custom tabs, the configured style is applied
 * to the tab strip at the end.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.ViewPagerTabListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.config.AppConfig;
import app.binding.TabPagerBinding5;

public final class SeparatePurchasesFragment extends CustomFragment {
    private TabPagerBinding5 binding;
    /**
     * Both config values are read once, when the fragment is constructed, so config changes made
     * later do not reach an existing instance.
     */
    private final AppConfig configHelper = AppConfig.INSTANCE;
    private final boolean enableCustomTabLayout = AppConfig.isCustomTabLayoutEnabled();
    private final String getCustomTabLayoutType = AppConfig.getCustomTabLayoutType();
    private TitleTabPagerAdapter pagerAdapter;

    /**
     * Adds exactly two titles, in tab order. It needs pagerAdapter and its titles list to exist,
     * which onViewCreated sets up just before the call.
     */
    private final void populateFragment() {
        this.pagerAdapter.titles.add(AppUtils.getStringRes(R.string.course_referral));
        this.pagerAdapter.titles.add(AppUtils.getStringRes(R.string.video_referral));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is inflated with no parent and is cast to LinearLayout below, so the layout's
        // root must be a LinearLayout.
        View inflate = layoutInflater.inflate(R.layout.tab_pager_layout_4, null, false);
        // i always holds the ID being checked at the moment, so that a failed lookup reports the
        // name of the view that is missing.
        int i = R.id.pager;
        ViewPager viewPager = ViewBindings.findChildViewById(inflate, R.id.pager);
        if (viewPager != null) {
            i = R.id.tabs;
            TabLayout tabLayout = ViewBindings.findChildViewById(inflate, R.id.tabs);
            if (tabLayout != null) {
                LinearLayout root = (LinearLayout) inflate;
                this.binding = new TabPagerBinding5(root, viewPager, tabLayout);
                return root;
            }
        }
        // This is reached when the pager or the tab strip is absent, and the exception message
        // names the resource held in i.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentManager childFragmentManager = getChildFragmentManager();
        // The titles list is given its own fresh list before populateFragment runs, because
        // populateFragment adds to it straight away.
        TitleTabPagerAdapter tabPagerAdapter = new TitleTabPagerAdapter(childFragmentManager, 1);
        tabPagerAdapter.titles = new ArrayList<>();
        this.pagerAdapter = tabPagerAdapter;
        populateFragment();
        ViewPager viewPager = this.binding.pager;
        viewPager.setAdapter(this.pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter, so the adapter must be set on the
        // pager first.
        this.binding.tabs.setupWithViewPager(this.binding.pager);
        TabLayout tabLayout = this.binding.tabs;
        TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        this.binding.pager.addOnPageChangeListener(pageChangeListener);
        ViewPager viewPager3 = this.binding.pager;
        // The pager is passed to this listener, and the listener is then registered on the tabs,
        // which links selection from tab to page.
        ViewPagerTabListener viewPagerTabListener = new ViewPagerTabListener(viewPager3, 1);
        this.binding.tabs.addOnTabSelectedListener(viewPagerTabListener);
        if (this.enableCustomTabLayout) {
            String tabLayoutType = this.getCustomTabLayoutType;
            // The last argument is passed as 0 when the configured tab style is applied.
            DeviceUtils.applyCustomTabLayout(this.binding.tabs, tabLayoutType, 0);
        }
    }
}
