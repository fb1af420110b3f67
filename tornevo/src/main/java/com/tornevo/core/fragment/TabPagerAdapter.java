/*
 * A ViewPager2 adapter over a list of HomeTab; each tab supplies its fragment, and the hashCode of
 * its key is the page's stable id.
 */
package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/** The home pager's adapter: one page per tab of its list, the tab's fragment. */
public final class TabPagerAdapter extends FragmentStateAdapter {
    /**
     * The constructor does not set this list; it must be assigned before the pager asks for any
     * item.
     */
    public List<HomeTab> tabs;

    public TabPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        return tabs.get(position).fragment;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the key, not the position, so reordering the tabs keeps each page's
        // fragment. containsItem uses the same hash, so that ids of removed tabs are recognised
        // and dropped.
        return tabs.get(position).key.hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (HomeTab tab : tabs) {
            if (tab.key.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
