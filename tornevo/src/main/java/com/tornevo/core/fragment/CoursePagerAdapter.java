/*
 * Builds a new AllCourseFragment for each entry of titles, flagged as a subscription listing and,
 * past the first tab, filtered by that tab's title. The page count and the tab labels come from
 * the same list, so titles must be set before the pager is attached.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The subscription plans' tabs, one a title: each pages the subscription courses (the first, "All
 * Courses", all of them; the others those of the title's exam category).
 */
public class CoursePagerAdapter extends FragmentStatePagerAdapter {
    public List<String> titles;

    public CoursePagerAdapter(@NonNull FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    /** The titles changed: the pager and its tabs follow. */
    public void notifyAdapterChanged() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        AllCourseFragment fragment = new AllCourseFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("course_subscription", true);
        // Position 0 carries no filter, so the first title is only a label; for example, titles of
        // All Courses and Banking give tab 1 the filter Banking.
        if (position > 0) {
            arguments.putString("filter", titles.get(position));
        }
        fragment.setArguments(arguments);
        return fragment;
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
