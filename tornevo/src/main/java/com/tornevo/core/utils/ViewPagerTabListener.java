/*
 * Links a TabLayout to exactly one pager of either kind. Each constructor sets one pager and
 * leaves the other null, and a selected tab's position becomes that pager's current item. Unselect
 * and reselect events do nothing.
 */
package com.tornevo.core.utils;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Turns the pager to the page of the tab the user selects.
 */
public class ViewPagerTabListener implements TabLayout.OnTabSelectedListener {
    private final ViewPager viewPager;
    private final ViewPager2 viewPager2;
    public final int kind;

    public ViewPagerTabListener(ViewPager viewPager, int kind) {
        this.viewPager = viewPager;
        this.viewPager2 = null;
        this.kind = kind;
    }

    public ViewPagerTabListener(ViewPager2 viewPager, int kind) {
        this.viewPager = null;
        this.viewPager2 = viewPager;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A non-null ViewPager means the first constructor was used; otherwise the ViewPager2
        // given to the second constructor takes the position.
        if (viewPager != null) {
            viewPager.setCurrentItem(tab.getPosition());
        } else {
            viewPager2.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
