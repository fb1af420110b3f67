/*
 * Inflates fragment_quiz_overview and binds the quiz result views: the result image, the score,
 * message, accuracy and rank texts, and buttons for home, another attempt, test series, top
 * scorers, solutions and sharing. inflate creates the tree and adds it to the parent when asked.
 * The private constructor then looks each view up once by id, and getRoot hands back the top
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornevo.core.R;

/** Binding of the quiz result (layout fragment_quiz_overview): score, message, accuracy, rank and the action buttons. */
public final class FragmentQuizOverviewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout resultLayout;
    @NonNull
    public final Button homeButton;
    @NonNull
    public final Button attemptAgainButton;
    @NonNull
    public final Button testSeriesButton;
    @NonNull
    public final Button topScorersButton;
    @NonNull
    public final Button solutionsButton;
    @NonNull
    public final Button shareButton;
    @NonNull
    public final ImageView resultImage;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final LinearLayout accuracyLayout;
    @NonNull
    public final TextView accuracyText;
    /**
     * rankLabel and rankText are separate views, so the label and the value can be styled or
     * hidden apart.
     */
    @NonNull
    public final TextView rankLabel;
    @NonNull
    public final TextView rankText;

    /**
     * Each view is found once here by its qo_ prefixed id and kept, so later code reads the field
     * instead of searching the tree again.
     */
    private FragmentQuizOverviewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.resultLayout = rootView.findViewById(R.id.qo_result_layout);
        this.homeButton = rootView.findViewById(R.id.qo_home_button);
        this.attemptAgainButton = rootView.findViewById(R.id.qo_attempt_again_button);
        this.testSeriesButton = rootView.findViewById(R.id.qo_test_series_button);
        this.topScorersButton = rootView.findViewById(R.id.qo_top_scorers_button);
        this.solutionsButton = rootView.findViewById(R.id.qo_solutions_button);
        this.shareButton = rootView.findViewById(R.id.qo_share_button);
        this.resultImage = rootView.findViewById(R.id.qo_result_image);
        this.scoreText = rootView.findViewById(R.id.qo_score_text);
        this.messageText = rootView.findViewById(R.id.qo_message_text);
        this.accuracyLayout = rootView.findViewById(R.id.qo_accuracy_layout);
        this.accuracyText = rootView.findViewById(R.id.qo_accuracy_text);
        this.rankLabel = rootView.findViewById(R.id.qo_rank_label);
        this.rankText = rootView.findViewById(R.id.qo_rank_text);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuizOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for its layout params only. Attaching is left to the next line, so
        // the root is added at most once.
        View root = inflater.inflate(R.layout.fragment_quiz_overview, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentQuizOverviewBinding((LinearLayout) root);
    }
}
