/*
 * Inflates input_form with no parent and checks that both the password field and its submit button
 * are present. It returns them with the LinearLayout root, or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

/** The dialog that asks for a test's password: the field and its submit button. */
public final class InputFormBinding {
    public final LinearLayout root;
    public final EditText passwordInput;
    public final Button submitButton;

    public InputFormBinding(LinearLayout root, EditText passwordInput, Button submitButton) {
        this.root = root;
        this.passwordInput = passwordInput;
        this.submitButton = submitButton;
    }

    public static InputFormBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout_ attributes are not applied here.
        View root = inflater.inflate(R.layout.input_form, null, false);
        // id always holds the id last looked up, so on failure the message names the missing view.
        // For example, if only the submit button is absent, the message gives input_form_submit's
        // resource name.
        int id = R.id.input_form_password;
        EditText passwordInput = ViewBindings.findChildViewById(root, id);
        if (passwordInput != null) {
            id = R.id.input_form_submit;
            Button submitButton = ViewBindings.findChildViewById(root, id);
            if (submitButton != null) {
                return new InputFormBinding((LinearLayout) root, passwordInput, submitButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
