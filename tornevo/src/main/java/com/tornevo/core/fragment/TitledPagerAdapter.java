/*
 * Callers fill the final titles list before the pager reads it. The count and tab labels come
 * straight from that list, and each page is made new when the pager asks for it, chosen by its
 * title.
 */
package com.tornevo.core.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;

/**
 * The books screen's tabs, one a title: the e-books title pages the e-books, the others the store.
 */
public class TitledPagerAdapter extends FragmentStatePagerAdapter {
    public final List<String> titles = new ArrayList<>();

    public TitledPagerAdapter(@NonNull FragmentManager fragmentManager) {
        // Only the visible page is moved to the resumed state, and the pages beside it stay
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // An exact, case-sensitive match. For example, with titles [the e-books name, "X"],
        // position 0 gives an EBookFragment and position 1 a StoreFragment.
        return titles.get(position).equals(AppConfig.getEbooksInStudyMaterialName()) ? new EBookFragment() : new StoreFragment();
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
