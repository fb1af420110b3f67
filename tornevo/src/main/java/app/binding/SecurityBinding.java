/*
 * Inflates security_fragment, optionally adds it to the given parent, and hands the root, the
 * three password inputs and the submit button to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tornevo.core.R;

/** View binding of layout security_fragment: the three password fields and the submit button. */
public final class SecurityBinding {
    private final LinearLayout rootView;
    public final EditText currentPasswordInput;
    public final EditText newPasswordInput;
    public final EditText confirmPasswordInput;
    public final Button submitButton;

    private SecurityBinding(LinearLayout rootView, EditText currentPasswordInput, EditText newPasswordInput,
            EditText confirmPasswordInput, Button submitButton) {
        this.rootView = rootView;
        this.currentPasswordInput = currentPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.submitButton = submitButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SecurityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false and done by hand just below, so the returned root is always
        // the inflated view.
        View view = inflater.inflate(R.layout.security_fragment, parent, false);
        // Unlike RequestFormBinding, there is no check on parent here, so asking to attach
        // requires a non-null parent.
        if (attachToParent) {
            parent.addView(view);
        }
        // The lookups are plain findViewById calls with no null check. Their order must match the
        // constructor's parameters, because the compiler cannot tell the three EditText arguments
        // apart.
        return new SecurityBinding((LinearLayout) view, view.findViewById(R.id.current_password_input),
                view.findViewById(R.id.new_password_input), view.findViewById(R.id.confirm_password_input),
                view.findViewById(R.id.security_submit_button));
    }
}
