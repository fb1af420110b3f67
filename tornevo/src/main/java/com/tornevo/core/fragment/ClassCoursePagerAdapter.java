/*
 * Builds its page list once, in the constructor, and serves the pages, the count and the titles
 * from two parallel lists. getPageTitle reads titles at the same index as pages, so the two lists
 * must stay the same length. The pages list is public, but titles is private.
 */
package com.tornevo.core.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tornevo.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of ClassCourseFragment: its first page (the one switchToAllCourses turns to) is the
 * courses list of the host's class number (courselist?exam_id=N), which gets the host fragment's own arguments.
 */
public class ClassCoursePagerAdapter extends FragmentStatePagerAdapter {
    public final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ClassCoursePagerAdapter(Fragment host, FragmentManager fragmentManager, int classNumber) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and the
        // other pages stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        AllCourseFragment allCourseFragment = new AllCourseFragment(classNumber);
        // The host's arguments are handed on as they stand, so the courses page reads the same
        // values the host was given.
        allCourseFragment.setArguments(host.getArguments());
        pages.add(allCourseFragment);
        titles.add(host.getString(R.string.tab_courses));
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The same stored instance is returned on every call; the pager itself does not build new
        // fragments.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
