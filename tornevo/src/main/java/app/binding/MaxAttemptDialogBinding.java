/*
 * Inflates max_attempt_dialog with no parent and requires its message, view-result button and ok
 * button, exposing each under several names. inflate checks the views in order and throws, naming
 * the first missing one. The public constructor accepts views found elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

/**
 * The "maximum attempts reached" dialog: its message, the button that goes on to the past
 * attempts' result (called attempt, view-result, confirm or continue by its callers) and the one
 * that closes it (ok or dismiss).
 */
public final class MaxAttemptDialogBinding {
    public final LinearLayout root;
    public final LinearLayout rootLayout;
    public final TextView messageText;
    public final Button viewResultButton;
    public final Button attemptButton;
    public final Button confirmButton;
    public final TextView continueText;
    public final Button okButton;
    public final Button dismissButton;

    public MaxAttemptDialogBinding(LinearLayout root, TextView messageText, Button viewResultButton, Button okButton) {
        this.root = root;
        // rootLayout is the same object as root, so either can be used.
        this.rootLayout = root;
        this.messageText = messageText;
        this.viewResultButton = viewResultButton;
        // attemptButton, confirmButton and continueText all alias viewResultButton. A View holds
        // one click listener, so setting one through any alias replaces a listener set through
        // another. continueText is typed TextView, which a Button is.
        this.attemptButton = viewResultButton;
        this.confirmButton = viewResultButton;
        this.continueText = viewResultButton;
        this.okButton = okButton;
        // dismissButton is the same Button as okButton, so the single-listener rule holds here
        // too.
        this.dismissButton = okButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static MaxAttemptDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent, no layout params from a parent are built for the root.
        View root = inflater.inflate(R.layout.max_attempt_dialog, null, false);
        int id = R.id.max_attempt_message;
        TextView messageText = ViewBindings.findChildViewById(root, id);
        if (messageText != null) {
            id = R.id.max_attempt_view_result;
            Button viewResultButton = ViewBindings.findChildViewById(root, id);
            if (viewResultButton != null) {
                id = R.id.max_attempt_ok;
                Button okButton = ViewBindings.findChildViewById(root, id);
                if (okButton != null) {
                    return new MaxAttemptDialogBinding((LinearLayout) root, messageText, viewResultButton, okButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
