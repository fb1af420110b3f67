/*
 * A final holder for the five views of the books screen, all supplied by the caller; nothing is
 * looked up here. It keeps a FrameLayout for hosting a fragment alongside the tabs container, its
 * TabLayout and its ViewPager.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** Binding of the books screen (fragment_only_books): a fragment container, or the tabs and their pager. */
public final class FragmentOnlyBooksBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final LinearLayout tabsContainer;

    public FragmentOnlyBooksBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fragmentContainer,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull LinearLayout tabsContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.tabsContainer = tabsContainer;
    }
}
