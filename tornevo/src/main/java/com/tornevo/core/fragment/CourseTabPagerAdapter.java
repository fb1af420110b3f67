/*
 * Pages CourseFragment's tabs by looking each title up in the ordered fragment map, so the titles
 * list fixes the order, the count and the labels while the map only supplies the fragments. Both
 * fields must be set before the pager uses the adapter, and every title must have been put in the
 * map.
 */
package com.tornevo.core.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import collection.OrderedFragmentMap;

import java.util.List;

/** The pages of CourseFragment: one tab per title, showing the fragment put under that title. */
public class CourseTabPagerAdapter extends FragmentPagerAdapter {
    public OrderedFragmentMap fragments;
    public List<String> titles;

    public CourseTabPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(titles.get(position));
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
