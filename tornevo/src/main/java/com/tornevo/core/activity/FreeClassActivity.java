/*
 * Hosts FreeCourseBottomFragment, built with the intent's title, over the whole content; the
 * intent's extras also become its arguments.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.FreeCourseBottomFragment;

/** The free courses tile: the free courses grouped by exam category (FreeCourseBottomFragment), the intent's title as its empty text. */
public class FreeClassActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new FreeCourseBottomFragment(getIntent().getStringExtra("title"));
    }
}
