/*
 * Creates three fixed pages for a teacher's screen, each given the host's id, and takes their tab
 * titles from string resources. The pages and titles are kept in two parallel lists.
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
 * The pages of TeacherCoursesFragment, each for the teacher's id: the teacher's courses, Google
 * Drive courses and store products.
 */
public class TeacherCoursesPagerAdapter extends FragmentStatePagerAdapter {
    public final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TeacherCoursesPagerAdapter(TeacherCoursesFragment host, FragmentManager fragmentManager) {
        // With this behaviour, the state of pages that leave is saved, and only the visible page
        // is resumed.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Pages and titles are added in pairs, so the page at index i has its title at index i.
        // getCount uses pages, so a page added without a title would make getPageTitle throw.
        pages.add(new TeacherCourseFragment(host.id));
        titles.add(host.getString(R.string.tab_courses));
        pages.add(new TeacherGDCoursesFragment(host.id));
        titles.add(host.getString(R.string.teacher_tab_drive_courses));
        pages.add(new TeacherStoreFragment(true, host.id));
        titles.add(host.getString(R.string.teacher_tab_store));
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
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
