/*
 * Shows a vertical list of special classes that merges upcoming and live videos, and also recorded
 * ones when results arrive through the recorded callback. It has separate layouts for no network
 * and for no items. onViewCreated binds the views, creates the Dialog and takes the
 * SpecialClassViewModel scoped to the host activity. Each onResume asks that view model for videos
 * and passes this fragment as the SpecialClassesView that receives the result. The callbacks
 * choose which of the list, heading, no-network and no-item views are visible, and build a new
 * adapter for each non-empty result.
 */
package com.tornevo.core.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.SpecialClassAdapter;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.LiveUpcomingRecordedModel;
import com.tornevo.core.model.LiveVideoModel;
import com.tornevo.core.model.UpcomingLiveModel;
import com.tornevo.core.viewmodel.SpecialClassViewModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import listeners.SpecialClassesView;

public class SpecialClassFragment extends CustomFragment implements SpecialClassesView {

    /**
     * Set in onAttach and cleared in onDetach; onViewCreated builds the Dialog from it, so that
     * step depends on the fragment being attached.
     */
    private Context context;

    private LinearLayout nonetworklayout, noitemlayout;

    /**
     * Created once per view creation and handed to every SpecialClassAdapter this fragment builds.
     */
    private Dialog dialog;

    private RecyclerView specialClassRecycler;

    private TextView specialClassHeading;

    /**
     * Scoped to the host activity, so other fragments of the same activity that ask for
     * SpecialClassViewModel get this same instance.
     */
    private SpecialClassViewModel specialClassViewModel;

    private SpecialClassAdapter specialClassAdapter;

    /**
     * Holds this same fragment once onViewCreated has run and is passed to each
     * SpecialClassAdapter; it is null before then.
     */
    private SpecialClassFragment specialClassFragment;

    /**
     * True only when both lists are empty; a null list from the model makes the call throw
     * NullPointerException, since nothing here checks for it.
     */
    private boolean checkData(UpcomingLiveModel upcomingLiveModel) {
        return (upcomingLiveModel.getLive().size() == 0 || upcomingLiveModel.getLive().isEmpty()) && (upcomingLiveModel.getUpcoming().size() == 0 || upcomingLiveModel.getUpcoming().isEmpty());
    }

    /**
     * Same test with the recorded list added: true only if live, upcoming and recorded are all
     * empty.
     */
    private boolean checkData(LiveUpcomingRecordedModel liveUpcomingRecordedModel) {
        return (liveUpcomingRecordedModel.getLive().size() == 0 || liveUpcomingRecordedModel.getLive().isEmpty()) && (liveUpcomingRecordedModel.getUpcoming().size() == 0 || liveUpcomingRecordedModel.getUpcoming().isEmpty()) && (liveUpcomingRecordedModel.getRecorded().size() == 0 || liveUpcomingRecordedModel.getRecorded().isEmpty());
    }

    /**
     * Builds a new list with upcoming videos first, then live ones, leaving the inputs unchanged;
     * live [A] and upcoming [B, C] give [B, C, A].
     */
    private List<LiveVideoModel> combineData(List<LiveVideoModel> live, List<LiveVideoModel> upcoming) {
        List<LiveVideoModel> videos = new ArrayList<>();
        videos.addAll(upcoming);
        videos.addAll(live);
        return videos;
    }

    /**
     * Upcoming, then live, then recorded, so recorded videos always end the list.
     */
    private List<LiveVideoModel> combineData(List<LiveVideoModel> live, List<LiveVideoModel> upcoming, List<LiveVideoModel> recorded) {
        List<LiveVideoModel> videos = new ArrayList<>();
        videos.addAll(upcoming);
        videos.addAll(live);
        videos.addAll(recorded);
        return videos;
    }

    @Override
    public void getSpecialClasses(UpcomingLiveModel upcomingLiveModel) {
        // An all-empty result switches the screen to the no-item layout and keeps whatever adapter
        // was set before.
        if (checkData(upcomingLiveModel)) {
            noData();
            return;
        }
        // Unlike the recorded callback this does not set the list visible, so the list stays as
        // loadingData or noData last left it.
        specialClassAdapter = new SpecialClassAdapter(getContext(), this.combineData(upcomingLiveModel.getLive(),upcomingLiveModel.getUpcoming()), dialog, false, specialClassFragment);
        specialClassRecycler.setAdapter(specialClassAdapter);
    }

    @Override
    public void getSpecialRecordedClasses(LiveUpcomingRecordedModel upcomingLiveModel) {
        if (checkData(upcomingLiveModel)) {
            noData();
            return;
        }
        // Needed after an earlier noData call, which hid the list.
        specialClassRecycler.setVisibility(View.VISIBLE);
        specialClassAdapter = new SpecialClassAdapter(getContext(), this.combineData(upcomingLiveModel.getLive(),upcomingLiveModel.getUpcoming(), upcomingLiveModel.getRecorded()), dialog, false, specialClassFragment);
        specialClassRecycler.setAdapter(specialClassAdapter);
    }

    @Override
    public void loadingData(boolean visibility) {
        // true shows the list and heading and hides the no-network layout; false shows only the
        // no-network layout.
        if (visibility) {
            specialClassRecycler.setVisibility(View.VISIBLE);
            specialClassHeading.setVisibility(View.VISIBLE);
            nonetworklayout.setVisibility(View.GONE);
        } else {
            nonetworklayout.setVisibility(View.VISIBLE);
            specialClassRecycler.setVisibility(View.GONE);
            specialClassHeading.setVisibility(View.GONE);
        }
        // The no-item layout is hidden in both branches; noData is the only place that shows it.
        noitemlayout.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_specialclass_list, container, false);
    }

    /**
     * Hides every other state view so only the no-item layout remains visible.
     */
    public void noData() {
        nonetworklayout.setVisibility(View.GONE);
        specialClassRecycler.setVisibility(View.GONE);
        specialClassHeading.setVisibility(View.GONE);
        noitemlayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests data on every resume, so returning to the screen reloads the list and replaces
        // the adapter.
        specialClassViewModel.getSpecialClassVideos("1000", this);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        specialClassFragment = this;
        specialClassRecycler = view.findViewById(R.id.specialclassrecycler);
        nonetworklayout = view.findViewById(R.id.nonetworklayout);
        specialClassHeading = view.findViewById(R.id.photoListTextView);
        noitemlayout = view.findViewById(R.id.noitemlayout);
        dialog = new Dialog(context);
        specialClassViewModel = new ViewModelProvider(getActivity()).get(SpecialClassViewModel.class);
        ActivityUtils.setLinearLayoutManager(specialClassRecycler);
        // The RecyclerView's own size does not depend on its contents, letting it skip relayout
        // when the adapter changes.
        specialClassRecycler.setHasFixedSize(true);
    }

    @Override
    public void setSelectedRecordVideo(AllRecordModel allRecordModel) {
        specialClassViewModel.setSelectedRecordVideo(allRecordModel);
    }
}
