/*
 * Keeps two parallel lists that addFragment fills together, so position n gives both the nth
 * fragment and its title. The page count follows fragmentList.
 */
package com.tornevo.core.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** A tab pager of fragments, each added with its tab title. */
public class FragmentTabAdapter extends FragmentPagerAdapter {
    /**
     * Adding to this public list directly, without addFragment, leaves titles one entry short, and
     * getPageTitle then throws at that position.
     */
    public final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager manager) {
        // Only the page on screen is resumed; the other pages are held at the started state.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
