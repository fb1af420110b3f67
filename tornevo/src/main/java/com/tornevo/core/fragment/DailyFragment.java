/*
 * Shows a pull-to-refresh list of CaModel items loaded from the API, and opens a tapped item in a
 * PDF viewer or a web view. onViewCreated binds the views and calls loadLayout, which checks
 * connectivity, shows a loading message, starts a fresh eBookList and enqueues getSubjects("-1")
 * with an EBookResponseCallback. showList then fills the RecyclerView from the items it is given,
 * or shows the empty message. loadLayout must run before showList, since showList adds into the
 * list that loadLayout creates.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.WebViewActivity;
import com.tornevo.core.adapter.CaAdapter;
import com.tornevo.core.adapter.CaClickListener;
import com.tornevo.core.model.CaModel;

import app.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class DailyFragment extends CustomFragment implements CaClickListener {
    private Activity activity;
    private TextView noInternet, noData;
    private RecyclerView rcv;
    private Resources resources;
    private CaAdapter mAdapter;
    /**
     * Accumulates the items shown by the adapter; it is replaced with a new empty list on each
     * load so a refresh does not add to the old items.
     */
    private List<CaModel> eBookList;
    private SwipeRefreshLayout eBookRefresh;
    private DailyFragment dailyFragment;
    
    public DailyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ca_details, container, false);
    }
    
    @Override
    public void onViewClick(CaModel item) {
        Intent intent;
        // The check is case-sensitive, so "notes.pdf" opens the PDF viewer while "notes.PDF" or a
        // page link opens the web view.
        if(item.getPdfLink().endsWith(".pdf")) {
            intent = new Intent(activity, PdfViewerActivity.class);
            intent.putExtra("url", item.getPdfLink());
            intent.putExtra("title", item.getTitle());
            intent.putExtra("save_flag", "1");
        } else {
            intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", item.getPdfLink());
            intent.putExtra("goBack", true);
        }
        startActivity(intent);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        dailyFragment = this;
        resources = activity.getResources();
        rcv = view.findViewById(R.id.rcv);
        rcv.setHasFixedSize(true);    
        
        noInternet = view.findViewById(R.id.txt_no_internet);
        noData = view.findViewById(R.id.txt_no_data);
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        eBookRefresh = view.findViewById(R.id.notes_refresher);
        // The first load runs as soon as the views exist, and each swipe repeats the same path.
        loadLayout();
        
        eBookRefresh.setOnRefreshListener(() -> {
            loadLayout();
        });
    }
    
    private void loadLayout() {
        if(isInternet()) {
            eBookRefresh.setRefreshing(true);
            noData.setText(resources.getString(R.string.loading_text));
            rcv.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            // A new list is made before the request goes out, so the items delivered later to
            // showList land in a list holding only the current load.
            eBookList = new ArrayList<>();
            ApiClient.getInstance(getContext()).getApi().getSubjects("-1").enqueue(new EBookResponseCallback(this, 10));
        } else {  
            eBookRefresh.setRefreshing(false);
            noInternet.setText(resources.getString(R.string.no_internet_text));
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            rcv.setVisibility(View.GONE);
        }
    }
    
    private void noData() {
        noData.setText(resources.getString(R.string.no_courses_text));
        noData.setVisibility(View.VISIBLE);
        noInternet.setVisibility(View.GONE);
        rcv.setVisibility(View.GONE);
    }
    
    /**
     * Returns true whenever any active network is reported, without checking whether the request
     * can actually succeed.
     */
    private Boolean isInternet() {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)); 
        return connectivityManager.getActiveNetworkInfo() != null;
    }


    /**
     * Static and package-visible, so it takes the fragment explicitly; the refresh spinner is
     * stopped first in both the empty and the filled case.
     */
    static void showList(DailyFragment obj, List<CaModel> list) {
        obj.eBookRefresh.setRefreshing(false);
        if (list == null || list.isEmpty()) {
            obj.noData();
            return;
        }
        // Builds a new adapter over the whole list each time rather than updating the existing
        // one.
        obj.eBookList.addAll(list);
        obj.noData.setVisibility(View.GONE);
        obj.rcv.setVisibility(View.VISIBLE);
        obj.mAdapter = new CaAdapter(obj.activity, obj.eBookList, obj.dailyFragment);
        obj.rcv.setAdapter(obj.mAdapter);
    }
}
