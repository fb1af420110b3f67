/*
 * Groups a TabLayout, a ViewPager and a nested progress-state binding as final fields. The
 * constructor takes the pager before the tab layout, unlike the field order.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import progress.ProgressStateBinding;

public final class TabsBinding {
    public final TabLayout tabLayout;
    public final ViewPager tabPager;
    public final ProgressStateBinding tabState;

    public TabsBinding(LinearLayout rootView, ViewPager tabPager, TabLayout tabLayout, ProgressStateBinding tabState) {
        this.tabLayout = tabLayout;
        this.tabPager = tabPager;
        this.tabState = tabState;
    }
}
