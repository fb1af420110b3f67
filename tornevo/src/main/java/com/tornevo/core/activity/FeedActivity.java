/*
 * Hosts FeedFragment; intent extras such as "courseid" reach it as arguments through
 * FragmentHostActivity.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.FeedFragment;

/** The home's Feed tile: the posts of the feed (a course's, given its "courseid"; else the general one). */
public class FeedActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new FeedFragment();
    }
}
