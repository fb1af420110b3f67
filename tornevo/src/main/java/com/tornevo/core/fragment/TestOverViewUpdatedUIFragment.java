/*
 * Shows the graded test's overview from the parent fragment and, when solutions are allowed,
 * stacks a second pane beneath it that holds the answer list as a child fragment. Data arrives
 * through newInstance, which sets the fields directly on a fresh instance, so they must be in
 * place before the view is built. onCreateView decides the layout from showSolution. onViewCreated
 * then finds the answer pane by its position in that layout and fills it, so the two methods must
 * agree on the child order.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tornevo.core.model.NewTestQuestionCombinedModel;
import com.tornevo.core.model.OverviewEntity;
import com.tornevo.core.model.TestQuestionSolutionModel;

import java.util.ArrayList;
import java.util.List;

import listeners.AttemptSelectView;

/**
 * The test result's overview in the updated look (AppConfig.isTestResultNewUpdatedUi): the
 * overview of the graded paper and, when the test shows its solutions, all its answers below it
 * (searchable by number, each opening its full solution). The result screen hands it an attempt
 * listener, which it keeps; it shows no attempt picker.
 */
public class TestOverViewUpdatedUIFragment extends TestOverViewFragment {
    /**
     * Question lists and their solutions, handed to the answer fragment unchanged. Each defaults
     * to an empty list, so an instance built without newInstance still has non-null values to pass
     * on.
     */
    private List<NewTestQuestionCombinedModel> combined = new ArrayList<>();
    private List<NewTestQuestionCombinedModel> combinedSecondary = new ArrayList<>();
    private ArrayList<TestQuestionSolutionModel> solutions = new ArrayList<>();
    private ArrayList<TestQuestionSolutionModel> solutionsSecondary = new ArrayList<>();
    private String testId;
    private boolean showSolution;
    private AttemptSelectView attemptSelectView;

    public TestOverViewUpdatedUIFragment() {
    }

    public TestOverViewUpdatedUIFragment(OverviewEntity entity) {
        super(entity);
    }

    /**
     * Builds and returns a different fragment; the receiver's own fields stay as they were. The
     * new fragment keeps the entity (through the superclass constructor), the two combined lists,
     * the two solution lists, the test id and the showSolution flag.
     */
    public TestOverViewUpdatedUIFragment newInstance(OverviewEntity entity,
            List<NewTestQuestionCombinedModel> correct, List<NewTestQuestionCombinedModel> correctSecondary,
            List<NewTestQuestionCombinedModel> wrong, List<NewTestQuestionCombinedModel> wrongSecondary,
            List<NewTestQuestionCombinedModel> unattempted, List<NewTestQuestionCombinedModel> unattemptedSecondary,
            ArrayList<TestQuestionSolutionModel> solutions, ArrayList<TestQuestionSolutionModel> solutionsSecondary,
            int totalQuestions, int totalTranslatedQuestions, String testId, boolean showSolution,
            List<NewTestQuestionCombinedModel> combined, List<NewTestQuestionCombinedModel> combinedSecondary) {
        TestOverViewUpdatedUIFragment fragment = new TestOverViewUpdatedUIFragment(entity);
        fragment.combined = combined;
        fragment.combinedSecondary = combinedSecondary;
        fragment.solutions = solutions;
        fragment.solutionsSecondary = solutionsSecondary;
        fragment.testId = testId;
        fragment.showSolution = showSolution;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's overview view is built first; with solutions hidden it is the whole screen
        // and is returned as it is.
        View overview = super.onCreateView(inflater, container, savedInstanceState);
        if (!showSolution) {
            return overview;
        }
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Both panes take height 0 with weight 1, so the vertical space is split evenly; for
        // example, a 1200px tall container gives each pane 600px.
        layout.addView(overview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        FrameLayout answers = new FrameLayout(inflater.getContext());
        // A child fragment transaction targets its container by view id, so the frame needs a
        // unique generated one; onViewCreated reads that id back from child index 1.
        answers.setId(View.generateViewId());
        layout.addView(answers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a restore, the child fragment manager brings back its own fragments. Adding again
        // when savedInstanceState is non-null would stack a second answer list over the first.
        if (showSolution && savedInstanceState == null) {
            // The cast and getChildAt(1) hold only because showSolution made onCreateView return
            // the LinearLayout, with the overview at index 0 and the answer frame at index 1.
            getChildFragmentManager().beginTransaction().add(((ViewGroup) view).getChildAt(1).getId(),
                    new NewTestResultFragment().newInstance(combined, combinedSecondary, solutions, solutionsSecondary, true, false)).commit();
        }
    }

    public void setOnAttemptSelectedListener(AttemptSelectView attemptSelectView) {
        this.attemptSelectView = attemptSelectView;
    }
}
