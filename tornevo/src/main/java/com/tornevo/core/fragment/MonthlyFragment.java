/*
 * Lists monthly current-affairs items. onViewCreated binds the views and calls load, which shows
 * the spinner and enqueues getCA("0"). The reply's data, or null on failure, goes to show, which
 * switches between the list and the no-data text. Pull-to-refresh calls the same load, and each
 * non-empty result replaces the adapter with a new CaAdapter. Taps come back through onViewClick,
 * since the fragment is the adapter's CaClickListener.
 */
package com.tornevo.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import com.tornevo.core.R;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.WebViewActivity;
import com.tornevo.core.adapter.CaAdapter;
import com.tornevo.core.adapter.CaClickListener;
import com.tornevo.core.model.CaModel;
import com.tornevo.core.model.CaResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The current affairs' monthly tab: the current-affairs items of get/currentaffairs, each opened
 * as the daily tab opens its items (a PDF in the PDF viewer, any other link in the web view).
 */
public class MonthlyFragment extends CustomFragment implements CaClickListener {
    private RecyclerView rcv;
    private TextView noData;
    private SwipeRefreshLayout refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ca_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rcv = view.findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        noData = view.findViewById(R.id.txt_no_data);
        refresh = view.findViewById(R.id.notes_refresher);
        // load uses refresh, noData and rcv, so all three must be bound before the first load call
        // below.
        refresh.setOnRefreshListener(this::load);
        load();
    }

    private void load() {
        refresh.setRefreshing(true);
        ApiClient.getInstance(getContext()).getApi().getCA("0").enqueue(new Callback<CaResponse>() {
            @Override
            public void onResponse(Call<CaResponse> call, Response<CaResponse> response) {
                // A missing body, as on an error status, is passed on as null and shown as no
                // data.
                show(response.body() == null ? null : response.body().getData());
            }

            @Override
            public void onFailure(Call<CaResponse> call, Throwable t) {
                show(null);
            }
        });
    }

    private void show(List<CaModel> list) {
        // The reply can arrive after the fragment is detached; resources and the activity are
        // touched only while it is added.
        if (!isAdded()) {
            return;
        }
        refresh.setRefreshing(false);
        // Null and empty lists are treated alike: the no-data text shows, the list hides, and the
        // previous adapter stays set.
        boolean empty = list == null || list.isEmpty();
        noData.setText(getResources().getString(R.string.no_data_available));
        noData.setVisibility(empty ? View.VISIBLE : View.GONE);
        rcv.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            rcv.setAdapter(new CaAdapter(getActivity(), list, this));
        }
    }

    @Override
    public void onViewClick(CaModel item) {
        Intent intent;
        // A link ending in ".pdf" (case-sensitive) opens the PDF viewer with the item's title and
        // a save flag of "1". Any other link, e.g. one ending in ".PDF" or a web page, opens in
        // the web view with goBack set.
        if (item.getPdfLink().endsWith(".pdf")) {
            intent = new Intent(getActivity(), PdfViewerActivity.class);
            intent.putExtra("url", item.getPdfLink());
            intent.putExtra("title", item.getTitle());
            intent.putExtra("save_flag", "1");
        } else {
            intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", item.getPdfLink());
            intent.putExtra("goBack", true);
        }
        startActivity(intent);
    }
}
