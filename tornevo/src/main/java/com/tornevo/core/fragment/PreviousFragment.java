/*
 * Shows a paged list of exam specials in a RecyclerView and opens a watch screen for a tapped
 * item. Data is fetched with populateData, whose asynchronous result goes to a
 * ComboRefreshListener. Further pages come from scrolling: the adapter's loadMoreListener and the
 * delayed ActionRunnable reach back into the fragment through its public static helpers. A null
 * entry in specials marks the loading row while a page is fetched.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.binding.ItemHolderBase;
import tasks.ActionRunnable;
import ui.BindingInflater;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.EPSpecialWatchActivity;
import com.tornevo.core.activity.EndlessScrollListener;
import com.tornevo.core.adapter.ExamSpecialAdapter;
import com.tornevo.core.adapter.ExamWatchListener;
import com.tornevo.core.model.ExamSpecialModel;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class PreviousFragment extends CustomFragment implements ExamWatchListener {

    private static final String TAG = "PreviousFragment";
    private ItemHolderBase binding;
    private Activity activity;
    private LoginManager loginManager;
    private boolean isLoading = false;
    private ExamSpecialAdapter recyclerViewAdapter;
    /**
     * Backing rows for paging; a trailing null is the temporary loading placeholder added by
     * addLoadingItem.
     */
    private List<ExamSpecialModel> specials = new ArrayList<>();
    private RelativeLayout noDataLayout;
    private TextView noDataText;
    /**
     * Size asked for on the first request, so the initial call passes "0".
     */
    private int count = 0;

    public PreviousFragment() { }

    /**
     * The trim must come before the notify, because the removed index is read from the list's new
     * size.
     */
    private void onMoreItemsLoaded(){
        ActivityUtils.removeLast(1, specials);
        recyclerViewAdapter.notifyRemoved(specials.size());
        // Worked example: 10 items plus the placeholder is 11 entries; trimmed to 10, index 10 is
        // reported removed and 20 items are requested.
        populateData(specials.size()+10);
        recyclerViewAdapter.loading = false;
    }

    private void addLoadingItem(){
        // Appended before the notify so the inserted position, size minus one, points at this
        // placeholder.
        specials.add(null);
        recyclerViewAdapter.notifyInserted(specials.size()-1);
        // Waits 2000 ms on the calling thread's looper before running the queued action.
        new Handler().postDelayed(new ActionRunnable(this, 22), 2000);
    }

    private void populateData(int size){
        binding.progressBar.setVisibility(View.VISIBLE);
        // The request runs asynchronously; the progress bar shown above stays visible until code
        // outside this method hides it.
        ApiClient.getInstance(getContext()).getApi().getExamSpecial(String.valueOf(size)).enqueue(new ComboRefreshListener(this, 16));
    }

    // Static accessors used by the callback classes
    public static void handleMoreItemsLoaded(PreviousFragment fragment) {
        fragment.onMoreItemsLoaded();
    }

    public static void handleAddLoadingItem(PreviousFragment fragment) {
        fragment.addLoadingItem();
    }

    public static Activity activityOf(PreviousFragment fragment) {
        return fragment.activity;
    }

    public static ItemHolderBase bindingOf(PreviousFragment fragment) {
        return fragment.binding;
    }

    public static ExamSpecialAdapter adapterOf(PreviousFragment fragment) {
        return fragment.recyclerViewAdapter;
    }

    public static List specialsOf(PreviousFragment fragment) {
        return fragment.specials;
    }

    public static void setSpecials(PreviousFragment fragment, List specials) {
        fragment.specials = specials;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because populateData, the accessors and onWatchClick all
        // use its views later.
        binding = (ItemHolderBase) BindingInflater.inflate(container, inflater, R.layout.item_holder);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle args) {
        super.onViewCreated(view, args);
        // Captured here so callbacks can reach the host activity through activityOf.
        activity = getActivity();

        noDataLayout = view.findViewById(R.id.relativeLayout);
        noDataText = view.findViewById(R.id.photoListTitleView);

        initAdapter();
    }

    @Override
    public void onWatchClick(ExamSpecialModel item) {
        binding.progressBar.setVisibility(View.GONE);
        Intent intent = new Intent(requireActivity(), EPSpecialWatchActivity.class);
        intent.putExtra("data", item);
        startActivity(intent);
    }

    private void initAdapter(){
        RecyclerView recyclerView = binding.recyclerView;
        ExamSpecialAdapter recyclerViewAdapter = new ExamSpecialAdapter();
        // Endless scrolling is wired only for a LinearLayoutManager; any other manager gets no
        // scroll listener, with a threshold of 2.
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            recyclerView.addOnScrollListener(new EndlessScrollListener(recyclerViewAdapter, (LinearLayoutManager)recyclerView.getLayoutManager(), 2));
        }

        this.recyclerViewAdapter = recyclerViewAdapter;
        loginManager = new LoginManager(this.requireContext());

        // The first fetch starts before the adapter is attached and before its listeners are set.
        populateData(count);
        binding.recyclerView.setAdapter(this.recyclerViewAdapter);
        // Must be set after the adapter field is assigned, since the listener receives this
        // fragment.
        this.recyclerViewAdapter.loadMoreListener = new FragmentRefreshListener(this,22);
        this.recyclerViewAdapter.watchListener = this;
    }

    /**
     * Expects onViewCreated to have run, because noDataLayout is looked up there.
     */
    public void showNoDataLayout(boolean showLayout) {
        if(showLayout) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

}
