/*
 * Shows short videos in a ViewPager2 through ShortsAdapter. ShortsViewModel loads the items and
 * hands them back through the ShortsView callback, setShorts. One HttpProxyCacheServer is shared
 * through the Application object and is created the first time any instance needs it.
 * ifPreCachedSetCachedUrl picks the cached proxy URL for a video whenever the cache has it. A
 * page-change callback is registered in onViewCreated and unregistered in onDestroy, so both
 * depend on binding set in onCreateView.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tornevo.core.Appx;
import com.tornevo.core.R;
import com.tornevo.core.adapter.ShortsAdapter;
import com.tornevo.core.model.ShortsDataModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.ShortsViewModel;
import com.tornevo.videocaching.HttpProxyCacheServer;

import java.util.ArrayList;
import java.util.List;

import app.binding.Pager2Binding;
import listeners.ShortsView;
import pagers.ShortsPageListener;
import emptystate.EmptyStateBinding;

public final class ShortsFragment extends CustomFragment implements ShortsView {
    private Pager2Binding binding;
    private HttpProxyCacheServer proxyServer;
    public ShortsAdapter shortsAdapter;
    public ShortsViewModel shortsViewModel;
    private ViewPager2.OnPageChangeCallback viewPagerCallback;

    /**
     * Returns the proxy URL only when the proxy reports this video's URL as cached. Otherwise it
     * returns the raw video URL unchanged.
     */
    public final String ifPreCachedSetCachedUrl(ShortsDataModel shortsDataModel) {
        if (this.proxyServer.isCached(shortsDataModel.getVideoUrl())) {
            return this.proxyServer.getProxyUrl(shortsDataModel.getVideoUrl());
        }
        return shortsDataModel.getVideoUrl();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.pager_fragment_layout, null, false);
        // i tracks which required view is being looked up, so the exception below names the
        // missing one.
        int i = R.id.pageHolder;
        View findView = ViewBindings.findChildViewById(inflate, R.id.pageHolder);
        if (findView != null) {
            // The pageHolder view is an included empty-state layout. Its message and container are
            // used by setShorts.
            EmptyStateBinding bind = EmptyStateBinding.bind(findView);
            i = R.id.pager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(inflate, R.id.pager2);
            if (viewPager2 != null) {
                LinearLayout root = (LinearLayout) inflate;
                this.binding = new Pager2Binding(root, bind, viewPager2);
                return root;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ViewPager2 viewPager2 = this.binding.pager2;
        // This unregisters the exact callback object that onViewCreated stored in
        // viewPagerCallback.
        viewPager2.unregisterOnPageChangeCallback(this.viewPagerCallback);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.shortsViewModel = new ViewModelProvider(this).get(ShortsViewModel.class);
        Context context = requireContext();
        // The cast needs the app's Application class to be Appx. The proxy is stored there so
        // every fragment shares one instance.
        Appx appx = (Appx) context.getApplicationContext();
        HttpProxyCacheServer proxy = appx.proxy;
        // The proxy is created lazily and written back onto Appx, so later calls reuse it instead
        // of making another.
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(appx);
            appx.proxy = proxy;
        }
        this.proxyServer = proxy;
        this.shortsAdapter = new ShortsAdapter(this);
        ViewPager2 viewPager2 = this.binding.pager2;
        viewPager2.setAdapter(this.shortsAdapter);
        // The listener gets this fragment and the value 2. It is kept in a field so onDestroy can
        // unregister the same object.
        ShortsPageListener shortsPageListener = new ShortsPageListener(this, 2);
        this.viewPagerCallback = shortsPageListener;
        ViewPager2 viewPager22 = this.binding.pager2;
        viewPager22.registerOnPageChangeCallback(this.viewPagerCallback);
        // This starts the first load, with 0 as the first argument and this fragment as the
        // callback that gets the results.
        this.shortsViewModel.getShorts(0, this);
    }

    @Override // listeners.ShortsView
    public void setShorts(List<ShortsDataModel> list) {
        // When the adapter is empty, the first batch replaces its items and shows the pager; an
        // empty batch shows the "No Shorts" state instead. When the adapter already has items, new
        // items are appended; for example, 10 items plus a batch of 5 gives 15. An empty batch
        // then leaves the list as it is.
        if (this.shortsAdapter.items.size() == 0) {
            if (!AppUtils.isEmpty(list)) {
                this.binding.pager2.setVisibility(View.VISIBLE);
                ((RelativeLayout) this.binding.pageHolder.emptyContainer).setVisibility(View.GONE);
                ShortsAdapter shortsAdapter3 = this.shortsAdapter;
                ArrayList items = shortsAdapter3.items;
                items.clear();
                items.addAll(list);
                shortsAdapter3.notifyDataSetChanged();
                return;
            }
            this.binding.pager2.setVisibility(View.GONE);
            ((RelativeLayout) this.binding.pageHolder.emptyContainer).setVisibility(View.VISIBLE);
            this.binding.pageHolder.messageView.setText("No Shorts");
        } else if (!AppUtils.isEmpty(list)) {
            ShortsAdapter shortsAdapter4 = this.shortsAdapter;
            shortsAdapter4.items.addAll(list);
            shortsAdapter4.notifyDataSetChanged();
        }
    }
}
