/*
 * Inflates fragment_quiz_vertical and resolves its five views by id once, in the private
 * constructor, so inflate is the only way to get an instance. Here the questions sit in a single
 * RecyclerView, next to the timer, a progress bar, an error text and the submit button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;

/** Binding of the one-page quiz (layout fragment_quiz_vertical): timer, question list, progress, error and submit. */
public final class QuizVerticalBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView timerText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final Button submitButton;

    private QuizVerticalBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.timerText = rootView.findViewById(R.id.qv_timer_text);
        this.recyclerView = rootView.findViewById(R.id.qv_recycler_view);
        this.progressBar = rootView.findViewById(R.id.qv_progress_bar);
        this.errorText = rootView.findViewById(R.id.qv_error_text);
        this.submitButton = rootView.findViewById(R.id.qv_submit_button);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false. The inflater uses parent only to build
     * LayoutParams and never attaches; addView does that afterwards, and the top view must be a
     * LinearLayout for the cast.
     */
    @NonNull
    public static QuizVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_quiz_vertical, parent, false);
        if (attachToParent) parent.addView(root);
        return new QuizVerticalBinding((LinearLayout) root);
    }
}
