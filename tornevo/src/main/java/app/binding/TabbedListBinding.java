/*
 * Holds a tabbed screen: a TabLayout, a ViewPager, an inner LinearLayout and a nested
 * EmptyStateBinding.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import emptystate.EmptyStateBinding;

public final class TabbedListBinding {
    public final LinearLayout rootLayout;
    public final EmptyStateBinding emptyState;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    /**
     * rootLayout takes the second argument, a separate LinearLayout, while the first rootView
     * argument is not stored anywhere.
     */
    public TabbedListBinding(LinearLayout rootView, LinearLayout rootLayout,
                             EmptyStateBinding emptyState, TabLayout tabLayout,
                             ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.emptyState = emptyState;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
