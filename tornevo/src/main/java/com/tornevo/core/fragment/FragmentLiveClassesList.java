/*
 * Hosts a three-tab pager of live classes (all, UPSC, banking) and feeds data to each tab. It
 * creates the tab fragments and the view model, asks the view model for live classes, and receives
 * them in setLiveVideos. That method gives the full list to the first tab, filters copies for the
 * UPSC and banking tabs by exact exam name, and then wires each tab's pull-to-refresh back to this
 * fragment. Fetches run when the view is created and again on every resume.
 */
package com.tornevo.core.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.tornevo.core.adapter.LiveClassesPagerAdapter;
import com.tornevo.core.model.ModelLiveClassesData;
import com.tornevo.core.viewmodel.LiveClassesViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import listeners.LiveVideosView2;

public class FragmentLiveClassesList extends CustomFragment implements LiveVideosView2 {

    private View fragmentView;
    private ProgressDialog progressDialog;
    LiveClassesPagerAdapter adapter;
    private LiveClassesViewModel liveClassesViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.fragment_layout_live_classes_list, container, false);

        setupToolbarAndTabs();

        return fragmentView;
    }

    private void setupToolbarAndTabs() {
        ViewPager viewPager = fragmentView.findViewById(R.id.fragmentListViewPager);
        // The three tab fragments are created here and held by the adapter, which is how
        // setLiveVideos reaches them later.
        adapter = new LiveClassesPagerAdapter(getChildFragmentManager(), -1);
        // Titles must stay in the same order as the pages: all classes, UPSC, banking.
        adapter.titles = new String[]{"All Classes", "UPSC", "Banking"};
        adapter.allClassesFragment = new FragmentLiveClassAllClasses();
        adapter.upscFragment = new FragmentLiveClassesUpsc();
        adapter.bankFragment = new FragmentLiveClassesBank();
        adapter.listener = this;
        viewPager.setAdapter(adapter);
        // A limit of 10 is above the three pages, so pages stay alive once created and keep their
        // views for later data pushes.
        viewPager.setOffscreenPageLimit(10);
        TabLayout tabLayout = fragmentView.findViewById(R.id.fragmentTabs);
        tabLayout.setupWithViewPager(viewPager);

        liveClassesViewModel = new ViewModelProvider(this).get(LiveClassesViewModel.class);
        // Together with onResume, the first display triggers two fetches: one here and one on
        // resume.
        liveClassesViewModel.fetchAllLiveVideos(this);
    }

    public void fetchData() {
        if (liveClassesViewModel != null) {
            liveClassesViewModel.fetchAllLiveVideos(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchData();
    }

    @Override
    public void setLiveVideos(ArrayList<ModelLiveClassesData> allLiveClasses) {
        // i follows the loop position, so allLiveClasses.get(i) is the same element as the loop
        // variable.
        int i = 0;

        adapter.allClassesFragment.setRecyclerViewAllClasses(allLiveClasses, this);

        ArrayList<ModelLiveClassesData> upscList = new ArrayList<>();
        for (ModelLiveClassesData fragmentLiveClassesList : allLiveClasses) {
            // The match is exact and case-sensitive ("UPSC"), and an item with a null exam throws
            // NullPointerException.
            if(fragmentLiveClassesList.getExam().equals("UPSC")) {
                upscList.add(allLiveClasses.get(i));
            }
            i++;
        }
        adapter.upscFragment.setRecyclerViewUpsc(upscList, this);

        int j = 0;
        ArrayList<ModelLiveClassesData> bankList = new ArrayList<>();
        for (ModelLiveClassesData fragmentLiveClassesList : allLiveClasses) {
            if(fragmentLiveClassesList.getExam().equals("Banking")) {
                bankList.add(allLiveClasses.get(j));
            }
            j++;
        }
        adapter.bankFragment.setRecyclerViewBank(bankList, this);

        // adapter.listener is this fragment (set during setup), so a pull on any tab runs that
        // tab's refresh listener with this fragment and the tab's id.
        adapter.allClassesFragment.setSwipeRefresh(adapter.listener);
        adapter.upscFragment.setSwipeRefresh(adapter.listener);
        adapter.bankFragment.setSwipeRefresh(adapter.listener);
    }

    @Override
    public void setLayoutForNoConnection() {
    }

    @Override
    public void setSection(ArrayList<String> list, int i) {

    }

    /**
     * The dialog cannot be dismissed by the user, so the matching stopProgressBar call is what
     * closes it.
     */
    public void startProgressBar(){
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void stopProgressBar(){
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }
}
