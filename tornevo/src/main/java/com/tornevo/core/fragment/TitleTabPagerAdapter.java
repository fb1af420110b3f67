/*
 * Pages a tab strip by a list of titles. Each page is a new TitlePageFragment built from the title
 * at its position, and the same title labels the tab.
 */
package com.tornevo.core.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * SeparatePurchasesFragment's tabs, one a title. The first commit names this adapter
 * TabPagerAdapter, the name the home pager's ViewPager2 adapter holds in the same package; its
 * pages (the course and video referrals) are held nowhere, so each shows its title.
 */
public class TitleTabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Left null by the constructor, so it must be assigned before the pager first asks for
     * getCount. The count and every page follow the list's size and order.
     */
    public List<String> titles;

    public TitleTabPagerAdapter(@NonNull FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return TitlePageFragment.newInstance(titles.get(position));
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
