/*
 * Holds a frame, a title text, a subtitle text and an included progress-state binding. The
 * constructor takes the title before the state binding and the subtitle last, and stores each one
 * unchanged.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import progress.ProgressStateBinding;

public final class FrameTextBinding2 {
    public final FrameLayout frame;

    public final TextView titleView;

    public final ProgressStateBinding stateView;

    public final TextView subtitleView;

    public FrameTextBinding2(LinearLayout rootView, FrameLayout frame,
        TextView titleView, ProgressStateBinding stateView,
        TextView subtitleView) {
        this.frame = frame;
        this.titleView = titleView;
        this.stateView = stateView;
        this.subtitleView = subtitleView;
    }
}
