/*
 * Holds a title TextView, a TabLayout and a ViewPager as final fields set once, so a screen
 * reaches its tabs and pager through one object; note the constructor takes the pager before the
 * tabs.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding4 {
    public final TextView titleText;
    
    public final TabLayout tabLayout;
    
    public final ViewPager viewPager;

    public TabPagerBinding4(TextView titleText, ConstraintLayout rootView, ViewPager viewPager, TabLayout tabLayout) {
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}
