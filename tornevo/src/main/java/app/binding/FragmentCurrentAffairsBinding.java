/*
 * Holds the views of the current-affairs screen so a caller can reach them as typed fields. It
 * looks nothing up itself, so whoever builds it must supply every view already found in the
 * inflated layout.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import emptystate.EmptyStateBinding;

/** View binding of layout fragment_current_affairs: the tab area (title, tabs, pager) and the empty state. */
public final class FragmentCurrentAffairsBinding {
    public final LinearLayout rootView;
    public final LinearLayout clMain;
    public final TextView tvTitle;
    public final ViewPager viewPager;
    public final TabLayout tabLayout;
    /**
     * A nested binding for the empty state, held as a whole binding rather than as a single view.
     */
    public final EmptyStateBinding emptyParent;

    /**
     * Stores each argument as given, in field order, with no lookup or check.
     */
    public FragmentCurrentAffairsBinding(LinearLayout rootView, LinearLayout clMain, TextView tvTitle, ViewPager viewPager,
            TabLayout tabLayout, EmptyStateBinding emptyParent) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.emptyParent = emptyParent;
    }
}
