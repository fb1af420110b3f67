/*
 * Pager page listing the banking live classes that FragmentLiveClassesList filters out for it.
 * setRecyclerViewBank and setSwipeRefresh act only after onCreateView has inflated the layout, and
 * calls made before that are ignored.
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

public class FragmentLiveClassesBank extends CustomFragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerViewBank;
    private View fragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.fragment_layout_live_classes_bank, container, false);

        swipeRefreshLayout = fragmentView.findViewById(R.id.swipeRefreshLayoutBank);
        return fragmentView;
    }

    /**
     * Each call builds a new layout manager and adapter, so the list is replaced whole, then stops
     * any running refresh spinner. It does nothing when the view does not exist yet.
     */
    public void setRecyclerViewBank(ArrayList<ModelLiveClassesData> liveClassListBank, FragmentLiveClassesList fragmentLiveClassesList) {

        if (fragmentView != null) {
            recyclerViewBank = fragmentView.findViewById(R.id.recyclerViewBank);
            recyclerViewBank.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerViewBank.setItemAnimator(new DefaultItemAnimator());
            LiveClassesAdapter liveClassesAdapter = new LiveClassesAdapter(liveClassListBank, getActivity(), fragmentLiveClassesList);
            recyclerViewBank.setAdapter(liveClassesAdapter);
            liveClassesAdapter.notifyDataSetChanged();

            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    public void setSwipeRefresh(FragmentLiveClassesList fragmentLiveClassesList) {
        if (swipeRefreshLayout != null) {
            // Passes 1 as this page's refresh id; the all-classes and UPSC pages pass 0 and 2.
            swipeRefreshLayout.setOnRefreshListener(new LiveClassRefreshListener(fragmentLiveClassesList, 1));
        }
    }
}
