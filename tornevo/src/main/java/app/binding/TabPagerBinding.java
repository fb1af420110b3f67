/*
 * Pairs a ViewPager2 with a TabLayout in final fields. Nothing here attaches the tabs to the
 * pager, so the code using this binding must do that.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding {
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    public TabPagerBinding(LinearLayout layout, ViewPager2 viewPager2,
            TabLayout tabLayout2) {
        this.viewPager = viewPager2;
        this.tabLayout = tabLayout2;
    }
}
