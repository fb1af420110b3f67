/*
 * Pager page listing every live class. FragmentLiveClassesList pushes data in through
 * setRecyclerViewAllClasses and attaches the pull-to-refresh handler through setSwipeRefresh; both
 * do nothing until onCreateView has set the view fields.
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

public class FragmentLiveClassAllClasses extends CustomFragment {

    private SwipeRefreshLayout swipeRefreshLayout;

    private View fragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.fragment_layout_live_class_all_classes, container, false);
        swipeRefreshLayout = fragmentView.findViewById(R.id.swipeRefreshLayoutAllClasses);

        return fragmentView;
    }

    /**
     * Each call builds a new layout manager and adapter, so a refresh replaces the list instead of
     * merging into it, then stops the refresh spinner. If the view has not been inflated yet, the
     * data is dropped.
     */
    public void setRecyclerViewAllClasses(ArrayList<ModelLiveClassesData> allLiveClassList, FragmentLiveClassesList fragmentLiveClassesList) {
        if(fragmentView!=null){
            RecyclerView allLiveClassesView = fragmentView.findViewById(R.id.recyclerViewAllClasses);
            allLiveClassesView.setLayoutManager(new LinearLayoutManager(getActivity()));
            allLiveClassesView.setItemAnimator(new DefaultItemAnimator());
            LiveClassesAdapter liveClassesAdapter = new LiveClassesAdapter(allLiveClassList, getActivity(), fragmentLiveClassesList);
            allLiveClassesView.setAdapter(liveClassesAdapter);
            liveClassesAdapter.notifyDataSetChanged();

            if(swipeRefreshLayout!=null){
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    public void setSwipeRefresh(FragmentLiveClassesList fragmentLiveClassesList) {
        if(swipeRefreshLayout!=null){
            // Passes 0 to tell this page's refresh apart from the UPSC page, which passes 2, and
            // the banking page, which passes 1.
            swipeRefreshLayout.setOnRefreshListener(new LiveClassRefreshListener(fragmentLiveClassesList, 0));
        }
    }
}
