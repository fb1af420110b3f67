/*
 * Holds the root, pager and tab strip of fragment_test_my_attempts. There is no inflate or bind
 * here, so the caller finds the three views and passes them to the public constructor.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** View binding of fragment_test_my_attempts: a ViewPager2 and its tab strip. */
public final class TabPagerBinding7 {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TabLayout tabLayout;

    public TabPagerBinding7(@NonNull ConstraintLayout root, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout) {
        this.root = root;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}
