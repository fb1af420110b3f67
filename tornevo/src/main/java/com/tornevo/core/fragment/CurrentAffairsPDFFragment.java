/*
 * Lists study materials of type "10" in a RecyclerView, one page at a time, with pull-to-refresh.
 * loadLayout checks the network and requests offset 0, and each answer comes back through setData
 * when there are items or noData when there are none. addData appends a null footer row, sets
 * isLoading and requests the next offset. Whichever of setData or noData answers next removes that
 * footer. The static helpers give outside code access to reloading, the loading flag and loading
 * more.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callbacks.CourseRefreshListener;
import com.tornevo.core.R;
import com.tornevo.core.adapter.StudyMaterialAdapter;
import com.tornevo.core.model.StudyModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.StudyMaterialViewModel;

import java.util.List;

import listeners.DataOrEmptyView;

public class CurrentAffairsPDFFragment extends CustomFragment implements DataOrEmptyView {
    private LinearLayout noContentLayout;
    private SwipeRefreshLayout eBookRefresh;
    private RecyclerView rcv;
    private TextView noInternet;

    /**
     * True from addData until the next page answer removes the footer; isPageLoading exposes it.
     */
    private boolean isLoading = false;

    private StudyMaterialAdapter mAdapter;
    private StudyMaterialViewModel studyMaterialViewModel;
    private TextView noData;

    public CurrentAffairsPDFFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_current_affairs_pdf, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.studyMaterialViewModel = new ViewModelProvider(this).get(StudyMaterialViewModel.class);
        this.rcv = view.findViewById(R.id.pdfRecyclerView);
        this.rcv.setHasFixedSize(true);
        this.noInternet = view.findViewById(R.id.tvNoInternetConnection);
        this.noData = view.findViewById(R.id.tvNoInternetConnection2);
        initAdapter();

        SwipeRefreshLayout freshLayout = view.findViewById(R.id.AEB_progress_view);
        eBookRefresh = freshLayout;
        LinearLayout linearLayout = view.findViewById(R.id.llNoContent);
        noContentLayout = linearLayout;
        linearLayout.setVisibility(View.GONE);
        // load layout
        loadLayout();
        eBookRefresh.setOnRefreshListener(new CourseRefreshListener(this, 23));

        rcv.addOnScrollListener(new androidx.recyclerview.widget.PagingScrollListener(this, 5));

    }

    /**
     * The adapter is created with the activity and this fragment, and its items list is the one
     * that setData, noData and addData all change.
     */
    private void initAdapter() {
        FragmentActivity activity = getActivity();
        mAdapter = new StudyMaterialAdapter(activity, this);

        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv.setAdapter(mAdapter);
    }

    private void loadLayout() {
        // Without a network no request is made: the no-internet text shows, the list stays hidden,
        // and the spinner is stopped.
        if (AppUtils.isNetworkAvailable(getContext())) {
            eBookRefresh.setRefreshing(true);
            // Until the first page arrives, the no-data text view shows a loading message in place
            // of the list.
            noData.setText(getContext().getResources().getString(R.string.loadingContent));
            rcv.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            loadRecords("0");
        } else {
            eBookRefresh.setRefreshing(false);
            noInternet.setText(getContext().getResources().getString(R.string.ni));
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            rcv.setVisibility(View.GONE);
        }
    }

    // load records
    private void loadRecords(String offset) {
        studyMaterialViewModel.getStudyMaterialsByType("10", this, offset);
    }

    @Override
    public void setData(List<StudyModel> courses) {
        eBookRefresh.setRefreshing(false);
        // The no-content message is only for a first page that is empty; an empty later page takes
        // the other branch, which just removes the footer.
        if (AppUtils.isListEmpty(courses) && mAdapter.items.size() == 0) {
            noData();
        } else {
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            rcv.setVisibility(View.VISIBLE);

            // Items already present means a later page, whose last row is the null footer from
            // addData, so it is removed before the new rows go in.
            if (mAdapter.items.size() != 0) {
                mAdapter.removeLoadingFooter();
                isLoading = false;
            }

            mAdapter.items.addAll(courses);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void noData() {
        eBookRefresh.setRefreshing(false);
        // Items already present means this answers addData: drop its footer and keep the list shown.
        if (mAdapter.items.size() != 0) {
            mAdapter.removeLoadingFooter();
            isLoading = false;
            return;
        }
        noData.setText(getContext().getResources().getString(R.string.no_content_available));
        noData.setVisibility(View.VISIBLE);
        noInternet.setVisibility(View.GONE);
        rcv.setVisibility(View.GONE);
    }

    private void addData() {
        List<StudyModel> courses = mAdapter.items;
        // null placeholder at the end while the next page loads
        courses.add(null);
        mAdapter.notifyItemInserted(courses.size() - 1);
        isLoading = true;
        // Offset is the count of real rows, the footer left out: with 20 rows plus the footer, the
        // request asks for offset "20".
        loadRecords(String.valueOf(mAdapter.items.size() - 1));
    }

    private void clearAndReload() {
        // Emptying the list first makes the next answer count as a first page, so an empty result
        // shows the no-content message.
        mAdapter.items.clear();
        mAdapter.notifyDataSetChanged();
        loadLayout();
    }

    public static void resetAndReload(CurrentAffairsPDFFragment fragment) {
        fragment.clearAndReload();
    }

    public static boolean isPageLoading(CurrentAffairsPDFFragment fragment) {
        return fragment.isLoading;
    }

    public static void loadMore(CurrentAffairsPDFFragment fragment) {
        fragment.addData();
    }
}
