/*
 * Supplies a ViewPager with its three page fragments and their titles, all held in public fields
 * the caller sets before attaching.
 */
package com.tornevo.core.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tornevo.core.fragment.FragmentLiveClassAllClasses;
import com.tornevo.core.fragment.FragmentLiveClassesBank;
import com.tornevo.core.fragment.FragmentLiveClassesList;
import com.tornevo.core.fragment.FragmentLiveClassesUpsc;

/** The live classes list's three pages (all, UPSC, banking), under the titles the list sets. */
public class LiveClassesPagerAdapter extends FragmentPagerAdapter {
    public String[] titles;
    public FragmentLiveClassAllClasses allClassesFragment;
    public FragmentLiveClassesUpsc upscFragment;
    public FragmentLiveClassesBank bankFragment;
    public FragmentLiveClassesList listener;

    public LiveClassesPagerAdapter(FragmentManager manager, int behavior) {
        super(manager, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 1 is the UPSC page and 2 the banking page; 0 and any other position fall back
        // to all classes.
        if (position == 1) return upscFragment;
        if (position == 2) return bankFragment;
        return allClassesFragment;
    }

    @Override
    public int getCount() {
        // titles drives the count, so with three titles the pager asks for positions 0 to 2;
        // titles must be non-null before the pager asks.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
