/*
 * Shows a course's recorded lectures in a pull-to-refresh list. onViewCreated wires the views and
 * a fragment-scoped view model, then loadLayout either starts a request for the course id taken
 * from the arguments or shows the offline panel. Pull-to-refresh repeats that same load. The
 * request callback is handed this fragment, and the static accessors below expose the views and
 * let outside code store the fetched list and adapter. The arguments must carry "courseid" before
 * onCreateView runs.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import com.tornevo.core.R;
import com.tornevo.core.adapter.VideoAdapter;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.VideoRecordViewModel;

import java.util.HashMap;
import java.util.List;

public class VideosFragment extends CustomFragment {

    private static final String TAG = "VideosFragment";
    private String courseid;
    private SwipeRefreshLayout eBookRefresh;
    private RecyclerView rcv;
    private LinearLayout noInternet;
    private Dialog dialog;
    private RelativeLayout noDataLayout;
    private Activity activity;
    private Context context;
    /**
     * Set from outside through setEBookList rather than by this class's own load.
     */
    private List<AllRecordModel> eBookList;
    private String isPurchased;
    private VideoRecordViewModel videoRecordViewModel;

    private VideoAdapter videoAdapter;
    private VideosFragment videosFragment;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the Dialog built in onViewCreated. onDetach clears it, so it is non-null only
        // while the fragment is attached.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null here or this throws. A missing key just leaves courseid
        // or isPurchased null, and a null courseid then goes into the request map.
        courseid = getArguments().getString("courseid");
        isPurchased = getArguments().getString("isPurchased");
        return inflater.inflate(R.layout.recycler, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.activity = getActivity();
        this.videosFragment = this;
        // Scoped to this fragment, so the selected video stored through setSelectedRecordVideo
        // lives as long as this fragment, not the activity.
        videoRecordViewModel = new ViewModelProvider(this).get(VideoRecordViewModel.class);
        noDataLayout = view.findViewById(R.id.noDataLayout);
        rcv = view.findViewById(R.id.recycler);
        rcv.setHasFixedSize(true);
        dialog = new Dialog(context);
        noInternet = view.findViewById(R.id.no_internet);
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        eBookRefresh = view.findViewById(R.id.refresh);
        loadLayout();

        // A swipe runs the same load as the first display, so both paths share the visibility
        // rules in loadLayout.
        eBookRefresh.setOnRefreshListener(() -> refreshLayout());
    }

    private void refreshLayout() {
        loadLayout();
    }

    private void loadLayout() {
        // Called before every load, including each pull-to-refresh.
        LoginManager.checkSession();
        if (DeviceUtils.isOnline(getContext())) {
            eBookRefresh.setRefreshing(true);
            rcv.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            // While the request is in flight the list stays hidden and the no-data panel is what
            // the user sees.
            noDataLayout.setVisibility(View.VISIBLE);

            HashMap<String, String> map = new HashMap<>();
            map.put("start", "-1");
            map.put("courseid", courseid);
            // The listener receives this fragment. The call is asynchronous, so loadLayout returns
            // before any result arrives.
            ApiClient.getInstance(getContext()).getApi().getRecordedLectures(map).enqueue(new ComboRefreshListener(this,22));
        } else {
            // Offline, the spinner is stopped right away because no request will end it, and only
            // the no-internet panel is left visible.
            eBookRefresh.setRefreshing(false);
            noDataLayout.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            rcv.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the choice in the view model obtained in onViewCreated. Calling this before
     * onViewCreated would hit a null field.
     */
    public void setSelectedRecordVideo(AllRecordModel videoRecordModel) {
        videoRecordViewModel.setSelectedRecordVideo(videoRecordModel);
    }

    /**
     * These static accessors expose private fields to code outside the class. The view getters
     * return null until onViewCreated has run.
     */
    public static Activity getHostActivity(VideosFragment obj) {
        return obj.activity;
    }

    public static SwipeRefreshLayout getEBookRefresh(VideosFragment obj) {
        return obj.eBookRefresh;
    }

    public static RelativeLayout getNoDataLayout(VideosFragment obj) {
        return obj.noDataLayout;
    }

    public static RecyclerView getRcv(VideosFragment obj) {
        return obj.rcv;
    }

    public static void setEBookList(VideosFragment obj, List<AllRecordModel> list) {
        obj.eBookList = list;
    }

    public static void setVideoAdapter(VideosFragment obj, VideoAdapter adapter) {
        obj.videoAdapter = adapter;
    }
}
