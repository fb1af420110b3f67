/*
 * Pager page listing the UPSC live classes that FragmentLiveClassesList filters out for it. Data
 * and the refresh handler arrive through setRecyclerViewUpsc and setSwipeRefresh, and both are
 * ignored until onCreateView has inflated the layout.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;
import com.tornevo.core.adapter.LiveClassesAdapter;
import com.tornevo.core.model.ModelLiveClassesData;

import java.util.ArrayList;

public class FragmentLiveClassesUpsc extends CustomFragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerViewUpsc;
    private View fragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.fragment_layout_live_classes_upsc, container, false);

        swipeRefreshLayout = fragmentView.findViewById(R.id.swipeRefreshLayoutUpsc);

        return fragmentView;
    }

    /**
     * Each call swaps in a new layout manager and adapter, replacing the whole list, then stops
     * the refresh spinner. It is skipped when the view has not been created yet.
     */
    public void setRecyclerViewUpsc(ArrayList<ModelLiveClassesData> listUpsc, FragmentLiveClassesList fragmentLiveClassesList) {

        if (fragmentView != null) {
            recyclerViewUpsc = fragmentView.findViewById(R.id.recyclerViewUpsc);
            recyclerViewUpsc.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerViewUpsc.setItemAnimator(new DefaultItemAnimator());

            LiveClassesAdapter liveClassesAdapter = new LiveClassesAdapter(listUpsc, getActivity(), fragmentLiveClassesList);
            recyclerViewUpsc.setAdapter(liveClassesAdapter);
            liveClassesAdapter.notifyDataSetChanged();

            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    public void setSwipeRefresh(FragmentLiveClassesList fragmentLiveClassesList) {
        if (swipeRefreshLayout != null) {
            // Passes 2 as this page's refresh id; the all-classes and banking pages pass 0 and 1.
            swipeRefreshLayout.setOnRefreshListener(new LiveClassRefreshListener(fragmentLiveClassesList, 2));
        }
    }
}
