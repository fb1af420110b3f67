package bindings;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/** View binding of fragment_test_subjective_result_new (a subjective test's marks), fields in its generated order. */
public final class FragmentTestSubjectiveResultNewBinding {
    public final NestedScrollView a;
    public final TextView b;
    public final TextView c;
    public final TextView d;
    public final LinearLayout e;
    public final TextView f;
    public final LinearLayout g;
    public final TextView h;
    public final LinearLayout i;
    public final TextView j;
    public final Button k;
    public final TextView l;
    public final Button m;
    public final Button n;

    public FragmentTestSubjectiveResultNewBinding(NestedScrollView root, TextView attemptDateTextView, TextView marksObtainedTextView, TextView rankTextView, LinearLayout rankLayout, TextView remarkText, LinearLayout remarkTextLayout, TextView resultDateTextView, LinearLayout resultDateTextViewLayout, TextView solutionPaperName, Button subjectiveTopScorersButton, TextView totalMarks, Button viewResult, Button viewSolutions) {
        this.a = root;
        this.b = attemptDateTextView;
        this.c = marksObtainedTextView;
        this.d = rankTextView;
        this.e = rankLayout;
        this.f = remarkText;
        this.g = remarkTextLayout;
        this.h = resultDateTextView;
        this.i = resultDateTextViewLayout;
        this.j = solutionPaperName;
        this.k = subjectiveTopScorersButton;
        this.l = totalMarks;
        this.m = viewResult;
        this.n = viewSolutions;
    }
}
