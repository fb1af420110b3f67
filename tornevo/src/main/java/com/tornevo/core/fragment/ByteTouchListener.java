/*
 * Watches raw touches on the pager instead of page changes, so it acts once each time a finger
 * lifts.
 */
package com.tornevo.core.fragment;

import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Touches on the bytes pager: when a swipe ends the screen shows its "latest" button off the first
 * byte, and on the last byte it asks for the next page (from the count loaded so far).
 */
public class ByteTouchListener implements View.OnTouchListener {
    private final CurrentAffairsByteFragment fragment;

    public ByteTouchListener(CurrentAffairsByteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP on a ViewPager that has an adapter counts; other events pass through
        // untouched.
        if (event.getAction() == MotionEvent.ACTION_UP && v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
            ViewPager pager = (ViewPager) v;
            fragment.openLatestDialog();
            int count = pager.getAdapter().getCount();
            if (count > 0 && pager.getCurrentItem() == count - 1) {
                // Both arguments are the current page count; for example, 20 loaded bytes give
                // loadMore(20, 20).
                fragment.loadMore(count, count);
            }
        }
        // Returning false leaves the event unconsumed, so the pager still performs the swipe
        // itself.
        return false;
    }
}
