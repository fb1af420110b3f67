/*
 * Exposes a ViewPager2 and a TabLayout through final fields, set by the constructor from its
 * second and third arguments after a ConstraintLayout root.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TestMyAttemptsBinding {
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    public TestMyAttemptsBinding(ConstraintLayout rootLayout, ViewPager2 viewPager, TabLayout tabLayout) {
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}
