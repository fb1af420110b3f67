/*
 * Builds a fixed list of three tool entries and shows it in a vertical RecyclerView through a
 * ToolsAdapter. The list holds, for each entry, a drawable, a label read from string resources and
 * a false flag. addFragment is a separate helper that swaps a given fragment into the host
 * activity's main frame.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.adapter.ToolsAdapter;
import com.tornevo.core.model.ToolsItem;

import java.util.ArrayList;
import java.util.List;

import listeners.BaseView;

public class ToolsFragment extends CustomFragment implements BaseView {

    public static final String TAG = "ToolsFragment";

    RecyclerView toolsRecycler;
    ToolsAdapter mAdapter;
    List<ToolsItem> list;


    /**
     * Uses the activity's fragment manager, not getChildFragmentManager, so the fragment replaces
     * whatever sits in main_frame of the host activity. commitAllowingStateLoss lets the commit
     * run after state is saved, but the change may then be lost on restore.
     */
    public void addFragment(Fragment fragment) {
        FragmentManager childFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(R.id.main_frame, fragment, null);
        transaction.commitAllowingStateLoss();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tools, container, false);
        initiUI(view);
        // The list is rebuilt on every view creation, so entries do not pile up when the view is
        // recreated.
        list = new ArrayList();
        list.add(new ToolsItem(R.drawable.ic_tools_baseline_reorder_24, getString(R.string.date_news), false));
        list.add(new ToolsItem(R.drawable.ic_tools_baseline_psychology_alt_24, getString(R.string.notepad), false));
        list.add(new ToolsItem(R.drawable.ic_baseline_key_24, getString(R.string.app_pass), false));

        // The adapter's context and list fields are set before setAdapter, so it has its data when
        // the RecyclerView first binds.
        ToolsAdapter toolsAdapter = new ToolsAdapter();
        toolsAdapter.context = getContext();
        toolsAdapter.list = list;
        mAdapter = toolsAdapter;
        toolsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        toolsRecycler.setItemAnimator(new DefaultItemAnimator());
        toolsRecycler.setAdapter(mAdapter);
        return view;
    }

    private void initiUI(View view) {
        toolsRecycler = view.findViewById(R.id.tools_recycler);
    }
}
