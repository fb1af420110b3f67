/*
 * Holds the fourteen views of a subjective test's result screen as public final fields, all passed
 * in positionally by the caller. Field a keeps the root NestedScrollView; the others hold the
 * attempt and result dates, marks obtained and total marks, rank, remark, solution paper name and
 * three buttons. Rank, remark and result date each have a TextView plus its own LinearLayout
 * field, so setting a value and showing its row go through two different views.
 */
package bindings;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/** View binding of fragment_test_subjective_result_new (a subjective test's marks), fields in its generated order. */
public final class FragmentTestSubjectiveResultNewBinding {
    public final NestedScrollView a;
    public final TextView attemptDateTextView;
    public final TextView marksObtainedTextView;
    public final TextView rankTextView;
    public final LinearLayout rankLayout;
    public final TextView remarkText;
    public final LinearLayout remarkTextLayout;
    public final TextView resultDateTextView;
    public final LinearLayout resultDateTextViewLayout;
    public final TextView solutionPaperName;
    public final Button subjectiveTopScorersButton;
    public final TextView totalMarks;
    public final Button viewResult;
    public final Button viewSolutions;

    /**
     * Fourteen positional parameters, many of them TextView: swapped arguments still compile, so
     * the call must keep exactly this order.
     */
    public FragmentTestSubjectiveResultNewBinding(NestedScrollView root, TextView attemptDateTextView, TextView marksObtainedTextView, TextView rankTextView, LinearLayout rankLayout, TextView remarkText, LinearLayout remarkTextLayout, TextView resultDateTextView, LinearLayout resultDateTextViewLayout, TextView solutionPaperName, Button subjectiveTopScorersButton, TextView totalMarks, Button viewResult, Button viewSolutions) {
        // The root NestedScrollView is stored in a, the one field not named after its view.
        this.a = root;
        this.attemptDateTextView = attemptDateTextView;
        this.marksObtainedTextView = marksObtainedTextView;
        this.rankTextView = rankTextView;
        this.rankLayout = rankLayout;
        this.remarkText = remarkText;
        this.remarkTextLayout = remarkTextLayout;
        this.resultDateTextView = resultDateTextView;
        this.resultDateTextViewLayout = resultDateTextViewLayout;
        this.solutionPaperName = solutionPaperName;
        this.subjectiveTopScorersButton = subjectiveTopScorersButton;
        this.totalMarks = totalMarks;
        this.viewResult = viewResult;
        this.viewSolutions = viewSolutions;
    }
}
