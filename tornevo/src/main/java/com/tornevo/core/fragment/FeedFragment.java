/*
 * Shows a paged, pull-to-refresh feed for a course, or a general feed when no course ID is given,
 * along with like state for each post. onViewCreated reads the course arguments, builds the
 * adapter and sends the first request, using the preference-change variant when a stored flag is
 * set. The view model replies through setView or setLayoutForNoResult. For paging, addData appends
 * a null entry to adapter.items, and setView removes the last entry before appending the next
 * page. Like data comes from FirebaseViewModel LiveData observed for the view's lifetime and is
 * copied into the adapter's maps, while click maps each item type to the screen it opens.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import app.binding.FeedItemBinding;
import app.binding.ListItemBinding;
import app.binding.ListRefreshBinding;
import app.config.FeedPollView;
import com.tornevo.core.R;
import com.tornevo.core.activity.FolderNewCourseDetailActivity;
import com.tornevo.core.activity.FullImageViewActivity;
import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.activity.SliderTestSeriesActivity;
import com.tornevo.core.activity.StoreActivity;
import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.core.activity.StudyMaterialActivity;
import com.tornevo.core.activity.WebViewActivity;
import com.tornevo.core.adapter.FeedAdapter;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.FeedDataModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.FeedViewModel;
import com.tornevo.core.viewmodel.FirebaseViewModel;
import com.tornevo.core.viewmodel.VideoRecordViewModel;
import listeners.FeedView;

import java.util.List;
import java.util.Map;

public class FeedFragment extends CustomFragment implements FeedView {
    public static final String TAG = "FeedFragment";
    
    private ListRefreshBinding binding;
    private String courseID;
    private FeedAdapter adapter;
    private FeedViewModel viewModel;
    private boolean isLoading = false;
    private boolean isFolderCourse = false;
    /**
     * Set to this in onViewCreated and passed to the adapter, so initAdapter must run after that
     * assignment.
     */
    private FeedFragment feedFragment;
    private FirebaseViewModel firebaseViewModel;
    private VideoRecordViewModel videoRecordViewModel;
    private Activity activity;
    /**
     * Copy of the prefernce_updated preference read in onViewCreated; using it writes false to the
     * stored preference but leaves this field unchanged.
     */
    private boolean isPrefernceUpdated = false;
    
    
    /**
     * Marks loading and appends a null entry before requesting; the offset sent is that entry's
     * index, which equals the count of items held before it, so 10 posts give offset 10. A missing
     * course ID sends "-1" with true for the flag that follows it.
     */
    private void addData() {
        this.adapter.items.add(null);
        this.adapter.notifyItemInserted(this.adapter.items.size() - 1);
        this.isLoading = true;
        this.viewModel.getFeed(AppUtils.isNullOrEmpty(courseID) ? "-1" : courseID, this, AppUtils.isNullOrEmpty(courseID), this.adapter.items.size() - 1, isFolderCourse);
    }
    
    
    private void initAdapter() {
        this.adapter = new FeedAdapter(feedFragment, this);
        binding.itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.itemList.setAdapter(adapter);
    }
    
    
    private void refreshFeed() {
        // Clearing the items first means setView finds an empty list, skips its trailing-entry
        // removal and refills from offset 0.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        
        // Uses the preference-change request while the flag read at view creation is set, and
        // writes false back to the stored preference.
        if (this.isPrefernceUpdated) {
            sharedPreferences.edit().putBoolean("prefernce_updated", false).apply();
            this.viewModel.getFeedOnPrefernceChanges(AppUtils.isNullOrEmpty(courseID) ? "-1" : courseID, this, AppUtils.isNullOrEmpty(courseID), 0, isFolderCourse);
            
        } else {
            this.viewModel.getFeed(AppUtils.isNullOrEmpty(courseID) ? "-1" : courseID, this, AppUtils.isNullOrEmpty(courseID), 0, isFolderCourse);
        }
    }
    
    
    private void setUserLikedPosts(Map likedPosts) {
        // Null maps are ignored; otherwise the adapter's liked-post map is replaced whole and
        // every row is redrawn.
        if (likedPosts != null) {
            adapter.userLikes.clear();
            adapter.userLikes.putAll(likedPosts);
            adapter.notifyDataSetChanged();
        }
    }
    
    
    private void setFeedLikeCounts(Map likeCounts) {
        if (likeCounts != null) {
            adapter.likeCounts.clear();
            adapter.likeCounts.putAll(likeCounts);
            adapter.notifyDataSetChanged();
        }
    }
    
    
    private void noData() {
        // Shows the content panel in place of the list without changing its text, unlike
        // setLayoutForNoResult.
        binding.itemList.setVisibility(View.GONE);
        binding.contentPanel.setVisibility(View.VISIBLE);
    }
    
    
    /**
     * These static accessors let code outside the class read the binding and the loading flag, and
     * trigger addData for another page.
     */
    public static ListRefreshBinding getBinding(FeedFragment fragment) {
        return fragment.binding;
    }
    
    
    public static boolean isFeedLoading(FeedFragment fragment) {
        return fragment.isLoading;
    }
    
    
    public static void loadMore(FeedFragment fragment) {
        fragment.addData();
    }
    
    
    public void bindPoll(FeedDataModel feedDataModel, FeedItemBinding feedItemBinding) {
        // The inflated poll view is cached in the container's tag
        ListItemBinding pollInflate = (ListItemBinding) feedItemBinding.pollContainer.pollLayout.getTag();
        
        // The first bind inflates item_feed_poll into the poll container and keeps its binding in
        // the tag, so a reused row does not get a second poll view; a new FeedPollView is still
        // built on every bind.
        if (pollInflate == null) {
            final LayoutInflater inflater = LayoutInflater.from(feedItemBinding.rootLayout.getContext());
            LinearLayout pollLayout = feedItemBinding.pollContainer.pollLayout;
            View inflate = inflater.inflate(R.layout.item_feed_poll, pollLayout, false);
            pollLayout.addView(inflate);
            pollInflate = ListItemBinding.bind(inflate);
            pollLayout.setTag(pollInflate);
        }
        new FeedPollView(activity, pollInflate, this.viewModel, feedItemBinding)
                .loadPoll(feedDataModel);
    }
    
    
    @Override
    public void click(FeedDataModel recentModel) {
        Intent intent = null;
        
        // The item type string is parsed in each branch, so a non-numeric value makes parseInt
        // throw NumberFormatException. Types with no branch leave intent null, and nothing opens.
        if (Integer.parseInt(recentModel.getItemType()) == 1) {
            intent = new Intent(activity, SliderCourseActivity.class);
            
        } else if (Integer.parseInt(recentModel.getItemType()) == 3) {
            intent = new Intent(activity, SliderTestSeriesActivity.class);
            
        } else if (Integer.parseInt(recentModel.getItemType()) == 2) {
            intent = new Intent(activity, StudyMaterialActivity.class);
            
        } else if (Integer.parseInt(recentModel.getItemType()) == 5) {
            // For type 5, WhatsApp URLs open directly when the app is installed (intent stays
            // null, so no extras are added) and otherwise fall back to the web view. Other URLs
            // containing wa.me or whatsapp.com go to openWhatsApp and the rest to the web view. An
            // empty URL only shows a toast.
            if (!AppUtils.isNullOrEmpty(recentModel.getUrl())) {
                if(AppUtils.isWhatsAppUrl(recentModel.getUrl())) {
                    if (context.getPackageManager().getLaunchIntentForPackage(AppUtils.getString(R.string.whatsapp_package)) != null) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(recentModel.getUrl())));
                        
                    } else {
                        intent = new Intent(activity, WebViewActivity.class);
                    }
                } else {
                    final String url = recentModel.getUrl();
                    
                    if (url.contains("wa.me") || url.contains("whatsapp.com")) {
                        AppUtils.openWhatsApp(getContext(), recentModel.getUrl());
                        
                    } else {
                        intent = new Intent(activity, WebViewActivity.class);
                    }
                }
            } else {
                Toast.makeText(getContext(), "Url is empty", Toast.LENGTH_SHORT).show();
            }
        } else if (Integer.parseInt(recentModel.getItemType()) == 6) {
            // Type 6 stores the selected video in the view model before the streaming screen opens
            // with its download buttons hidden.
            videoRecordViewModel.setSelectedRecordVideo(
                    new AllRecordModel(recentModel.getId(), recentModel.getTitle(), recentModel.getVideoUrl()));
            
            intent = new Intent(activity, StreamingActivity.class);
            intent.putExtra("hide_download_buttons", true);
        
        } else if (Integer.parseInt(recentModel.getItemType()) == 7) {
            intent = new Intent(activity, StoreActivity.class);
        
        } else if (Integer.parseInt(recentModel.getItemType()) == 10) {
            intent = new Intent(activity, FolderNewCourseDetailActivity.class);
            
        } else if (Integer.parseInt(recentModel.getItemType()) == 0) {
            // Type 0 opens the full image only when an image URL is present.
            if (!AppUtils.isNullOrEmpty(recentModel.getImageUrl())) {
                intent = new Intent(activity, FullImageViewActivity.class);
                intent.putExtra("image", recentModel.getImageUrl());
            }
        }
        // Every screen opened here gets the same extras: type, item ID, URL and is_notification
        // set to false.
        if (intent != null) {
            intent.putExtra("type", recentModel.getItemType());
            intent.putExtra("id", recentModel.getItemId());
            intent.putExtra("url", recentModel.getUrl());
            intent.putExtra("is_notification", false);
            activity.startActivity(intent);
        }
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        // noti holds the ID of the view being looked up, so the exception names the first one
        // missing; if titleText is found but contentPanel is not, the message reports
        // contentPanel.
        int noti = R.id.titleText;
        
        TextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
        if (titleText != null) {
            noti = R.id.contentPanel;
            LinearLayout contentPanel = ViewBindings.findChildViewById(view, R.id.contentPanel);
            
            if (contentPanel != null) {
                noti = R.id.itemList;
                RecyclerView itemList = ViewBindings.findChildViewById(view, R.id.itemList);
                
                if (itemList != null) {
                    noti = R.id.refreshLayout;
                    SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, R.id.refreshLayout);
                    
                    if (refreshLayout != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        binding = new ListRefreshBinding(root, titleText, contentPanel, itemList, refreshLayout);
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(noti)));
    }
    
    
    public void onLikeClicked(String postId, boolean isLiked) {
        this.firebaseViewModel.togglePostLike(postId, isLiked);
    }
    
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view models are created before the first request and before the listeners that call
        // them are attached.
        viewModel = new ViewModelProvider(this).get(FeedViewModel.class);
        viewModel.init();
        firebaseViewModel = new ViewModelProvider(this).get(FirebaseViewModel.class);
        videoRecordViewModel = new ViewModelProvider(this).get(VideoRecordViewModel.class);
        feedFragment = this;
        activity = getActivity();
        
        // A missing argument bundle is caught and logged, leaving courseID null and isFolderCourse
        // false, which requests the general feed with "-1".
        try {
            courseID = getArguments().getString("courseid");
            isFolderCourse = getArguments().getBoolean("isFolderCourse");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Read before the first request because it decides which request is sent below.
        isPrefernceUpdated = sharedPreferences.getBoolean("prefernce_updated", false);
        initAdapter();
        
        if (this.isPrefernceUpdated) {
            sharedPreferences.edit().putBoolean("prefernce_updated", false).apply();
            this.viewModel.getFeedOnPrefernceChanges(AppUtils.isNullOrEmpty(this.courseID) ? "-1" : this.courseID, this, AppUtils.isNullOrEmpty(courseID), 0, isFolderCourse);
            
        } else {
            this.viewModel.getFeed(AppUtils.isNullOrEmpty(this.courseID) ? "-1" : this.courseID, this, AppUtils.isNullOrEmpty(courseID), 0, isFolderCourse);
        }
        
        binding.refreshLayout.setOnRefreshListener(this::refreshFeed);
        
        final androidx.recyclerview.widget.PagingScrollListener scrollListener = new androidx.recyclerview.widget.PagingScrollListener(this, 10);
        binding.itemList.addOnScrollListener(scrollListener);
        
        // Starts loading the like data; the observers below apply each result to the adapter and
        // stop with the view's lifecycle.
        this.firebaseViewModel.loadUserLikedPosts();
        this.firebaseViewModel.loadFeedLikeCounts();
        
        this.firebaseViewModel.getUserLikedPosts().observe(getViewLifecycleOwner(), likedPosts -> setUserLikedPosts(likedPosts));
        this.firebaseViewModel.getFeedLikeCounts().observe(getViewLifecycleOwner(), likeCounts -> setFeedLikeCounts(likeCounts));
    }
    
    
    @Override
    public void setLayoutForNoResult(String result) {
        binding.contentPanel.setVisibility(View.VISIBLE);
        binding.itemList.setVisibility(View.GONE);
        binding.titleText.setText(result);
    }
    
    
    @Override
    public void setView(List<FeedDataModel> result) {
        // The pull-to-refresh spinner stops first, whatever the result.
        binding.refreshLayout.setRefreshing(false);
        
        // The empty panel appears only when the reply is empty and no items are held.
        if (AppUtils.isListEmpty(result) && adapter.items.size() == 0) {
            noData();
            
        } else {
            binding.itemList.setVisibility(View.VISIBLE);
            binding.contentPanel.setVisibility(View.GONE);
            
            // When items are already held, the last entry (the null added by addData) is removed
            // and loading is cleared before appending. After the first request or a refresh the
            // list is empty, so nothing is removed.
            if (adapter.items.size() != 0) {
                adapter.items.remove(adapter.items.size() - 1);
                adapter.notifyItemRemoved(adapter.items.size());
                isLoading = false;
            }
            adapter.items.addAll(result);
            adapter.notifyDataSetChanged();
        }
    }
}
