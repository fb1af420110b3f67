package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for a dialog layout with one text field and one button.
 */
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
     * Two views, a FrameLayout and a TextView, are required but not stored, so removing them from
     * the layout breaks inflation.
     */
    public static PasswordDialogBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131559408, null, false);
        // Preset to the FrameLayout ID, the first view checked.
        int missingId = 2131362914;
        if (((FrameLayout) ViewBindings.findChildViewById(inflate, 2131362914)) != null) {
            EditText editText = ViewBindings.findChildViewById(inflate, 2131363668);
            if (editText != null) {
                Button button = ViewBindings.findChildViewById(inflate, 2131364357);
                if (button != null) {
                    // Set before the TextView check, which has no else branch of its own.
                    missingId = 2131364665;
                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131364665)) != null) {
                        // Requires the layout root to be a RelativeLayout.
                        return new PasswordDialogBinding((RelativeLayout) inflate, editText, button);
                    }
                } else {
                    missingId = 2131364357;
                }
            } else {
                missingId = 2131363668;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
