/*
 * Inflates the password dialog layout and confirms that four child views are present. It keeps the
 * text field and the first button together with the root as a binding, and a missing view ends in
 * a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

public final class PasswordDialogBinding {
    public final EditText editText;

    public final RelativeLayout root;

    public final Button button;

    public PasswordDialogBinding(RelativeLayout relativeLayout, EditText editText, Button button) {
        this.root = relativeLayout;
        this.editText = editText;
        this.button = button;
    }

    /**
     * Checks run in the order frame, edit text, button, empty text. The frame layout and the text
     * view must exist but are not stored. Inflating with a null parent leaves attaching the root
     * to the caller.
     */
    public static PasswordDialogBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.password_dialog, null, false);
        int missingId = R.id.buttonPanelFrameLayout;
        if (((FrameLayout) ViewBindings.findChildViewById(inflate, R.id.buttonPanelFrameLayout)) != null) {
            EditText editText = ViewBindings.findChildViewById(inflate, R.id.editText);
            if (editText != null) {
                Button button = ViewBindings.findChildViewById(inflate, R.id.formInputFirstButton);
                if (button != null) {
                    missingId = R.id.emptyText;
                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.emptyText)) != null) {
                        return new PasswordDialogBinding((RelativeLayout) inflate, editText, button);
                    }
                } else {
                    missingId = R.id.formInputFirstButton;
                }
            } else {
                missingId = R.id.editText;
            }
        }
        // For example, if only the emptyText view is absent, missingId was set to it before the
        // lookup, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
