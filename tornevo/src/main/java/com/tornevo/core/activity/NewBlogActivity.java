/*
 * Gives FragmentHostActivity a NewBlogFragment whose public title field is set from the intent
 * before the fragment is returned.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.NewBlogFragment;

/** The blogs tile: the blog list under the tile's title. */
public class NewBlogActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        NewBlogFragment fragment = new NewBlogFragment();
        // Null when the intent has no "title" extra.
        fragment.title = getIntent().getStringExtra("title");
        return fragment;
    }
}
