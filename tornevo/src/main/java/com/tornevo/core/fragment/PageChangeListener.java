/*
 * Listens to a ViewPager's scroll state; for kind 1 it enables pull-to-refresh on
 * GoogleDriveCategoryCourseFragment only while the pager is idle, so a sideways drag or settle is
 * not taken as a pull. Other kinds do nothing.
 */
package com.tornevo.core.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * The page listener of a pager; kind 1 (GoogleDriveCategoryCourseFragment): pull-to-refresh is
 * allowed only while the pages are not being dragged.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final int kind;
    private final Object owner;

    public PageChangeListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (kind == 1) {
            GoogleDriveCategoryCourseFragment.setSwipeRefreshEnabled((GoogleDriveCategoryCourseFragment) owner, state == ViewPager.SCROLL_STATE_IDLE);
        }
    }
}
