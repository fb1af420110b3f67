/*
 * Inflates a card layout and binds its child views by ID into one object of final fields. inflate
 * checks each required ID in turn and either returns the full binding or throws with the name of
 * the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

public final class InflatedCardBinding {
    public final RelativeLayout rootLayout;
    public final TextView titleText;
    public final Button actionButton;
    public final RecyclerView recyclerView;

    public InflatedCardBinding(RelativeLayout layout, TextView textView, Button button, RecyclerView recyclerView2) {
        this.rootLayout = layout;
        this.titleText = textView;
        this.actionButton = button;
        this.recyclerView = recyclerView2;
    }

    public static InflatedCardBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot false, so the returned root is
        // detached and the caller must add it to a view hierarchy itself.
        View view = inflater.inflate(R.layout.inflated_card, null, false);
        int i = R.id.inflatedCardTitleText;

        TextView titleText = ViewBindings.findChildViewById(view, i);
        if (titleText != null) {
            i = R.id.buttonPanelFrameLayout;

            // A missing FrameLayout at this ID fails inflate the same way a missing kept view
            // does.
            FrameLayout separatorView = ViewBindings.findChildViewById(view, i);
            if (separatorView != null) {
                i = R.id.inflatedCardActionButton;

                Button actionButton = ViewBindings.findChildViewById(view, i);
                if (actionButton != null) {
                    i = R.id.inflatedCardRecyclerView;

                    RecyclerView recyclerView2 = ViewBindings.findChildViewById(view, i);
                    if (recyclerView2 != null) {
                        // The root must be a RelativeLayout; any other root type throws
                        // ClassCastException at this cast.
                        return new InflatedCardBinding((RelativeLayout) view, titleText, actionButton, recyclerView2);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
