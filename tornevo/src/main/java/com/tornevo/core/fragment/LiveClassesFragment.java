/*
 * Shows live classes in a swipe-to-refresh RecyclerView under a row of section tabs.
 * LiveClassesViewModel loads the data and reports back through the LiveVideosView2 methods. Those
 * methods either show the no-network layout or build a fresh adapter, or show the no-classes
 * layout. setSection rebuilds the tabs, and setTabView restyles them. Static accessors expose the
 * self reference, the view model and the swipe handlers to code outside this class. The view model
 * is created in onViewCreated, so the swipe and view-model paths need that to have run.
 */
package com.tornevo.core.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.config.AppConfig;
import com.tornevo.core.R;
import com.tornevo.core.activity.LivePlayer1Activity;
import com.tornevo.core.adapter.LiveClassAdapter4;
import com.tornevo.core.model.ModelLiveClassesData;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.LiveClassesViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import listeners.LiveVideosView2;

public class LiveClassesFragment extends CustomFragment implements LiveVideosView2 {

    private static final String TAG = "LiveClassesFragment";
    private RecyclerView liveClassList;
    private LinearLayout liveClassLayout;
    private SwipeRefreshLayout liveClassSwipeRefresh;
    private LiveClassAdapter4 liveClassAdapter;
    private LinearLayout noNetworkLayout;
    private RelativeLayout noLiveClassCourse;
    private TabLayout liveClassTab;
    private LinearLayout layout;
    private LiveClassPagerAdapter tabPagerAdapter;
    private ArrayList<String> sectionList;
    private ProgressDialog progressDialog;
    /**
     * Holds this same instance. It is set in onCreateView and again in onViewCreated, and is null
     * before either runs.
     */
    private LiveClassesFragment liveClassesFragment;
    private LiveClassesViewModel liveClassesViewModel;


    public LiveClassesFragment() {

    }

    /**
     * Returns the stored self reference rather than the argument, so it is null before
     * onCreateView.
     */
    public static LiveClassesFragment getLiveClassesFragment(LiveClassesFragment liveClassesFragment) {
        return liveClassesFragment.liveClassesFragment;
    }

    public static LiveClassesViewModel getLiveClassesViewModel(LiveClassesFragment liveClassesFragment) {
        return liveClassesFragment.liveClassesViewModel;
    }

    public static void callSwipeLeft(LiveClassesFragment liveClassesFragment) {
        liveClassesFragment.swipeLeft();
    }

    /**
     * Selects the next tab when one exists, then always reloads the selected section. For example,
     * with 3 tabs and tab 2 selected, nothing changes and section 2 is fetched again.
     */
    private void swipeLeft() {
        int position = liveClassTab.getSelectedTabPosition();

        if (position < liveClassTab.getTabCount() - 1) {
            TabLayout.Tab tab = liveClassTab.getTabAt(position + 1);
            tab.select();
        }

        liveClassesViewModel.getLiveClassBySection(liveClassesFragment, liveClassTab.getSelectedTabPosition());
    }

    /**
     * Mirrors swipeLeft: it selects the previous tab unless the first is selected, then reloads
     * the selected section.
     */
    private void swipeRight() {
        int position = liveClassTab.getSelectedTabPosition();

        if (position > 0) {
            TabLayout.Tab tab = liveClassTab.getTabAt(position - 1);
            tab.select();
        }

        liveClassesViewModel.getLiveClassBySection(liveClassesFragment, liveClassTab.getSelectedTabPosition());
    }

    public static void callSwipeRight(LiveClassesFragment liveClassesFragment) {
        liveClassesFragment.swipeRight();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_video, container, false);

        liveClassesFragment = this;

        liveClassTab = view.findViewById(R.id.liveClassTab);
        layout = view.findViewById(R.id.linearLayout2);

        liveClassList = view.findViewById(R.id.liveClassList);
        liveClassLayout = view.findViewById(R.id.llLiveClassLayout);
        noNetworkLayout = view.findViewById(R.id.noNetworkLayout);
        noLiveClassCourse = view.findViewById(R.id.noLiveClassCourse);
        liveClassSwipeRefresh = view.findViewById(R.id.liveClassSwipeRefresh);
        liveClassSwipeRefresh.setOnRefreshListener(new ComboRefreshListener(this, 13));
        liveClassList.setOnTouchListener(new LiveClassTouchListener(this, getActivity()));

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        liveClassesFragment = this;

        // The view model is scoped to this fragment. The fetch starts only after the views are
        // bound, because its callbacks update those views.
        liveClassesViewModel = new ViewModelProvider(this).get(LiveClassesViewModel.class);
        liveClassesViewModel.fetchAllLiveVideos(this);
    }

    @Override
    public void setLayoutForNoConnection() {
        // Stops the refresh spinner so a failed pull-to-refresh does not keep spinning.
        liveClassSwipeRefresh.setRefreshing(false);
        liveClassLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLiveVideos(ArrayList<ModelLiveClassesData> liveClassesDataArrayList) {
        // Results arriving after the fragment has detached are dropped.
        if (getActivity() == null) return;

        noNetworkLayout.setVisibility(View.GONE);
        liveClassSwipeRefresh.setRefreshing(false);
        // The view model, not the size of the passed list, decides between the list and the empty
        // layout.
        if (liveClassesViewModel.isLiveClassPresent()) {
            liveClassLayout.setVisibility(View.VISIBLE);

            noLiveClassCourse.setVisibility(View.GONE);

            FragmentActivity activity = getActivity();
            // A new adapter is built for every result set and replaces the previous one.
            LiveClassAdapter4 adapter = new LiveClassAdapter4();
            adapter.latentUiChangesEnabled = AppConfig.isLatentUiChanges();
            adapter.liveClassesList = liveClassesDataArrayList;
            adapter.activity = activity;
            adapter.fragment = liveClassesFragment;
            // The login manager and player intent are set only with an attached activity.
            if (activity != null) {
                adapter.loginManager = new LoginManager(activity.getApplicationContext());
                adapter.playerIntent = new Intent(activity.getApplicationContext(), LivePlayer1Activity.class);
            }
            liveClassAdapter = adapter;
            liveClassList.setLayoutManager(new LinearLayoutManager(getContext()));
            liveClassList.setAdapter(liveClassAdapter);
            liveClassAdapter.refreshItems();
        } else {
            noLiveClassCourse.setVisibility(View.VISIBLE);
            liveClassLayout.setVisibility(View.GONE);
        }
    }

    public void setSection(ArrayList<String> sectionItems, int selectedSection) {
        // The list is stored before the detach check so a later setTabView can still read it.
        this.sectionList = sectionItems;
        if (getActivity() == null) return;
        liveClassTab.removeAllTabs();
        for (int i = 0; i < sectionItems.size(); i++) {
            TabLayout.Tab sectionTab = liveClassTab.newTab();
            sectionTab.setText(sectionItems.get(i));
            // Selects selectedSection when it is a valid index and tab 0 otherwise. With 3 items
            // and selectedSection 5, tab 0 is selected.
            liveClassTab.addTab(sectionTab, selectedSection >= 0 && selectedSection < sectionItems.size() ? i == selectedSection : i == 0);
        }

        // The pager adapter is used here only to build tab views, from the activity's fragment
        // manager.
        tabPagerAdapter = new LiveClassPagerAdapter(this, getActivity().getSupportFragmentManager(), liveClassTab.getTabCount());

        if (liveClassTab.getTabCount() <= 3) {
            liveClassTab.setTabMode(TabLayout.MODE_FIXED);
        } else {
            liveClassTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        // Each tab's custom view is cleared before the new one is set. Only the tab whose index
        // equals selectedSection gets the selected view, so an out-of-range index styles every tab
        // plainly.
        for (int j = 0; j < liveClassTab.getTabCount(); j++) {
            liveClassTab.getTabAt(j).setCustomView(null);
            if (j == selectedSection) {
                liveClassTab.getTabAt(j).setCustomView(tabPagerAdapter.createSelectedTabView(sectionItems.get(j)));
            } else {
                liveClassTab.getTabAt(j).setCustomView(tabPagerAdapter.createTabView(sectionItems.get(j)));
            }
        }

        // A listener is added on every call, and earlier listeners are not removed.
        liveClassTab.addOnTabSelectedListener(new LiveClassTabListener(this, 1));
    }

    /**
     * Needs setSection to have run first, because it reads tabPagerAdapter and sectionList.
     * Exactly one tab, at index, gets the selected view.
     */
    public void setTabView(int index) {
        for (int j = 0; j < liveClassTab.getTabCount(); j++) {
            liveClassTab.getTabAt(j).setCustomView(null);
            if (j == index) {
                liveClassTab.getTabAt(j).setCustomView(tabPagerAdapter.createSelectedTabView(sectionList.get(j)));
            } else {
                liveClassTab.getTabAt(j).setCustomView(tabPagerAdapter.createTabView(sectionList.get(j)));
            }
        }
    }

    public void startProgressBar() {
        if (getActivity() == null) return;
        // Each call builds a new non-cancelable dialog and keeps only the newest one in
        // progressDialog.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.fetching_video_message));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void stopProgressBar() {
        // Dismisses only the dialog from the latest startProgressBar call. If none was started, it
        // does nothing.
        if (progressDialog != null) progressDialog.dismiss();
    }
}
