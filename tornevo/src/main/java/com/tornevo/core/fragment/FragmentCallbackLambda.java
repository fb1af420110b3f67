/*
 * Implements two single-method interfaces for BlogWithCategoriesFragment: the swipe-refresh
 * listener and the TabLayoutMediator tab strategy. Each one calls the fragment's matching static
 * method.
 */
package com.tornevo.core.fragment;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** The blog screen's callbacks: a pull to refresh reloads it, and each category tab takes its name. */
public final class FragmentCallbackLambda implements SwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {
    private final BlogWithCategoriesFragment fragment;

    public FragmentCallbackLambda(BlogWithCategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        BlogWithCategoriesFragment.onSwipeRefresh(fragment);
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // TabLayoutMediator calls this once per tab when it attaches, with position indexing the
        // pager's pages.
        BlogWithCategoriesFragment.onConfigureTab(fragment, tab, position);
    }
}
