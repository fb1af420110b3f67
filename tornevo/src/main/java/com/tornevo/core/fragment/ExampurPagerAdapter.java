/*
 * Reads the pages from the fragment's tabTitleList and tabs map on every call. Pages therefore
 * follow the title order, and the map needs an entry for every title.
 */
package com.tornevo.core.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/** The tabs of ExampurStyleCourseFragment: its titles in order, each page the fragment put under that title. */
public class ExampurPagerAdapter extends FragmentStatePagerAdapter {
    private final ExampurStyleCourseFragment fragment;

    public ExampurPagerAdapter(ExampurStyleCourseFragment fragment, FragmentManager fragmentManager) {
        // With this behavior only the visible page is resumed; offscreen pages stay at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The title at this position is the key into the tabs map. Each title must map to a
        // fragment, because the pager needs a non-null page.
        return fragment.tabs.get(fragment.tabTitleList.get(position));
    }

    @Override
    public int getCount() {
        return fragment.tabTitleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragment.tabTitleList.get(position);
    }
}
