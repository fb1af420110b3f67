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

/**
 * Binds one inflated form layout. When built by inflate, every field is non-null.
 */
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
     * The order is positional, with three Buttons and two LinearLayouts among the arguments.
     * Swapping any two of the same type compiles and misassigns the fields silently.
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

    /**
     * The layout is inflated with a null parent and attachToRoot false. The caller must add root
     * to a parent itself, and layout params that depend on a parent are not resolved here.
     */
    public static FormInputBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(2131558669, null, false);
        // Tracks the ID currently being looked up, so the exception below names the view that was
        // absent. Update it before each new lookup.
        int id = 2131362040;
        // Lookups run in this order, and the first null stops the sequence without building a
        // binding.
        EditText inputEditText = ViewBindings.findChildViewById(root, 2131362040);
        if (inputEditText != null) {
            id = 2131362041;
            Spinner spinner = ViewBindings.findChildViewById(root, 2131362041);
            if (spinner != null) {
                id = 2131362234;
                ImageView imageView = ViewBindings.findChildViewById(root, 2131362234);
                if (imageView != null) {
                    id = 2131362748;
                    LinearLayout contentLayout = ViewBindings.findChildViewById(root, 2131362748);
                    if (contentLayout != null) {
                        id = 2131363494;
                        Button actionButton = ViewBindings.findChildViewById(root, 2131363494);
                        if (actionButton != null) {
                            id = 2131363832;
                            TextView titleText = ViewBindings.findChildViewById(root, 2131363832);
                            if (titleText != null) {
                                id = 2131363841;
                                LinearLayout footerLayout = ViewBindings.findChildViewById(root, 2131363841);
                                if (footerLayout != null) {
                                    id = 2131364357;
                                    Button firstButton = ViewBindings.findChildViewById(root, 2131364357);
                                    if (firstButton != null) {
                                        id = 2131365041;
                                        Button secondButton = ViewBindings.findChildViewById(root, 2131365041);
                                        if (secondButton != null) {
                                            // The root must be a LinearLayout, or this cast throws
                                            // ClassCastException after all children were found.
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
        // Reached only when one of the lookups above returned null. The message names the resource
        // for the last ID tried.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
