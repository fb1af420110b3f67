/*
 * Binds an already inflated testimonials view. bind looks up the old layout, its button, the title
 * row and the row's title in that order, wraps the last two in a TitleRowBinding, and returns the
 * binding, or throws if any of them is missing.
 */
package dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import app.binding.TitleRowBinding;

import com.tornevo.core.R;

/**
 * The home's testimonials section (layout_testimonials_section): the container, its old-style
 * layout with a button, and the new-style title row.
 */
public final class DialogBinding {
    /**
     * The fields are typed Object though they hold a LinearLayout, a LinearLayout, a
     * TitleRowBinding and a Button, so readers must cast them to use them.
     */
    public final Object container;
    public final Object oldUiLayout;
    public final Object newUiBinding;
    public final Object button;

    private DialogBinding(LinearLayout container, LinearLayout oldUiLayout, TitleRowBinding newUiBinding, Button button) {
        this.container = container;
        this.oldUiLayout = oldUiLayout;
        this.newUiBinding = newUiBinding;
        this.button = button;
    }

    @NonNull
    public static DialogBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when one fails the exception names that view's
        // id. For instance, if the title row is absent, id is testimonials_title_row at the throw.
        int id = R.id.testimonials_old_ui;
        LinearLayout oldUi = ViewBindings.findChildViewById(view, id);
        if (oldUi != null) {
            id = R.id.testimonials_button;
            Button button = ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.testimonials_title_row;
                LinearLayout row = ViewBindings.findChildViewById(view, id);
                if (row != null) {
                    id = R.id.testimonials_row_title;
                    TextView rowTitle = ViewBindings.findChildViewById(view, id);
                    if (rowTitle != null) {
                        // view itself must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        return new DialogBinding((LinearLayout) view, oldUi, new TitleRowBinding(row, rowTitle), button);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
