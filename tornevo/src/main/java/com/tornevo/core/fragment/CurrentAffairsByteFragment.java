/*
 * Shows current-affairs bytes in a vertical pager and loads them a page at a time through
 * CurrentAffairsViewModel, passing this fragment as the BytesLoadView that setBytes belongs to.
 * onCreateView asks for page 0, and loadMore asks for later pages until a page comes back empty.
 * Each page given to setBytes is appended to one list kept for the fragment's life. The pager then
 * gets a fresh adapter over that list and is moved to the remembered position.
 */
package com.tornevo.core.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.R;
import com.tornevo.core.adapter.ByteVerticalViewPager;
import com.tornevo.core.adapter.CurrentAffairBytesAdapter;
import com.tornevo.core.model.CurrentAffairBytesModel;
import com.tornevo.core.viewmodel.CurrentAffairsViewModel;

import java.util.ArrayList;
import java.util.List;

import listeners.BytesLoadView;

public class CurrentAffairsByteFragment extends CustomFragment implements BytesLoadView {

    private static final String TAG = "CurrentAffairsByte";
    private Context context;

    private CurrentAffairsByteFragment currentAffairsByteFragment;
    private CurrentAffairBytesAdapter currentAffairBytesAdapter;
    private ByteVerticalViewPager byteVerticalViewPager;
    /**
     * Item the pager is moved to after each rebuild in setBytes: 0 for the first page, and for
     * later pages the last item that was already shown.
     */
    private int currentItemPosition = 0;
    private List<CurrentAffairBytesModel> currentAffairBytesModelList = new ArrayList<>();
    /**
     * Set once a page comes back empty and never cleared here, so every later loadMore call does
     * nothing.
     */
    private boolean endReached = false;
    private LinearLayout swipeUp, goToTop;
    private CurrentAffairsViewModel currentAffairsViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_affairs_byte, container, false);

        currentAffairsByteFragment = this;

        currentAffairsViewModel = new ViewModelProvider(currentAffairsByteFragment).get(CurrentAffairsViewModel.class);

        this.byteVerticalViewPager = view.findViewById(R.id.byteVerticalViewPager);
        goToTop = view.findViewById(R.id.goToTop);
        swipeUp = view.findViewById(R.id.swipeUp);

        // Requests page 0 as soon as the view exists; the pager has no adapter until setBytes
        // runs.
        this.currentAffairsViewModel.currentAffairBytes(this.currentAffairsByteFragment,0);

        swipeUp.setVisibility(View.VISIBLE);

        this.byteVerticalViewPager.setOnTouchListener( new ByteTouchListener(this));

        this.goToTop.setOnClickListener(new GoToTopClickListener(this, 0));

        return view;
    }


    @Override
    public void loadMore(int page, int totalItemsCount) {
       if(!endReached) {
            // With 10 items shown, the position becomes 9, so after the next page is appended the
            // pager stays on the item the user had reached.
            currentItemPosition = totalItemsCount-1;
            this.currentAffairsViewModel.currentAffairBytes(currentAffairsByteFragment, page);
       }
    }


    public void openLatestDialog() {
        // The go-to-top control is made visible on any item but 1; nothing in this class hides it
        // again.
        if (this.byteVerticalViewPager.getCurrentItem() != 1) {
            this.goToTop.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setLayoutForApiError(String type) {

    }

    @Override
    public void setBytes(List<CurrentAffairBytesModel> currentAffairBytesModelList) {
        // An empty page marks the end but still runs the rebuild below, which leaves the list
        // unchanged.
        if (currentAffairBytesModelList.size() == 0) {
            endReached = true;
        }
        this.currentAffairBytesModelList.addAll(currentAffairBytesModelList);
        Activity activity = (Activity) this.context;
        CurrentAffairBytesAdapter adapter = new CurrentAffairBytesAdapter();
        adapter.activity = activity;
        adapter.bytesView = this.currentAffairsByteFragment;
        // The adapter gets this same list object, so later addAll calls change what it shows.
        adapter.bytesList = this.currentAffairBytesModelList;
        adapter.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.currentAffairBytesAdapter = adapter;
        byteVerticalViewPager.setAdapter(this.currentAffairBytesAdapter);
        byteVerticalViewPager.setCurrentItem(currentItemPosition);
        this.currentAffairBytesAdapter.notifyDataSetChanged();
    }
}
