/*
 * Lists the videos of one course, whose id comes from the "courseid" fragment argument, in a
 * RecyclerView with pull-to-refresh. onViewCreated binds the views and starts the first load.
 * loadLayout either enqueues an asynchronous fetch or shows the no-internet panel, and each
 * refresh gesture runs it again. The response is handled by ComboRefreshListener, which reaches
 * this fragment's views, list and adapter through the static getters and setters.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;
import com.tornevo.core.adapter.UpcomingClassAdapter;
import com.tornevo.core.model.LiveVideoModel;
import com.tornevo.core.utils.DeviceUtils;

import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;

public class UpcomingSectionOnlineCourseFragment extends CustomFragment {

    private RecyclerView rcv;
    private List<LiveVideoModel> eBookList;
    private UpcomingClassAdapter youtubeLiveAdapter;
    private SwipeRefreshLayout eBookRefresh;
    private RelativeLayout noDataLayout;
    private LinearLayout noInternet;
    private String courseid;
    private Activity activity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments has to be non-null here, or this line throws a NullPointerException.
        courseid = this.getArguments().getString("courseid");
        return inflater.inflate(R.layout.fragment_upcoming_class, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Cached so the response listener can reach the host activity through getHostActivity.
        activity = getActivity();

        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.no_data_layout);
        rcv = (RecyclerView) rootView.findViewById(R.id.rcv);
        rcv.setHasFixedSize(true);
        noInternet = (LinearLayout) rootView.findViewById(R.id.no_internet);

        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.noDataLayout);

        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        eBookRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.ebook_refresh);

        loadLayout();
        // The refresh gesture goes through the static onRefreshRequested, then onRefreshLayout,
        // and reloads exactly as the first load did.
        eBookRefresh.setOnRefreshListener(() -> onRefreshRequested(this));
    }

    private void onRefreshLayout() {
        loadLayout();
    }

    /**
     * Network availability is checked on every call, so a refresh while offline swaps the list for
     * the no-internet panel instead of fetching.
     */
    private void loadLayout() {
        if(DeviceUtils.isNetworkAvailable(getContext())){
            // The spinner starts and the list is hidden before the request. Showing and hiding the
            // list after the response is left to the listener.
            eBookRefresh.setRefreshing(true);
            rcv.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);

            // The request parameters are a start value of "-1" and the course id from the
            // arguments.
            HashMap<String,String> map = new HashMap<>();
            map.put("start","-1");
            map.put("courseid",courseid);
            // The fetch is enqueued asynchronously, and this fragment is handed to
            // ComboRefreshListener so it can update the views when the response arrives.
            ApiClient.getInstance(getContext()).getApi().fetchCourseVideos(map).enqueue(new ComboRefreshListener(this,21));
        }
        else{
            // Stops any spinner left running by an earlier refresh before the offline panel is
            // shown.
            eBookRefresh.setRefreshing(false);
            noDataLayout.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            rcv.setVisibility(View.GONE);
        }
    }

    /**
     * A static forwarder so the refresh lambda can reach the private onRefreshLayout.
     */
    public static void onRefreshRequested(UpcomingSectionOnlineCourseFragment fragment) {
        fragment.onRefreshLayout();
    }

    public static Activity getHostActivity(UpcomingSectionOnlineCourseFragment obj) {
        return obj.activity;
    }

    public static SwipeRefreshLayout getEBookRefresh(UpcomingSectionOnlineCourseFragment obj) {
        return obj.eBookRefresh;
    }

    public static RelativeLayout getNoDataLayout(UpcomingSectionOnlineCourseFragment obj) {
        return obj.noDataLayout;
    }

    public static LinearLayout getNoInternet(UpcomingSectionOnlineCourseFragment obj) {
        return obj.noInternet;
    }

    public static RecyclerView getRcv(UpcomingSectionOnlineCourseFragment obj) {
        return obj.rcv;
    }

    /**
     * eBookList and the adapter are never set inside this class; they are only read and written
     * through these accessors.
     */
    public static List getEBookList(UpcomingSectionOnlineCourseFragment obj) {
        return obj.eBookList;
    }

    public static void setEBookList(UpcomingSectionOnlineCourseFragment obj, List list) {
        obj.eBookList = list;
    }

    public static UpcomingClassAdapter getYoutubeLiveAdapter(UpcomingSectionOnlineCourseFragment obj) {
        return obj.youtubeLiveAdapter;
    }

    public static void setYoutubeLiveAdapter(UpcomingSectionOnlineCourseFragment obj, UpcomingClassAdapter upcomingClassAdapter) {
        obj.youtubeLiveAdapter = upcomingClassAdapter;
    }
}
