/*
 * Holds a title text, a list and an included progress-state binding; the constructor takes the
 * title before the list and stores each reference as passed.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import progress.ProgressStateBinding;

public final class TextListBinding {
    public final RecyclerView recyclerView;

    public final TextView titleView;

    public final ProgressStateBinding loadingState;

    public TextListBinding(LinearLayout rootView, TextView titleView,
        RecyclerView recyclerView, ProgressStateBinding loadingState) {
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.loadingState = loadingState;
    }
}
