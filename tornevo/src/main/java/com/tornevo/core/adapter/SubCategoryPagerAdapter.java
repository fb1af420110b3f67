/*
 * Builds one fragment per SubCategoryType, using the drive variant when googleDrive is true, and
 * passes the category and the type's name as the "category" and "sub_category" arguments. The
 * arguments go in a Bundle so that a recreated fragment gets them back. The tab title is the same
 * type name.
 */
package com.tornevo.core.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tornevo.core.fragment.CourseSubCategoryFragment;
import com.tornevo.core.fragment.GDCourseSubCategoryFragment;
import com.tornevo.core.model.SubCategoryType;

import java.util.List;

/** A tab per sub-category of an exam category, each the courses of that sub-category (CourseSubCategoryFragment, or GDCourseSubCategoryFragment for the drive courses). */
public class SubCategoryPagerAdapter extends FragmentStatePagerAdapter {
    private final List<SubCategoryType> types;
    private final String category;
    private final boolean googleDrive;

    public SubCategoryPagerAdapter(FragmentManager fragmentManager, List<SubCategoryType> types, String category, boolean googleDrive) {
        // Only the visible tab's fragment is resumed, and neighbours kept by the pager stop at
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.types = types;
        this.category = category;
        this.googleDrive = googleDrive;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = googleDrive ? new GDCourseSubCategoryFragment() : new CourseSubCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("sub_category", types.get(position).getType());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null types list yields no tabs, so getItem and getPageTitle are not reached for it.
        return types == null ? 0 : types.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).getType();
    }
}
