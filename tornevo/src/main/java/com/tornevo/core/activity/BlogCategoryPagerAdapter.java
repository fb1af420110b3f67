/*
 * Feeds a ViewPager2 one BlogListFragment per category. Each page learns its category only through
 * the "categoryId" argument, which FragmentStateAdapter keeps when it recreates pages.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tornevo.core.fragment.BlogListFragment;
import com.tornevo.core.model.BlogCategoryModel;

import java.util.List;

/** The blog screen's pages: one blog list a category, given the category's id. */
public class BlogCategoryPagerAdapter extends FragmentStateAdapter {
    private final List<BlogCategoryModel> categories;

    public BlogCategoryPagerAdapter(@NonNull Fragment fragment, List<BlogCategoryModel> categories) {
        super(fragment);
        // Kept by reference. If the list changes later, notifyDataSetChanged must be called so the
        // page count stays in step.
        this.categories = categories;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        BlogListFragment fragment = new BlogListFragment();
        Bundle args = new Bundle();
        // Position runs from 0 to getItemCount() - 1. For example, position 2 takes the third
        // category's id.
        args.putString("categoryId", categories.get(position).getId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
