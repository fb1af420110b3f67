/*
 * Inflates the form_input layout and gathers ten of its views into one immutable object: the
 * LinearLayout root, an EditText, a Spinner, an ImageView, two LinearLayout sections, a title
 * TextView and three Buttons. The static inflate method finds each child by ID in a fixed order
 * and hands them all to the constructor. A caller gets either a binding with every field set or an
 * exception naming the first view that could not be found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

public final class FormInputBinding {
    public final Button actionButton;
    public final Button firstButton;
    public final LinearLayout contentLayout;
    public final ImageView imageView;
    public final EditText inputEditText;

    public final LinearLayout rootLayout;
    public final Button secondButton;
    public final Spinner spinner;
    public final LinearLayout footerLayout;
    public final TextView titleText;

    /**
     * Stores the references without checking them; only inflate verifies that none is null, so
     * code calling this constructor directly must supply every view itself.
     */
    public FormInputBinding(LinearLayout rootView, EditText inputEditText, Spinner spinner, ImageView imageView, LinearLayout contentLayout, Button actionButton, TextView titleText, LinearLayout footerLayout, Button firstButton, Button secondButton) {
        this.rootLayout = rootView;
        this.inputEditText = inputEditText;
        this.spinner = spinner;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public static FormInputBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's own root
        // unattached, so its layout_ attributes are not turned into LayoutParams here.
        View root = inflater.inflate(R.layout.form_input, null, false);
        // id holds the ID of the lookup in progress, so when any lookup returns null the nested
        // checks fall through to the throw with that ID still set.
        int id = R.id.inputEditText;
        // Each lookup runs only if all earlier ones succeeded; findChildViewById searches the
        // root's descendants and returns null when no view has the ID.
        EditText inputEditText = ViewBindings.findChildViewById(root, R.id.inputEditText);
        if (inputEditText != null) {
            id = R.id.spinner;
            Spinner spinner = ViewBindings.findChildViewById(root, R.id.spinner);
            if (spinner != null) {
                id = R.id.imageView;
                ImageView imageView = ViewBindings.findChildViewById(root, R.id.imageView);
                if (imageView != null) {
                    id = R.id.contentLayout;
                    LinearLayout contentLayout = ViewBindings.findChildViewById(root, R.id.contentLayout);
                    if (contentLayout != null) {
                        id = R.id.formInputActionButton;
                        Button actionButton = ViewBindings.findChildViewById(root, R.id.formInputActionButton);
                        if (actionButton != null) {
                            id = R.id.formInputTitleText;
                            TextView titleText = ViewBindings.findChildViewById(root, R.id.formInputTitleText);
                            if (titleText != null) {
                                id = R.id.footerLayout;
                                LinearLayout footerLayout = ViewBindings.findChildViewById(root, R.id.footerLayout);
                                if (footerLayout != null) {
                                    id = R.id.formInputFirstButton;
                                    Button firstButton = ViewBindings.findChildViewById(root, R.id.formInputFirstButton);
                                    if (firstButton != null) {
                                        id = R.id.formInputSecondButton;
                                        Button secondButton = ViewBindings.findChildViewById(root, R.id.formInputSecondButton);
                                        if (secondButton != null) {
                                            // The root is cast to LinearLayout, so the layout's
                                            // top element must be a LinearLayout or this line
                                            // throws ClassCastException.
                                            return new FormInputBinding((LinearLayout) root, inputEditText, spinner, imageView, contentLayout, actionButton, titleText, footerLayout, firstButton, secondButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the spinner lookup returns null, id is still R.id.spinner, so the message
        // ends with that ID's resource name in the package:id/spinner form.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
