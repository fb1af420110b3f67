/*
 * A plain holder for the root, the pager and the tab strip of pager_tabs; the caller finds the
 * views and passes them in, and nothing here inflates, looks up or checks them.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding of layout pager_tabs: the home's tab strip and its ViewPager2.
 */
public final class PagerTabsBinding {
    public final LinearLayout rootView;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    public PagerTabsBinding(LinearLayout rootView, ViewPager2 viewPager, TabLayout tabLayout) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
