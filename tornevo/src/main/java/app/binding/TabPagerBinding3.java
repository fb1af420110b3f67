/*
 * Holds a ViewPager with its TabLayout and a nested ProgressStateBinding for the loading state.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import progress.ProgressStateBinding;

public final class TabPagerBinding3 {
    public final TabLayout tabLayout;
    public final ProgressStateBinding loadingState;
    public final ViewPager viewPager;

    /**
     * The constructor takes viewPager before tabLayout, the reverse of the field order, and does
     * not store the root.
     */
    public TabPagerBinding3(LinearLayout rootView, ViewPager viewPager, TabLayout tabLayout,
                            ProgressStateBinding loadingState) {
        this.tabLayout = tabLayout;
        this.loadingState = loadingState;
        this.viewPager = viewPager;
    }
}
