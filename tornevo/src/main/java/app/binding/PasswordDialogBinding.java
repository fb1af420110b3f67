package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.c_2;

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
        if (((FrameLayout) c_2.e(2131362914, inflate)) != null) {
            EditText editText = (EditText) c_2.e(2131363668, inflate);
            if (editText != null) {
                Button button = (Button) c_2.e(2131364357, inflate);
                if (button != null) {
                    // Set before the TextView check, which has no else branch of its own.
                    missingId = 2131364665;
                    if (((TextView) c_2.e(2131364665, inflate)) != null) {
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
