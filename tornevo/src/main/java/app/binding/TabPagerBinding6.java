/*
 * Keeps a TabLayout, a ViewPager and a nested EmptyStateBinding for a LinearLayout-rooted tab
 * screen, each stored once in a final field.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import emptystate.EmptyStateBinding;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding6 {

    @NonNull
    public final EmptyStateBinding innerBinding;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    public TabPagerBinding6(@NonNull LinearLayout linearLayout,
            @NonNull EmptyStateBinding inner,
            @NonNull TabLayout view,
            @NonNull ViewPager viewPager) {

        this.innerBinding = inner;
        // The TabLayout argument is named view. Arguments come empty state, then tabs, then pager.
        this.tabLayout = view;
        this.viewPager = viewPager;
    }


}
