/*
 * Shows a paged list of job notifications for one category, switching between the list and an
 * empty-state message. onViewCreated restores category and title, builds the adapter and layout
 * manager, attaches a scroll listener and requests the first page from offset 0. Later pages go
 * through addData, which appends a null loading row and requests more items. setJobNotifications
 * then removes that row and appends the results. The public isLoading flag links those two calls.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ListBinding2;
import app.config.AppConfig;
import com.tornevo.core.adapter.JobNotificationAdapter;
import com.tornevo.core.model.JobNotificationModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.JobNotificationViewModel;
import listeners.JobNotificationsView;

import java.util.List;

public class JobNotificationFragment extends CustomFragment implements JobNotificationsView {

    private ListBinding2 binding;
    private int category;
    private String title;
    private JobNotificationViewModel viewModel;
    private JobNotificationAdapter adapter;
    public boolean isLoading = false;
    private final AppConfig configHelper = AppConfig.instance;
    private final boolean useGridLayoutManager;

    public JobNotificationFragment() {
        // The grid, two columns wide, is chosen only when the configuration has been updated and
        // USE_GRID_LAYOUT_MANAGER is exactly "1". Any other value, including empty, gives a
        // single-column list. The choice is fixed once the fragment is constructed.
        this.useGridLayoutManager = AppConfig.isConfigurationUpdated() && !AppUtils.isNullOrEmpty(AppConfig.loadConfiguration().getBasic().getUSE_GRID_LAYOUT_MANAGER()) && "1".equals(AppConfig.loadConfiguration().getBasic().getUSE_GRID_LAYOUT_MANAGER());
    }

    /**
     * category and title are also stored as arguments, so they are restored if the system
     * recreates the fragment.
     */
    public static JobNotificationFragment newInstance(int category, String title) {
            JobNotificationFragment fragment = new JobNotificationFragment();
            Bundle args = new Bundle();
            args.putInt("category", category);
            args.putString("title", title);
            fragment.setArguments(args);
            fragment.category = category;
            fragment.title = title;
            return fragment;
        }

    public void handleLayouts(boolean isEmpty) {
        binding.itemList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        binding.listState.emptyLayout.setVisibility(!isEmpty ? View.GONE : View.VISIBLE);
        binding.listState.emptyMessage.setText(title + " is empty");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListBinding2.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Argument values win over the fields set in newInstance. A field is kept only when
            // its key is absent.
            category = getArguments().getInt("category", category);
            title = getArguments().getString("title", title);
        }
        viewModel = new ViewModelProvider(this).get(JobNotificationViewModel.class);
        adapter = new JobNotificationAdapter(category, getActivity());
        if (useGridLayoutManager) binding.itemList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        else binding.itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.itemList.setAdapter(adapter);
        initScrollingListener();
        viewModel.getJobNotification(category, 0, this);
    }

    public void addData() {
        // A null entry stands for the loading row at the end of the list
        adapter.items.add(null);
        adapter.notifyItemInserted(adapter.items.size() - 1);
        // isLoading is set before the request so that setJobNotifications knows the last item is
        // the placeholder and must remove it.
        isLoading = true;
        // The offset excludes the placeholder. With 20 loaded items the list holds 21 entries, so
        // the request starts at 20.
        viewModel.getJobNotification(category, adapter.items.size() - 1, this);
    }


    public void initScrollingListener() {
        binding.itemList.addOnScrollListener(new androidx.recyclerview.widget.PagingScrollListener(this, 16));
    }

    @Override
    public void setJobNotifications(List<JobNotificationModel> jobNotifications) {
        // The empty state appears only when the response is empty and the adapter holds nothing.
        // An empty later page keeps the existing list visible, since the placeholder alone makes
        // the size non-zero.
        boolean shouldShow = AppUtils.isListEmpty(jobNotifications) && adapter.items.size() == 0;
        handleLayouts(shouldShow);
        if (isLoading) {
            adapter.items.remove(adapter.items.size() - 1);
            // After removal the new size equals the removed row's former index. For example,
            // removing from 21 entries leaves 20, and position 20 is notified.
            adapter.notifyItemRemoved(adapter.items.size());
            isLoading = false;
        }
        if (!AppUtils.isListEmpty(jobNotifications)) {
            adapter.items.addAll(jobNotifications);
            // The whole list is redrawn rather than only the appended range.
            adapter.notifyDataSetChanged();
        }
    }
}
