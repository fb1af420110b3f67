/*
 * Holds the views of the course request screen, passed in already found; the root stays private
 * and is reached through getRoot.
 */
package app.binding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/** View binding of layout fragment_course_requesting: the cancel button, the countdown ring and its time. */
public final class FragmentCourseRequestingBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button cancelButton;
    /**
     * Typed as the library's CircularProgressBar, not as a platform ProgressBar.
     */
    @NonNull
    public final CircularProgressBar progressBar;
    @NonNull
    public final TextView timerText;

    public FragmentCourseRequestingBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelButton,
                                           @NonNull CircularProgressBar progressBar, @NonNull TextView timerText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.progressBar = progressBar;
        this.timerText = timerText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
