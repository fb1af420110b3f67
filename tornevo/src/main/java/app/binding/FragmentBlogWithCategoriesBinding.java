/*
 * Holds the root of the blog-with-categories screen, its included empty state, and its tabs and
 * pager, all passed in by the caller.
 */
package app.binding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import emptystate.EmptyStateBinding;

/** View binding of layout fragment_blog_with_categories: the refresh root, its empty state, tabs and pager. */
public final class FragmentBlogWithCategoriesBinding {
    /**
     * root and swipeRefreshLayout have the same type and are passed in separately; nothing here
     * checks whether they are the same object.
     */
    public final SwipeRefreshLayout root;
    public final EmptyStateBinding emptyState;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public FragmentBlogWithCategoriesBinding(SwipeRefreshLayout root, EmptyStateBinding emptyState,
            SwipeRefreshLayout swipeRefreshLayout, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.emptyState = emptyState;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
