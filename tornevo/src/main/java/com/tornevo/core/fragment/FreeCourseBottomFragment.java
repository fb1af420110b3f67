/*
 * Lists free courses grouped into sections by exam category, or shows an empty state when no
 * course has videos. An optional title sets the text of emptyText. onViewCreated sets up the list
 * and, if the fragment-scoped view model already holds courses, shows them at once. onResume asks
 * for the course list again on every resume. Each answer arrives in setFreeCourses or noData,
 * which set which of the list and the empty layout is visible.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.SectionAdapter;
import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.SectionModel;
import com.tornevo.core.model.YoutubeClassExamListModel;
import com.tornevo.core.model.YoutubeClassStudyModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.FreeCoursesViewModel;

import app.binding.ScrollListBinding;
import com.bumptech.glide.ViewFinder;
import listeners.StudyDataView;
import logging.ErrorLogger;

import java.util.Objects;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FreeCourseBottomFragment extends CustomFragment implements StudyDataView {

    private ScrollListBinding binding;
    private FreeCoursesViewModel viewModel;

    private String title;

    /**
     * The title sets the text of emptyText in onViewCreated.
     */
    public FreeCourseBottomFragment(String title) {
        this.title = title;
    }

    /**
     * A no-argument constructor lets the framework recreate the fragment. title is then null, so
     * emptyText gets the default text.
     */
    public FreeCourseBottomFragment() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free_course_bottom, container, false);
        int id = R.id.free_course_bottom_recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.free_course_bottom_recycler_view, view);
        if (recyclerView != null) {
            id = R.id.free_course_bottom_linear_layout;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.free_course_bottom_linear_layout, view);
            if (linearLayout != null) {
                id = R.id.emptyText;
                TextView textView = (TextView) ViewFinder.findChildViewById(R.id.emptyText, view);
                if (textView != null) {
                    NestedScrollView root = (NestedScrollView) view;
                    binding = new ScrollListBinding(root, recyclerView, linearLayout, textView);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty title falls back to "Select Exam". The view is hidden on the next line,
        // and both result paths keep it hidden.
        binding.emptyText.setText(AppUtils.isEmptyText(title) ? "Select Exam" : title);
        binding.emptyText.setVisibility(View.GONE);
        viewModel = new ViewModelProvider(FreeCourseBottomFragment.this).get(FreeCoursesViewModel.class);
        binding.recyclerView.setHasFixedSize(true);
        ActivityUtils.setupRecyclerView(binding.recyclerView);
        // Courses the view model already holds are shown before the onResume request returns.
        if(!AppUtils.isEmptyList(viewModel.getCachedFreeCourses()))
            setFreeCourses(viewModel.getCachedFreeCourses());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen always re-requests and rebuilds the
        // sections.
        viewModel.getFreeCourses(FreeCourseBottomFragment.this);
    }

    @Override
    public void setFreeCourses(List<? extends YoutubeClassExamListModel> courseList) {
        if(!AppUtils.isEmptyList(courseList)) {
            // Group courses that have videos by their exam category, keeping insertion order
            LinkedHashMap<String, ArrayList<YoutubeClassExamListModel>> exams = new LinkedHashMap<>();
            // One SectionModel per exam category, built from the grouping map below.
            ArrayList<SectionModel> sections = new ArrayList<>();
            // Distinct exam names of the courses that have videos; only whether this list is empty
            // is used to choose between the list and the empty state.
            ArrayList<String> exam_name = new ArrayList<>();
            for (int j = 0; j < courseList.size(); j++) {
                // The video count is a string, and a course whose count is "0" is skipped.
                // Example: courses in categories A, B, A with counts "5", "0", "2" give exams =
                // {A: [first, third]}, and B gets no section.
                if (!courseList.get(j).getTotalvideos().equalsIgnoreCase("0")) {
                    if (!exams.containsKey(courseList.get(j).getExam_category()))
                        exams.put(courseList.get(j).getExam_category(), new ArrayList<>());

                    // The key was put just above whenever it was absent, so the lookup never
                    // returns null here.
                    Objects.requireNonNull(exams.get(courseList.get(j).getExam_category())).add(courseList.get(j));
                }

                // Uses the same "0" test as the grouping, so a name is added only when its course
                // was also grouped. The contains check keeps each name once.
                if (!courseList.get(j).getTotalvideos().equalsIgnoreCase("0") && !exam_name.contains(courseList.get(j).getExam_name()))
                    exam_name.add(courseList.get(j).getExam_name());
            }

            exam_name.size();
            ErrorLogger.log();

            // Each category becomes one section, in the order its first course appeared.
            for (Map.Entry<String, ArrayList<YoutubeClassExamListModel>> exam : exams.entrySet())
                sections.add(new SectionModel(exam.getKey(), exam.getValue()));

            SectionAdapter courseAdapter = new SectionAdapter(context, sections);
            binding.recyclerView.setAdapter(courseAdapter);

            // exam_name is empty exactly when no course had videos; the adapter has then just been
            // given zero sections, and the empty layout is shown instead.
            if(exam_name.isEmpty())
                noData();
            else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.emptyText.setVisibility(View.GONE);
                // contentLayout is the empty-state block; it is hidden whenever the list is shown.
                binding.contentLayout.setVisibility(View.GONE);
            }
        } else
            noData();
    }

    @Override
    public void setStudyData(List<? extends YoutubeClassStudyModel> studyDataList) {

    }

    @Override
    public void setLiveAndUpcomingData(List<? extends FreeClassModel> liveAndUpcoming) {

    }

    @Override
    public void noData() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyText.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
    }
}
