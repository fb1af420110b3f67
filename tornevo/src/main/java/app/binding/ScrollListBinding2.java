/*
 * Holds a scrolling list screen's views, a NestedScrollView, a LinearLayout, a RecyclerView and a
 * nested ProgressStateBinding, each stored as passed with no lookup or null check.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import progress.ProgressStateBinding;

public final class ScrollListBinding2 {
    public final RecyclerView itemList;
    public final NestedScrollView scrollView;
    /**
     * A binding object rather than a view; its own views are reached through it.
     */
    public final ProgressStateBinding stateBinding;
    public final LinearLayout listContainer;

    /**
     * The scroll view comes ahead of the list container it holds; the root is dropped.
     */
    public ScrollListBinding2(RelativeLayout rootView, NestedScrollView scrollView, ProgressStateBinding stateBinding, LinearLayout listContainer, RecyclerView itemList) {
        this.scrollView = scrollView;
        this.stateBinding = stateBinding;
        this.listContainer = listContainer;
        this.itemList = itemList;
    }
}
