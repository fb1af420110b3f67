/*
 * Shows the study items for one exam in a three-column grid with pull-to-refresh. Once the view
 * exists, onViewCreated reads the exam id from the arguments, builds the view model and calls
 * fetchData, which passes this fragment to the view model as the StudyDataView that receives the
 * results. A non-empty result goes to setStudyData, which puts a new adapter on the grid, and an
 * empty one goes to noData. Both paths dismiss the wait dialog and stop the refresh spinner.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.RefreshDetailBinding;
import com.tornevo.core.R;
import com.tornevo.core.adapter.YoutubeClassStudyAdapter;
import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.YoutubeClassExamListModel;
import com.tornevo.core.model.YoutubeClassStudyModel;
import com.tornevo.core.viewmodel.FreeCoursesViewModel;
import listeners.StudyDataView;

import java.util.List;

public class YoutubeClassStudyFragment extends CustomFragment implements StudyDataView {

    private Activity activity;
    private String examID;
    private FreeCoursesViewModel viewModel;
    private YoutubeClassStudyAdapter freeCourseStudyAdapter;
    private RefreshDetailBinding binding;

    /**
     * The wait dialog shown here is dismissed only in setStudyData or noData, so the request must
     * end in one of them.
     */
    void fetchData() {
        showPleaseWaitDialog();
        this.viewModel.getYoutubeClassStudy(this.examID, this);
    }

    @Override
    public void setStudyData(List<? extends YoutubeClassStudyModel> youtubeClassStudyModelList) {
        // The list must not be null, since isEmpty is called on it directly; an empty list is
        // handled as if no data came back.
        if (youtubeClassStudyModelList.isEmpty()) {
            noData();
            return;
        }
        dismissPleaseWaitDialog();
        this.binding.refreshLayout.setRefreshing(false);
        // A new adapter is built on every result instead of updating the old one, so a refresh
        // fully replaces the grid contents.
        this.freeCourseStudyAdapter = new YoutubeClassStudyAdapter(this.activity, youtubeClassStudyModelList, this.examID);
        this.binding.recyclerView.setAdapter(this.freeCourseStudyAdapter);
        this.freeCourseStudyAdapter.refreshItems();
        this.binding.subtitleView.setVisibility(View.GONE);
        this.binding.emptyText.setVisibility(View.GONE);
        this.binding.recyclerView.setVisibility(View.VISIBLE);

    }

    @Override
    public void setLiveAndUpcomingData(List<? extends FreeClassModel> freeClassModelList) {

    }

    @Override
    public void setFreeCourses(List<? extends YoutubeClassExamListModel> courseModels) {

    }

    @Override
    public void noData() {
        dismissPleaseWaitDialog();
        this.binding.refreshLayout.setRefreshing(false);
        this.binding.subtitleView.setText(this.activity.getResources().getString(R.string.no_data_found));
        this.binding.subtitleView.setVisibility(View.VISIBLE);
        this.binding.emptyText.setVisibility(View.GONE);
        this.binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = RefreshDetailBinding.inflate(inflater);
        return this.binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.activity = getActivity();
        // The arguments must hold the "examid" key; without any arguments getArguments returns
        // null and this line throws.
        this.examID = getArguments().getString("examid");
        this.binding.recyclerView.setHasFixedSize(true);
        this.binding.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 3));
        // The view model must exist before fetchData runs below, because fetchData calls it
        // straight away.
        this.viewModel = new ViewModelProvider(this).get(FreeCoursesViewModel.class);
        this.binding.refreshLayout.setOnRefreshListener(new QuestionNumberListener(this, 12));
        fetchData();
    }
}
