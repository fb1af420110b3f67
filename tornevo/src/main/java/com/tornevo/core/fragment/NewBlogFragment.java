/*
 * Shows a list of blogs with pull to refresh and opens the chosen blog's content URL. onCreateView
 * binds the four required child views into a RefreshHeaderBinding. onViewCreated asks
 * CurrentAffairsViewModel for blogs with this fragment as the BlogsView callback, and setNewBlogs
 * then draws either the list or an empty message. A click opens the URL in an outside app or in
 * WebViewActivity, depending on a configuration flag.
 */
package com.tornevo.core.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import app.binding.RefreshHeaderBinding;
import app.config.AppConfig;
import com.tornevo.core.R;
import com.tornevo.core.activity.WebViewActivity;
import com.tornevo.core.adapter.BlogAdapter;
import com.tornevo.core.adapter.BlogClickListener;
import com.tornevo.core.model.NewBlogsDataModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.CurrentAffairsViewModel;
import emptystate.EmptyStateBinding;
import listeners.BlogsView;

import java.util.List;

public final class NewBlogFragment extends CustomFragment implements BlogsView, BlogClickListener {
    private BlogAdapter adapter;
    private RefreshHeaderBinding binding;
    private CurrentAffairsViewModel currentAffairsViewModel;
    /**
     * Public and read in onViewCreated, so it must be set before the view is created to take
     * effect; when it is empty the title text falls back to "Blogs".
     */
    public String title;
    public static final NewBlogFragmentCompanion Companion = new NewBlogFragmentCompanion();
    
    /**
     * Makes the same view model call as the first load; setNewBlogs then stops the refresh
     * spinner.
     */
    private static void refreshBlogs(NewBlogFragment fragment) {
        fragment.currentAffairsViewModel.getNewBlogs(fragment);
    }
    
    public NewBlogFragment() {
        super();
    }
    
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the layout root must be a LinearLayout for the cast further
        // down.
        View view = inflater.inflate(R.layout.fragment_new_blog, null, false);
        // Each required child is looked up in turn; the id of the first missing one is reported
        int id = R.id.blogs_recycler;
        RecyclerView blogsRecycler = ViewBindings.findChildViewById(view, R.id.blogs_recycler);
        if (blogsRecycler != null) {
            id = R.id.buttonPanelFrameLayout;
            TextView titleText = ViewBindings.findChildViewById(view, R.id.buttonPanelFrameLayout);
            if (titleText != null) {
                id = R.id.includeList;
                View emptyView = ViewBindings.findChildViewById(view, R.id.includeList);
                if (emptyView != null) {
                    EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(emptyView);
                    id = R.id.new_blog_swipe_refresh;
                    SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, R.id.new_blog_swipe_refresh);
                    if (swipeRefresh != null) {
                        LinearLayout root = (LinearLayout) view;
                        binding = new RefreshHeaderBinding(root, blogsRecycler, titleText, emptyStateBinding, swipeRefresh);
                        return root;
                    }
                }
            }
        }
        // Reached only after a failed lookup; id then holds the id of the view that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        currentAffairsViewModel = new ViewModelProvider(this).get(CurrentAffairsViewModel.class);
        currentAffairsViewModel.getNewBlogs(this);
        if (!AppUtils.isEmpty(title)) {
            binding.titleView.setText(title);
        } else {
            binding.titleView.setText("Blogs");
        }
        // The text is set on both branches, but the title view is then hidden.
        binding.titleView.setVisibility(View.GONE);
        binding.refreshLayout.setOnRefreshListener(() -> refreshBlogs(this));
    }
    
    @Override
    public void setNewBlogs(List<NewBlogsDataModel> blogsModelList) {
        binding.refreshLayout.setRefreshing(false);
        // AppUtils.isEmptyList chooses between the list and the empty layout, which shows the text
        // "No Blogs".
        if (!AppUtils.isEmptyList(blogsModelList)) {
            binding.headerBar.emptyLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            // A new adapter and a new layout manager are made for each result; the list is handed
            // to the adapter's differ with no commit callback.
            adapter = new BlogAdapter(this);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recyclerView.setAdapter(adapter);
            adapter.differ.submitList(blogsModelList, null);
            return;
        }
        binding.recyclerView.setVisibility(View.GONE);
        binding.headerBar.emptyLayout.setVisibility(View.VISIBLE);
        binding.headerBar.emptyText.setText("No Blogs");
    }
    
    @Override
    public void onClick(NewBlogsDataModel item) {
        // The outside viewer is used only when the configuration has been updated and its
        // OPEN_BLOGS_LINK_EXTERNAL value is exactly "1"; every other case falls through to the
        // in-app WebViewActivity.
        if (AppConfig.isConfigurationUpdated()
                && !AppUtils.isEmpty(AppConfig.loadConfiguration().getBasic().getOPEN_BLOGS_LINK_EXTERNAL())
                && "1".equals(AppConfig.loadConfiguration().getBasic().getOPEN_BLOGS_LINK_EXTERNAL())) {
            // ACTION_VIEW lets the system pick an app for the URL, so the blog opens outside this
            // app.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(item.getContentUrl())));
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", item.getContentUrl());
        intent.putExtra("goBack", true);
        startActivity(intent);
    }
}
