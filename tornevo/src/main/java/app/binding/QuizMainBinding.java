/*
 * Inflates fragment_quiz_main and resolves its views by id in the private constructor, so inflate
 * is the only way to obtain an instance. Each of the five answer options is a triple of a
 * LinearLayout, an ImageView and a MathView whose ids carry the same number suffix. The solution
 * has its own LinearLayout and three content views of different types: an HtmlWebView, a MathView
 * and an ImageView. All references are taken once and never reassigned, and the root is read only
 * through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;

import io.github.kexanie.library.MathView;
import views.HtmlWebView;

/**
 * Binding of the quiz question screen (layout fragment_quiz_main): title, timer, progress, the
 * question with five options, the solution, and the navigation buttons.
 */
public final class QuizMainBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView timerText;
    @NonNull
    public final TextView quizTitle;
    @NonNull
    public final ImageView reportButton;
    @NonNull
    public final ProgressBar quizProgress;
    @NonNull
    public final RecyclerView quizNavigationList;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final ScrollView questionScroll;
    @NonNull
    public final TextView questionNumber;
    @NonNull
    public final TextView totalQuestions;
    @NonNull
    public final MathView questionText;
    @NonNull
    public final TextView readMore;
    @NonNull
    public final ImageView questionImage;
    /**
     * Options are numbered 1 to 5, each in separate fields with no array. Code that walks the
     * options by index must map 1..5 to these fields itself, and adding a sixth option means new
     * fields and lookups.
     */
    @NonNull
    public final LinearLayout optionLayout1;
    @NonNull
    public final ImageView optionImage1;
    @NonNull
    public final MathView option1;
    @NonNull
    public final LinearLayout optionLayout2;
    @NonNull
    public final ImageView optionImage2;
    @NonNull
    public final MathView option2;
    @NonNull
    public final LinearLayout optionLayout3;
    @NonNull
    public final ImageView optionImage3;
    @NonNull
    public final MathView option3;
    @NonNull
    public final LinearLayout optionLayout4;
    @NonNull
    public final ImageView optionImage4;
    @NonNull
    public final MathView option4;
    @NonNull
    public final LinearLayout optionLayout5;
    @NonNull
    public final ImageView optionImage5;
    @NonNull
    public final MathView option5;
    @NonNull
    public final LinearLayout solutionLayout;
    @NonNull
    public final HtmlWebView solutionWebView;
    @NonNull
    public final MathView solutionMathView;
    @NonNull
    public final ImageView solutionImage;
    @NonNull
    public final Button previousButton;
    @NonNull
    public final Button skipButton;
    @NonNull
    public final Button clearAttempt;
    @NonNull
    public final Button explanationButton;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final Button submitButton;

    private QuizMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.timerText = rootView.findViewById(R.id.qm_timer_text);
        this.quizTitle = rootView.findViewById(R.id.qm_quiz_title);
        this.reportButton = rootView.findViewById(R.id.qm_report_button);
        this.quizProgress = rootView.findViewById(R.id.qm_quiz_progress);
        this.quizNavigationList = rootView.findViewById(R.id.qm_quiz_navigation_list);
        this.loadingProgress = rootView.findViewById(R.id.qm_loading_progress);
        this.questionScroll = rootView.findViewById(R.id.qm_question_scroll);
        this.questionNumber = rootView.findViewById(R.id.qm_question_number);
        this.totalQuestions = rootView.findViewById(R.id.qm_total_questions);
        this.questionText = rootView.findViewById(R.id.qm_question_text);
        this.readMore = rootView.findViewById(R.id.qm_read_more);
        this.questionImage = rootView.findViewById(R.id.qm_question_image);
        // The three lookups for an option use ids with the same number, so renaming an option's
        // ids in the layout means updating all three lookups for that number.
        this.optionLayout1 = rootView.findViewById(R.id.qm_option_layout_1);
        this.optionImage1 = rootView.findViewById(R.id.qm_option_image_1);
        this.option1 = rootView.findViewById(R.id.qm_option_1);
        this.optionLayout2 = rootView.findViewById(R.id.qm_option_layout_2);
        this.optionImage2 = rootView.findViewById(R.id.qm_option_image_2);
        this.option2 = rootView.findViewById(R.id.qm_option_2);
        this.optionLayout3 = rootView.findViewById(R.id.qm_option_layout_3);
        this.optionImage3 = rootView.findViewById(R.id.qm_option_image_3);
        this.option3 = rootView.findViewById(R.id.qm_option_3);
        this.optionLayout4 = rootView.findViewById(R.id.qm_option_layout_4);
        this.optionImage4 = rootView.findViewById(R.id.qm_option_image_4);
        this.option4 = rootView.findViewById(R.id.qm_option_4);
        this.optionLayout5 = rootView.findViewById(R.id.qm_option_layout_5);
        this.optionImage5 = rootView.findViewById(R.id.qm_option_image_5);
        this.option5 = rootView.findViewById(R.id.qm_option_5);
        // The solution's container is looked up separately from its three content views.
        this.solutionLayout = rootView.findViewById(R.id.qm_solution_layout);
        this.solutionWebView = rootView.findViewById(R.id.qm_solution_web_view);
        this.solutionMathView = rootView.findViewById(R.id.qm_solution_math_view);
        this.solutionImage = rootView.findViewById(R.id.qm_solution_image);
        this.previousButton = rootView.findViewById(R.id.qm_previous_button);
        this.skipButton = rootView.findViewById(R.id.qm_skip_button);
        this.clearAttempt = rootView.findViewById(R.id.qm_clear_attempt);
        this.explanationButton = rootView.findViewById(R.id.qm_explanation_button);
        this.nextButton = rootView.findViewById(R.id.qm_next_button);
        this.submitButton = rootView.findViewById(R.id.qm_submit_button);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false; when it is true, the root is added to
     * parent with addView.
     */
    @NonNull
    public static QuizMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but not attached, so the root gets LayoutParams from its XML for
        // parent's type; the attaching is done on the next line rather than by the inflater.
        View root = inflater.inflate(R.layout.fragment_quiz_main, parent, false);
        if (attachToParent) parent.addView(root);
        // The cast requires the layout's top view to be a LinearLayout; otherwise inflate fails
        // with ClassCastException before any lookup.
        return new QuizMainBinding((LinearLayout) root);
    }
}
