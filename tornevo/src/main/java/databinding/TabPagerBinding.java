/*
 * Holds the views of a screen with an empty-state block, a TabLayout and a ViewPager, all handed
 * in already found by whoever builds it. No lookup or inflation happens here, so the caller must
 * pass views from one inflated tree.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import emptystate.EmptyStateBinding;

/** Binding of the subscription courses screen (fragment_subscription_courses): empty state, tabs and pager. */
public final class TabPagerBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final EmptyStateBinding emptyLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    public TabPagerBinding(@NonNull LinearLayout root, @NonNull EmptyStateBinding emptyLayout,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.root = root;
        this.emptyLayout = emptyLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
