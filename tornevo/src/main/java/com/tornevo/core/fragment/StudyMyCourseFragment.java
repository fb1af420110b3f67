/*
 * Shows the subjects of one course as a list or a three-column grid, and when a subject is tapped,
 * works through its topics and concepts to choose which screen to open. onViewCreated reads the
 * course id and purchase flag and asks RecordedViewModel for subjects, which come back through
 * setCourseSubjects. onClick asks for the subject's topics, and setAllTopics either opens the
 * topic screen or, when there is exactly one topic, asks for its concepts. setAllConcept then
 * opens the record or concept screen. The subjectID and topicID fields carry state between these
 * callbacks, so onClick must run before the topic and concept results arrive.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.PaidCourseConceptActivity;
import com.tornevo.core.activity.PaidCourseRecordActivity;
import com.tornevo.core.activity.PaidCourseTopicActivity;
import com.tornevo.core.adapter.CourseSubjectAdapter;
import com.tornevo.core.model.AllConceptModel;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllTopicModel;
import com.tornevo.core.model.MyCourseStudyModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.RecordedViewModel;

import java.util.List;

import app.binding.RefreshDetailBinding;
import app.config.AppConfig;
import listeners.StudyMaterialView;

/**
 * Receives the view model's results through the StudyMaterialView callbacks, because this fragment
 * is passed as the listener in every request.
 */
public class StudyMyCourseFragment extends CustomFragment implements StudyMaterialView {

    private RecordedViewModel viewModel;
    private RefreshDetailBinding binding;
    /**
     * courseID and isPurchased come from the arguments and subjectID from onClick. topicID is set
     * only when a subject has exactly one topic, so goToRecord and goToConcept pass whatever it
     * last held, which is null until then.
     */
    private String courseID, subjectID, topicID, isPurchased;
    private Context context;

    private final AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * Evaluated once when the fragment is constructed. It is true only if the configuration has
     * been updated and the course setting equals "1"; otherwise it is false and the grid is used.
     */
    private final boolean listViewInRecordedTab = AppConfig.isConfigurationUpdated()
            ? "1".equals(AppConfig.loadConfiguration().getCourse().getLIST_VIEW_IN_RECORDED_TAB()) : false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so the goTo methods can build intents from it.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RefreshDetailBinding.inflate(inflater);
        return binding.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // courseID must be read before loadCourseSubjects runs, because that request sends it.
        this.courseID = getArguments().getString("courseid");
        this.isPurchased = getArguments().getString("isPurchased");
        this.viewModel = new ViewModelProvider(this).get(RecordedViewModel.class);
        binding.recyclerView.setHasFixedSize(true);

        // Determine layout based on config
        RecyclerView.LayoutManager layoutManager = listViewInRecordedTab ?
                new LinearLayoutManager(getContext())
                : new GridLayoutManager(context, 3);
        // For example, when listViewInRecordedTab is false, subjects are laid out three per row.
        binding.recyclerView.setLayoutManager(layoutManager);

        // Shows the no-data state while subjects load; setCourseSubjects replaces it once a
        // non-empty list arrives.
        resetLayout();
        loadCourseSubjects(this);
        // A pull to refresh repeats the same subjects request, and the spinner is driven by
        // loading().
        binding.refreshLayout.setOnRefreshListener(() -> loadCourseSubjects(this));

        // A demo lead is posted through the inherited dashboardViewModel only when isPurchased
        // equals "0".
        if (isPurchased.equals("0"))
            dashboardViewModel.postDemoLeads(this.courseID, "1", "2");
    }

    @Override
    public void setLayoutForNoResult(String message) {
        super.setLayoutForNoResult(message);
        // Stops the refresh spinner so that an empty result does not leave it spinning; the list
        // is hidden and the title and subtitle are shown.
        binding.refreshLayout.setRefreshing(false);
        binding.footer.setVisibility(View.VISIBLE);
        binding.subtitleView.setText(R.string.no_data_found);
        binding.subtitleView.setText(R.string.no_data);
        binding.footer.setVisibility(View.VISIBLE);
        binding.titleView.setVisibility(View.VISIBLE);
        binding.subtitleView.setVisibility(View.VISIBLE);
        binding.emptyText.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setAllConcept(List<AllConceptModel> allConceptModelList) {
        // No concepts or exactly one concept opens the record screen, and two or more open the
        // concept screen; for example, three concepts open PaidCourseConceptActivity. Any
        // exception also falls back to the record screen.
        try {
            if (AppUtils.isEmpty(allConceptModelList))
                goToRecord();
            else if (allConceptModelList.size() == 1)
                goToRecord();
            else
                goToConcept();
        }catch (Exception e){
            e.printStackTrace();
            goToRecord();
        }
    }

    @Override
    public void setAllRecorded(List<AllRecordModel> allRecordModelList) {

    }

    @Override
    public void setAllTopics(List<AllTopicModel> allTopicModelList) {
        try{
        // An empty list opens the topic screen. Exactly one topic is skipped by storing its id and
        // fetching its concepts, so setAllConcept makes the final choice. Two or more topics open
        // the topic screen, as does any exception.
        if (AppUtils.isEmpty(allTopicModelList))
            goToTopic();
        else if (allTopicModelList.size() == 1) {
            topicID = allTopicModelList.get(0).getTopicid();
            viewModel.getAllConcepts(this.courseID, this.subjectID, allTopicModelList.get(0).getTopicid(), this);
        } else
            goToTopic();
        }catch (Exception e){
            e.printStackTrace();
            goToTopic();
        }
    }

    @Override
    public void setCourseSubjects(List<MyCourseStudyModel> courseSubjectList) {
        // A null or empty list shows the no-data footer. Otherwise a new adapter is built on every
        // load, including each refresh, and replaces the previous one.
        if (AppUtils.isEmpty(courseSubjectList)) {
            binding.footer.setVisibility(View.VISIBLE);
            binding.subtitleView.setText(R.string.no_data_found);
            binding.titleView.setText(AppUtils.getString(R.string.no_data));
            binding.titleView.setVisibility(View.VISIBLE);
            binding.subtitleView.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            CourseSubjectAdapter courseSubjectAdapter = new CourseSubjectAdapter(getActivity(), courseSubjectList, this);
            binding.recyclerView.setAdapter(courseSubjectAdapter);
            courseSubjectAdapter.notifyDataSetChanged();
            binding.footer.setVisibility(View.GONE);
            binding.titleView.setVisibility(View.GONE);
            binding.subtitleView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The end state shows the title and subtitle and hides both emptyText and the list.
     */
    private void resetLayout() {
        binding.emptyText.setVisibility(View.VISIBLE);
        binding.footer.setVisibility(View.VISIBLE);
        binding.titleView.setText(getActivity().getResources().getString(R.string.no_data_found));
        binding.titleView.setText(getActivity().getResources().getString(R.string.no_data));
        binding.emptyText.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.subtitleView.setVisibility(View.VISIBLE);
        binding.titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setFreeContent(List<AllRecordModel> freeContentList) {
    }

    @Override
    public void loading(boolean show) {
        // Ties the swipe-refresh spinner to the view model's loading state.
        binding.refreshLayout.setRefreshing(show);
    }

    /**
     * Stores subjectID before starting the topics request, because every goTo method reads it once
     * the results arrive.
     */
    public void onClick(String subjectID) {
        this.subjectID = subjectID;
        viewModel.getAllTopics(this.courseID, subjectID, this);
    }

    private void goToConcept() {
        // The result can arrive after the fragment is detached, and Fragment.startActivity throws
        // in that state, so the launch is skipped.
        if (isAdded()) {
            Intent intent = new Intent(context, PaidCourseConceptActivity.class);
            intent.putExtra("courseid", courseID);
            intent.putExtra("subjectid", subjectID);
            intent.putExtra("topicid", topicID);
            intent.putExtra("isPurchased", isPurchased);
            startActivity(intent);
        }
    }

    private void goToRecord() {
        if (isAdded()) {
            Intent intent = new Intent(context, PaidCourseRecordActivity.class);
            intent.putExtra("courseid", courseID);
            intent.putExtra("subjectid", subjectID);
            intent.putExtra("topicid", topicID);
            intent.putExtra("isPurchased", isPurchased);
            startActivity(intent);
        }
    }

    private void goToTopic() {
        if (isAdded()) {
            // Unlike the other two screens, the topic screen gets no topicid extra.
            Intent intent = new Intent(context, PaidCourseTopicActivity.class);
            intent.putExtra("courseid", courseID);
            intent.putExtra("subjectid", subjectID);
            intent.putExtra("isPurchased", isPurchased);
            startActivity(intent);
        }
    }

    /**
     * Used both for the first load and by the refresh listener.
     */
    public static void loadCourseSubjects(StudyMyCourseFragment studyMyCourseFragment) {
        studyMyCourseFragment.viewModel.getCourseSubjects(studyMyCourseFragment.courseID, studyMyCourseFragment);
    }
}
