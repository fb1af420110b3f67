/*
 * Loads the study items for an exam and shows them in a three-column grid, using views found by
 * id. loadLayout checks for a connection: when online it shows a loading message and sends the
 * exam id to the e-book endpoint, and when offline it shows the no-internet text without sending
 * anything. The same Fragment2RefreshListener type serves as the swipe-refresh listener and as the
 * callback for the queued call. It works on the fragment through the static reload and showList
 * helpers. Only showList puts the list and its adapter in place.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import com.tornevo.core.R;
import com.tornevo.core.adapter.YoutubeClassStudyAdapter;
import com.tornevo.core.model.YoutubeClassStudyModel;
import com.tornevo.core.utils.DeviceUtils;

import java.util.HashMap;
import java.util.List;

public class YoutubeClassStudyFragment2 extends CustomFragment {

    private Activity activity;
    private String examid;
    private SwipeRefreshLayout eBookRefresh;
    private RecyclerView rcv;
    private TextView noData, noInternet, title;
    private List<YoutubeClassStudyModel> eBookList;
    private YoutubeClassStudyAdapter freeCourseStudyAdapter;

    public YoutubeClassStudyFragment2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The exam id is read here, before the view exists, and loadLayout later reads it when it
        // builds the request body.
        examid = getArguments().getString("examid");
        return inflater.inflate(R.layout.fragment_swipe_recycler_list,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();

        rcv = view.findViewById(R.id.list);
        rcv.setHasFixedSize(true);

        noInternet = view.findViewById(R.id.no_internet);
        title = view.findViewById(R.id.offlineText);
        noData = view.findViewById(R.id.no_data);

        rcv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        eBookRefresh = view.findViewById(R.id.e_book_refresh);
        loadLayout();

        eBookRefresh.setOnRefreshListener(new Fragment2RefreshListener(this));
    }
    private void loadLayout(){
        // Every branch stops the spinner or starts it, and sets which of the message views and the
        // list is visible, so one call fully decides what the screen shows.
        if(DeviceUtils.isInternetConnected(getContext())){
            eBookRefresh.setRefreshing(true);
            noData.setText(getActivity().getResources().getString(R.string.loading));
            rcv.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            // The no-data view doubles as the loading indicator, and showList later swaps its text
            // for the no-data message or hides it.
            noData.setVisibility(View.VISIBLE);
            HashMap<String,String> body = new HashMap<>();
            body.put("examid",examid);
            ApiClient.getInstance(getContext()).getApiService().fetchEBooks(body).enqueue(new Fragment2RefreshListener(this));
        }
        else {
            eBookRefresh.setRefreshing(false);
            noInternet.setText(getActivity().getResources().getString(R.string.internet));
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            rcv.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        }
    }

    /**
     * These static helpers are package-level entry points into the instance's private state, so
     * code outside the class can drive it without public methods.
     */
    static void reload(YoutubeClassStudyFragment2 obj) {
        obj.loadLayout();
    }

    static void showList(YoutubeClassStudyFragment2 obj, List<YoutubeClassStudyModel> list) {
        obj.eBookRefresh.setRefreshing(false);
        // On a null or empty result only the text changes, because loadLayout has already made the
        // no-data view visible and hidden the list. The message then reads "no data" in place of
        // "loading".
        if (list == null || list.isEmpty()) {
            obj.noData.setText(obj.activity.getResources().getString(R.string.no_data_found));
            return;
        }
        // The previous list and adapter are replaced outright, so each successful reload rebuilds
        // the grid.
        obj.eBookList = list;
        obj.noData.setVisibility(View.GONE);
        obj.rcv.setVisibility(View.VISIBLE);
        obj.freeCourseStudyAdapter = new YoutubeClassStudyAdapter(obj.activity, list, obj.examid);
        obj.rcv.setAdapter(obj.freeCourseStudyAdapter);
    }
}
