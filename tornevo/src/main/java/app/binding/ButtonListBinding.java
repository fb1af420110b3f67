/*
 * Holds direct references to a screen's list, action button, title text and included
 * progress-state binding, so callers reach them without lookups.
 */
package app.binding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import progress.ProgressStateBinding;

/**
 * Immutable once built: every field is final and assigned exactly once in the constructor.
 */
public final class ButtonListBinding {
    public final RecyclerView recyclerView;

    public final Button actionButton;

    public final ProgressStateBinding emptyState;

    public final TextView titleView;

    public ButtonListBinding(final RelativeLayout relativeLayout,
        final RecyclerView recyclerView, final Button actionButton,
        final ProgressStateBinding emptyState, final TextView titleView) {
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.emptyState = emptyState;
        this.titleView = titleView;
    }
}
