/*
 * Wraps an inflated section view as a binding, finding its "view all" button among the view's
 * children.
 */
package common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

/**
 * View binding of the home's testimonials section (layout layout_ott_testimonial_section): the
 * section and its "view all" button.
 */
public final class DialogBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView viewAllButton;

    private DialogBinding(@NonNull LinearLayout container, @NonNull TextView viewAllButton) {
        this.container = container;
        this.viewAllButton = viewAllButton;
    }

    @NonNull
    public static DialogBinding bind(@NonNull View view) {
        // When the button is absent, bind fails at once with a NullPointerException naming the
        // missing id's resource name, rather than returning a binding with a null field.
        TextView viewAllButton = ViewBindings.findChildViewById(view, R.id.ott_testimonial_view_all);
        if (viewAllButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ott_testimonial_view_all)));
        }
        // The view passed in must itself be a LinearLayout, or the cast throws.
        return new DialogBinding((LinearLayout) view, viewAllButton);
    }
}
