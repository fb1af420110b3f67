/*
 * Holds pages as a title list, which sets their order, and a map from title to fragment; getItem
 * finds the title at a position, then looks up its fragment.
 */
package com.tornevo.core.fragment;

import androidx.annotation.NonNull;
import android.util.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** A study pass's course tabs: a page a title, in the order added; a title already added is not added again. */
final class StudyPassPagerAdapter extends FragmentPagerAdapter {
    /**
     * The constructor creates neither collection, so both must be assigned before the first
     * addFragment call.
     */
    ArrayMap<String, Fragment> fragmentsByTitle;
    List<String> titles;

    StudyPassPagerAdapter(FragmentManager manager, int behavior) {
        super(manager, behavior);
    }

    void addFragment(String title, Fragment fragment) {
        if (!titles.contains(title)) {
            titles.add(title);
        }
        // Adding a title that is already present keeps its tab position but replaces its fragment;
        // for example, adding A, then B, then A again leaves titles [A, B], with the newest
        // fragment for A.
        fragmentsByTitle.put(title, fragment);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentsByTitle.get(titles.get(position));
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
