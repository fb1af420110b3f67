/*
 * Shows a list of study material fetched through StudyMaterialViewModel, with distinct offline,
 * loading, error, empty and loaded states. loadLayout starts each load, both on first view
 * creation and on every swipe-to-refresh, and passes this fragment as the callback. The view model
 * answers through setData or noData. Both callbacks and loadLayout touch the views found in
 * onViewCreated, so they must run only after it.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;
import com.tornevo.core.adapter.StudyMaterialAdapter;
import com.tornevo.core.model.StudyModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.StudyMaterialViewModel;
import listeners.DataOrEmptyView;

import java.util.List;

public class MockTestPDFFragment extends CustomFragment implements DataOrEmptyView {

    private RecyclerView rcv;
    private StudyMaterialViewModel viewModel;
    private StudyMaterialAdapter mAdapter;
    private List<StudyModel> eBookList;
    private SwipeRefreshLayout eBookRefresh;
    private TextView noInternet, noData;

    private LinearLayout noContentLayout;


    private void loadLayout() {
        // When offline, it stops the spinner, shows the no-internet text and returns without
        // sending a request.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            eBookRefresh.setRefreshing(false);
            noInternet.setText(getContext().getResources().getString(R.string.nointernet));
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            rcv.setVisibility(View.GONE);

            return;
        }
        eBookRefresh.setRefreshing(true);
        // The noData view doubles as the loading label until setData or noData replaces its
        // content.
        noData.setText(getContext().getResources().getString(R.string.loading));

        rcv.setVisibility(View.GONE);
        noInternet.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);

        this.viewModel.getMockTestPdf("7", this);
    }

    @Override
    public void noData() {
        // Reuses the noData view for the error text and clears the spinner so the user can pull to
        // retry.
        eBookRefresh.setRefreshing(false);
        noData.setText(getContext().getResources().getString(R.string.some_error));
        noData.setVisibility(View.VISIBLE);
        noInternet.setVisibility(View.GONE);
        rcv.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_mock_test_pdf, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        rcv = (RecyclerView) view.findViewById(R.id.rcv);
        rcv.setHasFixedSize(true);

        noInternet = (TextView) view.findViewById(R.id.noInternet);
        noData = (TextView) view.findViewById(R.id.nodata);

        viewModel = (new ViewModelProvider(this)).get(StudyMaterialViewModel.class);

        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        eBookRefresh = (SwipeRefreshLayout) view.findViewById(R.id.eBookRefresh);

        noContentLayout = view.findViewById(R.id.noContentLayout);
        // Hidden until setData reports an empty list.
        noContentLayout.setVisibility(View.GONE);

        // Runs only after every view is found, because loadLayout writes to them.
        loadLayout();

        eBookRefresh.setOnRefreshListener(this::loadLayout);

    }

    @Override
    public void setData(List<StudyModel> eBookList) {
        eBookRefresh.setRefreshing(false);
        if (eBookList != null) {
            this.eBookList = eBookList;

            mAdapter = new StudyMaterialAdapter(MockTestPDFFragment.this.getActivity(), this.eBookList, false, null, this);
            rcv.setAdapter(mAdapter);
            mAdapter.refresh();
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);

            // The list stays visible even when empty, alongside the no-content layout.
            rcv.setVisibility(View.VISIBLE);

            if (MockTestPDFFragment.this.eBookList.isEmpty()) {
                // The no-content layout is shown for an empty result and hidden when items arrive.
                noContentLayout.setVisibility(View.VISIBLE);
            } else {
                noContentLayout.setVisibility(View.GONE);
            }
            return;
        }

        noData.setText(getContext().getResources().getString(R.string.some_error));
        noData.setVisibility(View.VISIBLE);
        noInternet.setVisibility(View.GONE);
        rcv.setVisibility(View.GONE);

    }
}
