/*
 * Lets DiffUtil work out the inserts, removals, moves and changes between the two tab lists it was
 * built with.
 */
package com.tornevo.core.fragment;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/** Compares two lists of home tabs: a tab is the same tab when its key is. */
public final class HomeTabDiffCallback extends DiffUtil.Callback {
    private final List<HomeTab> oldTabs;
    private final List<HomeTab> newTabs;

    public HomeTabDiffCallback(List<HomeTab> oldTabs, List<HomeTab> newTabs) {
        this.oldTabs = oldTabs;
        this.newTabs = newTabs;
    }

    @Override
    public int getOldListSize() {
        return oldTabs.size();
    }

    @Override
    public int getNewListSize() {
        return newTabs.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Identity rests on the key alone, so tabs with equal keys match even when their fragments
        // differ; keys must be non-null, since equals is called on the old tab's key.
        return oldTabs.get(oldPosition).key.equals(newTabs.get(newPosition).key);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        HomeTab oldTab = oldTabs.get(oldPosition);
        HomeTab newTab = newTabs.get(newPosition);
        // DiffUtil calls this only for tabs already matched by key; a changed title or icon marks
        // the tab as changed, while a different fragment does not.
        return oldTab.title.equals(newTab.title) && oldTab.iconRes == newTab.iconRes;
    }
}
