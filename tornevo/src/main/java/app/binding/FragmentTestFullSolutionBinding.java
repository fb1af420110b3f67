/*
 * Holds the views of the full solution screen for one test question. These include navigation
 * between questions, the question shown as web view, math view, plain text or images, its options
 * list, the solution in the same forms, and the save, report, language switch, time taken and
 * solution video controls. It stores only what its constructor is given and exposes the root
 * through getRoot.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import im.delight.android.webview.AdvancedWebView;
import io.github.kexanie.library.MathView;

/** The views of fragment_test_full_solution, bound by TestFullSolutionFragment.onCreateView. */
public final class FragmentTestFullSolutionBinding {
    public final RelativeLayout rootView;
    public final MaterialButton saveQuestionButton;
    public final ImageView switchLanguage;
    public final TextView nextButton;
    public final TextView previousButton;
    /**
     * There are three question image views and two solution image views, each a separate field
     * rather than a list.
     */
    public final ImageView questionImage1;
    public final ImageView questionImage2;
    public final ImageView questionImage3;
    public final TextView questionNumber;
    /**
     * The question and the solution each have both an AdvancedWebView and a MathView, from the
     * im.delight and kexanie libraries, so the caller chooses which one to fill and show.
     */
    public final AdvancedWebView questionWebView;
    public final MathView questionMathView;
    public final RecyclerView questionNumberList;
    public final NestedScrollView scrollView;
    public final TextView solutionHeading;
    public final ImageView solutionImage1;
    public final ImageView solutionImage2;
    public final AdvancedWebView solutionWebView;
    public final MathView solutionMathView;
    public final RecyclerView optionsList;
    public final ImageView reportQuestion;
    /**
     * A nested binding, not a view, for the question text layout; its own fields hold the inner
     * views.
     */
    public final SimpleTextBinding questionTextLayout;
    public final TextView customFontQuestionText;
    public final TextView timeTaken;
    public final TextView solutionVideo;

    /**
     * Parameters follow the field order. Many ImageViews and TextViews sit in a row, so swapping
     * two of them compiles and binds the wrong view.
     */
    public FragmentTestFullSolutionBinding(RelativeLayout rootView, MaterialButton saveQuestionButton, ImageView switchLanguage, TextView nextButton, TextView previousButton, ImageView questionImage1, ImageView questionImage2, ImageView questionImage3, TextView questionNumber, AdvancedWebView questionWebView, MathView questionMathView, RecyclerView questionNumberList, NestedScrollView scrollView, TextView solutionHeading, ImageView solutionImage1, ImageView solutionImage2, AdvancedWebView solutionWebView, MathView solutionMathView, RecyclerView optionsList, ImageView reportQuestion, SimpleTextBinding questionTextLayout, TextView customFontQuestionText, TextView timeTaken, TextView solutionVideo) {
        this.rootView = rootView;
        this.saveQuestionButton = saveQuestionButton;
        this.switchLanguage = switchLanguage;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.questionImage1 = questionImage1;
        this.questionImage2 = questionImage2;
        this.questionImage3 = questionImage3;
        this.questionNumber = questionNumber;
        this.questionWebView = questionWebView;
        this.questionMathView = questionMathView;
        this.questionNumberList = questionNumberList;
        this.scrollView = scrollView;
        this.solutionHeading = solutionHeading;
        this.solutionImage1 = solutionImage1;
        this.solutionImage2 = solutionImage2;
        this.solutionWebView = solutionWebView;
        this.solutionMathView = solutionMathView;
        this.optionsList = optionsList;
        this.reportQuestion = reportQuestion;
        this.questionTextLayout = questionTextLayout;
        this.customFontQuestionText = customFontQuestionText;
        this.timeTaken = timeTaken;
        this.solutionVideo = solutionVideo;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
