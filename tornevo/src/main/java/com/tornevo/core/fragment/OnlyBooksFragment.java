/*
 * Shows the books part of study material in one of two ways: as a tab strip over a view pager, or,
 * when only the store is enabled, as a single StoreFragment placed in a frame container.
 * onCreateView builds the binding by hand. onViewCreated then creates the pager adapter, sets the
 * store, eBook and web-store flags, and calls getTabOrderingFromBuild to choose between the two
 * layouts. On the tab path, populateFragments fills the adapter's titles and setAdapter attaches
 * the adapter and sizes the tab strip, so the adapter must exist before the flags are read.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.tornevo.core.model.OnlyBooksTabOrderingClass;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.ViewPagerTabListener;
import com.google.android.material.tabs.TabLayout;

import binding.FragmentOnlyBooksBinding;
import app.config.AppConfig;

public final class OnlyBooksFragment extends CustomFragment {
    
    private final AppConfig configHelper = AppConfig.INSTANCE;
    private FragmentOnlyBooksBinding binding;
    private TitledPagerAdapter viewPagerAdapter;
    private OnlyBooksTabOrderingClass tabOrderingClass;
    /**
     * The three tab titles are read once from AppConfig when the fragment object is built, not
     * each time its view is created.
     */
    private final String storeInStudyMaterialName = AppConfig.getStoreInStudyMaterialName();
    private final String ebooksInStudyMaterialName = AppConfig.getEbooksInStudyMaterialName();
    private final String webStoreInStudyMaterialName = AppConfig.getWebStoreInStudyMaterialName();

    public OnlyBooksFragment() {
    }

    /**
     * Forces the flags to store only, then picks the layout. If more than the store is enabled,
     * the tab container is shown and filled. Otherwise the frame container is shown and takes a
     * StoreFragment. With the flags set here, onlyStoreIsPresent returns true, so the
     * StoreFragment branch is the one taken.
     */
    private final void getTabOrderingFromBuild() {
        this.tabOrderingClass.setEBook(false);
        this.tabOrderingClass.setStore(true);
        this.tabOrderingClass.setWebStore(false);
        if (!this.onlyStoreIsPresent()) {
            this.binding.tabsContainer.setVisibility(View.VISIBLE);
            this.binding.fragmentContainer.setVisibility(View.GONE);
            this.populateFragments();
            this.setAdapter();
        } else {
            this.binding.tabsContainer.setVisibility(View.GONE);
            this.binding.fragmentContainer.setVisibility(View.VISIBLE);
            Context context = this.context;
            // Hands a new StoreFragment, its tag and the frame container's view id to
            // DeviceUtils.loadFragment; that id exists only once onCreateView has built the
            // binding.
            DeviceUtils.loadFragment(context, this.binding.fragmentContainer.getId(), new StoreFragment(), "StoreFragment");
        }
    }

    private final void initViewPagerAdapter() {
        // The child fragment manager ties the pager's pages to this fragment rather than to the
        // activity. The two listeners keep tab and page in step in both directions: swiping moves
        // the tab indicator, and selecting a tab moves the pager.
        this.viewPagerAdapter = new TitledPagerAdapter(this.getChildFragmentManager());
        this.binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.binding.tabLayout));
        this.binding.tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(this.binding.viewPager, 1));
    }

    /**
     * True only when store is on and both eBook and web store are off. For example, (eBook false,
     * store true, web false) gives true, while turning eBook on gives false.
     */
    private final boolean onlyStoreIsPresent() {
        if (!this.tabOrderingClass.getStore()) {
            return false;
        } else if (this.tabOrderingClass.getEBook()) {
            return false;
        } else {
            return !this.tabOrderingClass.getWebStore();
        }
    }

    /**
     * Titles are added in the fixed order store, eBook, web store, and only for flags that are on,
     * so the title count equals the number of enabled sources.
     */
    private final void populateFragments() {
        if (this.tabOrderingClass.getStore()) {
            this.viewPagerAdapter.titles.add(this.storeInStudyMaterialName);
        }

        if (this.tabOrderingClass.getEBook()) {
            this.viewPagerAdapter.titles.add(this.ebooksInStudyMaterialName);
        }

        if (this.tabOrderingClass.getWebStore()) {
            this.viewPagerAdapter.titles.add(this.webStoreInStudyMaterialName);
        }
    }

    private final void setAdapter() {
        this.binding.viewPager.setAdapter(this.viewPagerAdapter);
        int tabCount = this.viewPagerAdapter.titles.size();
        // More than three tabs use scrollable mode; three or fewer use fixed mode so they share
        // the width.
        if (tabCount > 3) {
            this.binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            this.binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        this.binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Keeps every page alive: with n titles above one the limit is n - 1, so 3 titles give 2.
        // With zero or one title the limit stays 1, the smallest value ViewPager accepts.
        int offscreenPageLimit = 1;
        if (this.viewPagerAdapter.titles.size() > 1) {
            offscreenPageLimit = this.viewPagerAdapter.titles.size() - 1;
        }

        this.binding.viewPager.setOffscreenPageLimit(offscreenPageLimit);
        ViewPager viewPager = this.binding.viewPager;
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to run
        // after the adapter is set.
        this.binding.tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root gets no layout params from the container.
        View view = inflater.inflate(R.layout.fragment_only_books, (ViewGroup)null, false);
        // id always holds the view currently being looked up, so when a lookup fails the exception
        // names exactly that resource.
        int id = R.id.frame_layout;
        FrameLayout fragmentContainer = ViewBindings.findChildViewById(view, R.id.frame_layout);
        if (fragmentContainer != null) {
            id = R.id.mainTabsTabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.mainTabsTabLayout);
            if (tabLayout != null) {
                id = R.id.mainTabsViewPager;
                ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.mainTabsViewPager);
                if (viewPager != null) {
                    id = R.id.imageRowLinearLayout;
                    LinearLayout tabsContainer = ViewBindings.findChildViewById(view, R.id.imageRowLinearLayout);
                    if (tabsContainer != null) {
                        // The layout's root must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        RelativeLayout root = (RelativeLayout)view;
                        this.binding = new FragmentOnlyBooksBinding(root, fragmentContainer, tabLayout, viewPager, tabsContainer);
                        return root;
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created before the flags because populateFragments, reached through
        // getTabOrderingFromBuild, adds titles to its list.
        this.initViewPagerAdapter();
        this.tabOrderingClass = new OnlyBooksTabOrderingClass(false, true, false);
        this.getTabOrderingFromBuild();
    }
}
