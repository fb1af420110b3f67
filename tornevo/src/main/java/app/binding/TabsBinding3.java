/*
 * Keeps a title TextView, a TabLayout, a ViewPager and a nested ProgressStateBinding together as
 * final fields filled once by the constructor from views the caller supplies.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import progress.ProgressStateBinding;

public final class TabsBinding3 {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ProgressStateBinding pagerBinding;

    public TabsBinding3(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager viewPager,
            @NonNull ProgressStateBinding pagerBinding) {
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.pagerBinding = pagerBinding;
    }
}
