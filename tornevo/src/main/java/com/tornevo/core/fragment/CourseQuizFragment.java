/*
 * Inflates a quiz-list screen, asks its ViewModel to load the quizzes for the course id passed in
 * its arguments, and takes the result back through setQuizTitles, because the fragment is passed
 * to getCourseQuiz as the view callback. A non-empty list is shown in a RecyclerView, and an empty
 * one shows the empty-state layout instead. Tapping a quiz stores it as JSON in shared preferences
 * and then opens QuizActivity.
 */
package com.tornevo.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.activity.QuizActivity;
import com.tornevo.core.adapter.QuizTitleClickListener;
import com.tornevo.core.adapter.QuizListAdapter;
import com.tornevo.core.model.QuizExam;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.CourseQuizViewModel;
import com.google.gson.Gson;
import app.binding.CourseQuizBinding;
import listeners.QuizTitlesView;
import listeners.QuizTitleView;
import emptystate.EmptyStateBinding;

import java.util.List;

public final class CourseQuizFragment extends CustomFragment implements QuizTitlesView, QuizTitleView, QuizTitleClickListener {

    private CourseQuizBinding binding;
    private CourseQuizViewModel viewModel;
    private String courseId;
    private String isPurchased;
    private QuizListAdapter adapter;

    @Override
    public void insertLead(QuizTitleModel quizTitleModel) {
        // The id must be numeric text, because Integer.parseInt throws NumberFormatException on
        // anything else, including an empty id.
        String id = quizTitleModel.getId();
        (this).insertLead("Attempted", 12, Integer.parseInt(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_quiz, null, false);
        // This holds the id that is reported if a view is missing; it starts as the empty-state id
        // and changes to the RecyclerView id only when the empty state was found but the list was
        // not.
        int missingId = R.id.relativeLayout;
        View emptyView = ViewBindings.findChildViewById(view, R.id.relativeLayout);
        if (emptyView != null) {
            EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyView);
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.new_ui_home_recycler_view_2);
            if (recyclerView != null) {
                LinearLayout root = (LinearLayout) view;
                binding = new CourseQuizBinding(root, recyclerView, emptyState);
                return root;
            }
            missingId = R.id.new_ui_home_recycler_view_2;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // String.valueOf turns a missing argument into the text "null" rather than a null
        // reference, so courseId and isPurchased are never null.
        courseId = String.valueOf(requireArguments().getString("courseid"));
        isPurchased = String.valueOf(requireArguments().getString("isPurchased"));
        viewModel = new ViewModelProvider(this).get(CourseQuizViewModel.class);

        // Passing this makes the fragment the receiver of the QuizTitlesView callbacks, such as
        // setQuizTitles.
        viewModel.getCourseQuiz(this, courseId);
    }

    @Override
    public void quizTitleOnClick(QuizTitleModel quizTitleModel) {
        (this).setCurrentQuizModel(quizTitleModel);

        // The model is written before the activity starts, and apply updates the in-memory
        // preferences at once, so it is already stored when the launch happens.
        Intent intent = new Intent(getActivity(), QuizActivity.class);
        startActivity(intent);
    }

    @Override
    public void setCurrentQuizModel(QuizTitleModel model) {
        (this).sharedPreferences.edit().putString("CURRENT_QUIZ_MODEL", new Gson().toJson(model)).apply();
    }

    @Override
    public void setQuizTitles(List<? extends QuizTitleModel> list) {
        // Only one of the empty layout and the list is visible at a time, and each branch sets
        // both.
        if (AppUtils.isEmptyList(list)) {
            binding.emptyState.emptyLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);

            binding.emptyState.messageText.setText("No Quizzes");
        } else {
            binding.emptyState.emptyLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);

            // The fragment fills four of the constructor's argument positions, matching the
            // listener interfaces it implements, and a new adapter is built on every call.
            adapter = new QuizListAdapter(
                    this,
                    this,
                    this,
                    this,
                    isPurchased,
                    false
            );

            adapter.setItems(list);

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            binding.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void setQuizExams(List<? extends QuizExam> list) {
    }

    public void handleLayouts(boolean value) {
    }

    @Override
    public void setLatestQuiz(List<? extends QuizTitleModel> list) {

    }
}
