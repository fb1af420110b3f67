/*
 * Pairs a TabLayout with a ViewPager. The constructor takes the pager before the tabs and stores
 * both unchanged.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding5 {
    public final TabLayout tabs;
    public final ViewPager pager;

    public TabPagerBinding5(LinearLayout view, ViewPager pager, TabLayout tabs) {
        this.pager = pager;
        this.tabs = tabs;
    }
}
