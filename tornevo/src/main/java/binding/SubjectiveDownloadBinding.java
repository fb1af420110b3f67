/*
 * A holder for a ConstraintLayout root and three TextViews, all passed in by the caller; the
 * fields are public and final, and no view is looked up or checked for null here.
 */
package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of subjective_download: the question paper and the solution PDFs of a subjective test. */
public final class SubjectiveDownloadBinding {
    public final ConstraintLayout rootLayout;
    public final TextView downloadTv;
    public final TextView solutionsTv2;
    public final TextView solutionsTv3;

    public SubjectiveDownloadBinding(ConstraintLayout rootLayout, TextView downloadTv, TextView solutionsTv2, TextView solutionsTv3) {
        this.rootLayout = rootLayout;
        this.downloadTv = downloadTv;
        this.solutionsTv2 = solutionsTv2;
        this.solutionsTv3 = solutionsTv3;
    }
}
