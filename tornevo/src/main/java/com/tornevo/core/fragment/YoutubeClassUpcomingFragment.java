/*
 * Loads the upcoming classes for the exam id in the fragment arguments and shows them in a
 * vertical list, switching between loading, offline, empty and list states. onAttach stores the
 * Context that onViewCreated and loadLayout read, and onDetach clears it. onViewCreated finds the
 * views, then starts the first load. loadLayout checks connectivity and enqueues the request with
 * an UpcomingRefreshListener bound to this fragment, the same type that handles the swipe gesture.
 * The static reload and showList helpers take the fragment as an argument and work on its private
 * fields from within the package.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import com.tornevo.core.R;
import com.tornevo.core.adapter.YoutubeLiveAdapter;
import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.utils.DeviceUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Vertical list of upcoming classes for one exam, loaded directly through ApiClient.
 */
public class YoutubeClassUpcomingFragment extends CustomFragment {

    private Activity activity;
    private Context context;
    private Resources resources;
    private SwipeRefreshLayout eBookRefresh;
    private RecyclerView rcv;
    private String examId;
    private TextView noData, noInternet;
    private RelativeLayout noDataLayout;
    private List<FreeClassModel> eBookList;
    private YoutubeLiveAdapter youtubeLiveAdapter;

    public YoutubeClassUpcomingFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for resources and preferences. It is cleared in onDetach so the detached fragment
        // holds no Context.
        this.context = context;
    }

    @Override
    public void onDetach() {
        this.context = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before inflation, so a fragment created without an arguments bundle fails here.
        examId = getArguments().getString("examid");
        return inflater.inflate(R.layout.youtube_course_purchase_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // Depends on onAttach having set context, which happens before the view is created.
        resources = context.getResources();
        noDataLayout = view.findViewById(R.id.no_data_layout);
        rcv = view.findViewById(R.id.list);
        rcv.setHasFixedSize(true);
        noInternet = view.findViewById(R.id.no_internet);
        noData = view.findViewById(R.id.no_data);
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        eBookRefresh = view.findViewById(R.id.e_book_refresh);
        // Runs only after every view field above is assigned, because loadLayout touches all of
        // them.
        loadLayout();
        // Registered after the first load, so the initial request comes from onViewCreated and
        // later ones come from swipes.
        eBookRefresh.setOnRefreshListener(new UpcomingRefreshListener(this));
    }

    private void loadLayout() {
        // Uses context, which is null after onDetach, so this method must only run while the
        // fragment is attached.
        SharedPreferences sharedPreferences = context.getSharedPreferences("login-check", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only the online branch reaches the network. Offline shows the internet message and hides
        // the list and the no-data views.
        if (DeviceUtils.isInternetConnected(context)) {
            eBookRefresh.setRefreshing(true);
            noData.setText(resources.getString(R.string.loading));
            rcv.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            // The loading text sits inside noDataLayout, so both are shown while waiting.
            noDataLayout.setVisibility(View.VISIBLE);
            HashMap<String, String> body = new HashMap<>();
            // Fixed query values are sent as strings alongside the exam id.
            body.put("start", "-1");
            body.put("type", "2");
            body.put("examid", examId);
            // The call is asynchronous. The spinner and loading text set above stay until the
            // listener reports back.
            ApiClient.getInstance(getContext()).getApiService().getYouticeBoClasses(body).enqueue(new UpcomingRefreshListener(this));
        } else {
            // Stops the spinner, so a pull made while offline does not keep spinning.
            eBookRefresh.setRefreshing(false);
            noInternet.setText(resources.getString(R.string.internet));
            noData.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            rcv.setVisibility(View.GONE);
        }
    }

    static void reload(YoutubeClassUpcomingFragment obj) {
        obj.loadLayout();
    }

    static void showList(YoutubeClassUpcomingFragment obj, List<FreeClassModel> list) {
        // The spinner stops for every result, whether empty or not.
        obj.eBookRefresh.setRefreshing(false);
        // On null or empty, only the text changes. noDataLayout stays visible from loadLayout, so
        // "loading" is replaced by the no-data message.
        if (list == null || list.isEmpty()) {
            obj.noData.setText(obj.resources.getString(R.string.no_data_found));
            return;
        }
        obj.eBookList = list;
        // Hiding the layout also hides the loading text inside it.
        obj.noDataLayout.setVisibility(View.GONE);
        obj.rcv.setVisibility(View.VISIBLE);
        // A new adapter is built on each delivery, so a refresh replaces the shown items instead
        // of adding to them.
        obj.youtubeLiveAdapter = new YoutubeLiveAdapter(obj.activity, 2, list);
        obj.rcv.setAdapter(obj.youtubeLiveAdapter);
    }
}
