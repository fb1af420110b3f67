/*
 * Feeds a view pager its pages, page count and tab titles from the screen that owns it. For a
 * CombinedStudyFragment, TestSeriesFragment or YoutubeClassFragment owner it calls the owner's
 * getFragment and reads the owner's fragments list. Any other owner, or none, uses this adapter's
 * own fragments list. The owner's type is tested again in each method, in the same order, so all
 * three answers come from the same source.
 */
package com.tornevo.core.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * The app's tab pager of several screens; the owner and kind tell whose tabs. CombinedStudyFragment
 * (kind 0): one tab per section name it listed, each the section's screen. Without an owner (the
 * settings, kind 0): the pages are the fragments the caller puts in {@link #fragments}; their tab
 * labels are custom views the caller sets. TestSeriesFragment (kind 3): one tab per title it listed, each
 * the test-series list it names. YoutubeClassFragment (kind 4): an exam's free classes, one tab per
 * title it listed (content, live, live and upcoming).
 */
public class CombinedStudyPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Raw list of Fragment objects, read only without a recognised owner; the caller fills it
     * before the pager first asks for its count.
     */
    public ArrayList fragments = new ArrayList();
    private final Object owner;
    private final int kind;

    public CombinedStudyPagerAdapter(FragmentManager fragmentManager, int kind) {
        this(null, fragmentManager, kind);
    }

    public CombinedStudyPagerAdapter(Object owner, FragmentManager fragmentManager, int kind) {
        // With this behaviour every page kept in memory stays resumed, and setUserVisibleHint
        // tells each one whether it is the page shown.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.owner = owner;
        this.kind = kind;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (owner instanceof CombinedStudyFragment) {
            return ((CombinedStudyFragment) owner).getFragment(position);
        }
        if (owner instanceof TestSeriesFragment) {
            return ((TestSeriesFragment) owner).getFragment(position);
        }
        if (owner instanceof YoutubeClassFragment) {
            return ((YoutubeClassFragment) owner).getFragment(position);
        }
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        // The owner's fragments list holds the tab titles, so its size is the page count;
        // getPageTitle reads the same list.
        if (owner instanceof CombinedStudyFragment) {
            return ((CombinedStudyFragment) owner).fragments.size();
        }
        if (owner instanceof TestSeriesFragment) {
            return ((TestSeriesFragment) owner).fragments.size();
        }
        if (owner instanceof YoutubeClassFragment) {
            return ((YoutubeClassFragment) owner).fragments.size();
        }
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (owner instanceof CombinedStudyFragment) {
            return ((CombinedStudyFragment) owner).fragments.get(position);
        }
        if (owner instanceof TestSeriesFragment) {
            return ((TestSeriesFragment) owner).fragments.get(position);
        }
        if (owner instanceof YoutubeClassFragment) {
            return ((YoutubeClassFragment) owner).fragments.get(position);
        }
        // Null leaves the tab's text empty for pages without a recognised owner.
        return null;
    }
}
