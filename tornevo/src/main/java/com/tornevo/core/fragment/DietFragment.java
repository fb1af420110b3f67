/*
 * Shows the e-book records of one course in a pull-to-refresh list. onViewCreated reads the
 * "courseid" argument and calls loadLayout. When a network is present, loadLayout shows the
 * placeholder with the spinner and enqueues a getEBooks request from offset 0. The response goes
 * to a ComboRefreshListener built with this fragment, and showList later swaps the placeholder for
 * the list. A swipe runs loadLayout again through SwipeRefreshListener.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.LeadsViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DietFragment extends CustomFragment {
    private static final String TAG = "DietFragment";
    private com.tornevo.core.adapter.EBookAdapter mAdapter;
    private List<AllRecordModel> eBookList;
    private RecyclerView rcv;
    private SwipeRefreshLayout eBookRefresh;
    private TextView noInternet;
    private TextView noData;
    private Resources resources;
    private LeadsViewModel leadsViewModel;
    private Context context;
    private Activity activity;
    private Bundle args;
    private long downloadID;
    private String courseId;

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        // Cleared again in onDetach, and onViewCreated reads resources from it, so resource
        // lookups only work between attach and detach.
        this.context = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_recyclerview, container, false);
    }

    @Override
    public void onDetach() {
        this.context = null;
        super.onDetach();
    }

    /**
     * Opens the PDF viewer for one record, passing its PDF link as the "url" extra and its title
     * as the "title" extra.
     */
    public void onViewClick(AllRecordModel r) {
        Intent intent = new Intent(requireActivity(), PdfViewerActivity.class);
        intent.putExtra("url",r.getPdfLink());
        intent.putExtra("title",r.getTitle());
        startActivity(intent);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.activity = getActivity();
        this.resources = this.context.getResources();
        this.leadsViewModel = new ViewModelProvider(this).get(LeadsViewModel.class);

        this.rcv = view.findViewById(R.id.rcv);
        this.rcv.setHasFixedSize(true);
        this.noInternet = view.findViewById(R.id.noInternet);
        this.noData = view.findViewById(R.id.noData);
        try {
            this.args = getArguments();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The course id scopes every getEBooks request made by loadLayout; it is read once here,
        // so each refresh reloads the same course.
        courseId = args.getString("courseid");

        this.rcv.setLayoutManager(new LinearLayoutManager(getActivity()));

        this.eBookRefresh = view.findViewById(R.id.layout_recyclerview_refresh);
        loadLayout();
        this.eBookRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
    }

    /**
     * Online means ConnectivityManager reports an active network; that network's connection state
     * is not checked.
     */
    private Boolean isInternet() {
        return ((ConnectivityManager) activity.getSystemService("connectivity")).getActiveNetworkInfo() != null;
    }

    /**
     * Each call starts over: the list field is replaced and the request asks from offset 0, so a
     * refresh reloads the first page rather than appending to it.
     */
    private void loadLayout() {
        LoginManager.checkSession();
        if (isInternet()) {
            this.eBookRefresh.setRefreshing(true);
            // Until a response arrives, the placeholder reads "no data found" behind the spinner;
            // showList hides it once records arrive.
            this.noData.setText(this.resources.getString(R.string.no_data_found));
            this.rcv.setVisibility(View.GONE);
            this.noInternet.setVisibility(View.GONE);
            this.noData.setVisibility(View.VISIBLE);
            eBookList = new ArrayList<>();
            HashMap<String, String> last_params = ActivityUtils.createParams("start","0");
            last_params.put("courseid",courseId);
            ApiClient.getInstance(getContext()).getService().getEBooks(last_params).enqueue(new ComboRefreshListener(this,11));
        } else {
            // Offline, the spinner stops, no request is made and only the no-internet message is
            // shown.
            this.eBookRefresh.setRefreshing(false);
            this.noInternet.setText(this.resources.getString(R.string.no_internet_text));
            this.noData.setVisibility(View.GONE);
            this.noInternet.setVisibility(View.VISIBLE);
            this.rcv.setVisibility(View.GONE);
        }
    }

    /**
     * These static helpers give other classes in this package access to the fragment's private
     * loader, refresh layout and list state.
     */
    static void reload(DietFragment obj) {
        obj.loadLayout();
    }

    static SwipeRefreshLayout getEBookRefresh(DietFragment obj) {
        return obj.eBookRefresh;
    }

    /**
     * Replaces the stored list and builds a fresh adapter on each call, handing it the fragment
     * itself alongside the activity and the records.
     */
    static void showList(DietFragment obj, List<AllRecordModel> list) {
        obj.eBookList = list;
        obj.noData.setVisibility(View.GONE);
        obj.rcv.setVisibility(View.VISIBLE);
        obj.mAdapter = new com.tornevo.core.adapter.EBookAdapter(obj.activity, list, obj);
        obj.rcv.setAdapter(obj.mAdapter);
    }
}
