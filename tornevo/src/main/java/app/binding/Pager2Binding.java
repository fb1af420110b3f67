/*
 * Pairs a ViewPager2 with a nested empty-state binding kept as pageHolder. The constructor assigns
 * both once, and they are exposed as final fields.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import emptystate.EmptyStateBinding;

public final class Pager2Binding {
    public final EmptyStateBinding pageHolder;
    public final ViewPager2 pager2;

    public Pager2Binding(LinearLayout view, EmptyStateBinding pageHolder, ViewPager2 pager2) {
        this.pageHolder = pageHolder;
        this.pager2 = pager2;
    }
}
