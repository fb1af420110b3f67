/*
 * Inflates the tabs-and-pager layout and returns its tab strip and view pager with the
 * constraint-layout root. If either view is absent, it throws a NullPointerException naming the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.R;

public final class TabsPagerBinding {
    public final TabLayout tabLayout;

    public final ConstraintLayout root;

    public final ViewPager viewPager;

    public TabsPagerBinding(ConstraintLayout constraintLayout, TabLayout tabLayout, ViewPager viewPager) {
        this.root = constraintLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * missingId starts as the tab layout ID, so a null first lookup falls straight to the throw.
     * It changes to the viewPager ID only after the tab layout is found and the pager is not. With
     * no parent given, the root stays unattached.
     */
    public static TabsPagerBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.tabs_pager, null, false);
        int missingId = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(inflate, R.id.tabLayout);
        if (tabLayout != null) {
            ViewPager viewPager = ViewBindings.findChildViewById(inflate, R.id.viewPager);
            if (viewPager != null) {
                return new TabsPagerBinding((ConstraintLayout) inflate, tabLayout, viewPager);
            }
            missingId = R.id.viewPager;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
