/*
 * Shows the full solution of one quiz question: the question text, the correct option, the option
 * the user picked when it differs from the answer, the HTML solution text, and an image loaded
 * with Glide from the solution video value. onViewCreated looks up the views and then calls setUI.
 * setUI reads only the quiz question model; when none was given, it returns and leaves the views
 * as inflated.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornevo.core.R;
import com.tornevo.core.model.QuizQuestionsModel;
import com.tornevo.core.model.TestQuestionModel;
import com.tornevo.core.model.TestQuestionSolutionModel;
import com.bumptech.glide.Glide;

public class FullSolutionFragment extends CustomFragment {

    public static final String TAG = "FullSolutionFragment";

    private TextView question;
    private TextView solution;
    TextView correctOption;
    TextView wrongOption;
    TestQuestionModel testQuestionModel;
    TestQuestionSolutionModel solutionModel;
    RelativeLayout videoSolution;
    ImageView videoSolution_Image;
    private QuizQuestionsModel questionsModel;

    public FullSolutionFragment() {
    }

    public FullSolutionFragment(QuizQuestionsModel questionsModel) {
        this.questionsModel = questionsModel;
    }

    public FullSolutionFragment(TestQuestionModel testQuestionModel, TestQuestionSolutionModel solutionModel) {
        this.testQuestionModel = testQuestionModel;
        this.solutionModel = solutionModel;
    }

    /**
     * Maps an option number to that option's text. For example, 2 returns option 2. Any number
     * outside 1 to 4, such as 0, returns "Un-attempted".
     */
    private String getOptionText(int selectedOption) {
        switch (selectedOption) {
            case 1:
                return questionsModel.getOption1();
            case 2:
                return questionsModel.getOption2();
            case 3:
                return questionsModel.getOption3();
            case 4:
                return questionsModel.getOption4();
            default:
                return "Un-attempted";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates against the container without attaching; the fragment manager adds the view
        // itself.
        return inflater.inflate(R.layout.full_solution_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.question = view.findViewById(R.id.question);
        this.solution = view.findViewById(R.id.solution);
        this.correctOption = view.findViewById(R.id.correct_option);
        this.wrongOption = view.findViewById(R.id.wrong_option);
        this.videoSolution = view.findViewById(R.id.video_solution);
        this.videoSolution_Image = view.findViewById(R.id.video_solution_img);
        setUI();
    }

    public void setUI() {
        if (this.questionsModel == null) {
            return;
        }
        this.question.setText(this.questionsModel.getQuestion());
        // Answer and selected option are compared as strings. The wrong-option line is shown only
        // when they differ.
        if(this.questionsModel.getAnswer().equals(this.questionsModel.getSelectedOption())) {
            this.wrongOption.setVisibility(View.GONE);
        } else {
            this.wrongOption.setVisibility(View.VISIBLE);
            // The selected option must parse as an integer; an unanswered "0" then shows
            // "Un-attempted".
            this.wrongOption.setText(Html.fromHtml(getOptionText(Integer.parseInt(this.questionsModel.getSelectedOption()))));
        }
        this.correctOption.setText(Html.fromHtml(getOptionText(Integer.parseInt(this.questionsModel.getAnswer()))));
        this.solution.setText(Html.fromHtml(this.questionsModel.getSolutionText()));
        // Glide is bound to this fragment's context, and the image goes into the video-solution
        // image view.
        Glide.with(getContext()).load(this.questionsModel.getSolutionVideo()).into(this.videoSolution_Image);
    }
}
