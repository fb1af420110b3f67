/*
 * Creates a course tab's fragment on demand by matching its title against four localized strings,
 * and falls back to the all-courses list for any other title.
 */
package pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tornevo.core.R;
import com.tornevo.core.fragment.AllCourseFragment;
import com.tornevo.core.fragment.CategoryCourseFragment;
import com.tornevo.core.fragment.ComboFragment;
import com.tornevo.core.fragment.MyCourseFragment;
import com.tornevo.core.fragment.TelegramFragment;
import com.tornevo.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The course home's tab pages, one a title: combos, my courses, telegram, trending (the category
 * courses) or, for all courses and any category, the course list with the home's arguments.
 */
public final class TabPagerAdapter extends FragmentStateAdapter {
    /**
     * Both fields are read when pages are created, so they must be filled before the pager first
     * asks for pages.
     */
    public List<String> tabTitles = new ArrayList<>();
    public Bundle fragmentArguments;

    public TabPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        // Checks run in order against the current locale's strings: a title equal to the combo
        // text gives ComboFragment, while an unmatched title such as a category name gives
        // AllCourseFragment with fragmentArguments, which may be null.
        String title = tabTitles.get(position);
        if (title.equals(AppUtils.getString(R.string.tab_combo))) return new ComboFragment();
        if (title.equals(AppUtils.getString(R.string.tab_my_courses))) return new MyCourseFragment();
        if (title.equals(AppUtils.getString(R.string.tab_telegram))) return new TelegramFragment();
        if (title.equals(AppUtils.getString(R.string.tab_category))) return new CategoryCourseFragment();
        AllCourseFragment allCourseFragment = new AllCourseFragment();
        allCourseFragment.setArguments(fragmentArguments);
        return allCourseFragment;
    }

    @Override
    public int getItemCount() {
        return tabTitles.size();
    }
}
