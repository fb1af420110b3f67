/*
 * Copies the launching intent's "title" extra onto a new BlogWithCategoriesFragment before handing
 * it to the base host. A missing extra leaves the title null.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.BlogWithCategoriesFragment;

/** The blog tile: the blogs by category, a tab a category, under the tile's title. */
public class BlogActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        BlogWithCategoriesFragment fragment = new BlogWithCategoriesFragment();
        fragment.title = getIntent().getStringExtra("title");
        return fragment;
    }
}
