/*
 * Keeps a CircularProgressBar, its TextView and a nested progress-state binding together. All
 * three are final and come only from the constructor, so a null passed in stays null for the
 * object's life.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import progress.ProgressStateBinding;

public final class ProgressBinding {
    public final CircularProgressBar progressBar;
    public final TextView progressText;
    public final ProgressStateBinding progressState;

    public ProgressBinding(RelativeLayout rootView, CircularProgressBar progressBar, TextView progressText, ProgressStateBinding progressState) {
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.progressState = progressState;
    }
}
