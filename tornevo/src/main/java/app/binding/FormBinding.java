/*
 * Holds the views of a form layout in twelve public final fields: a text input, two spinners, a
 * submit button, three icons, three containers, a title and a nested ProgressStateBinding. Nothing
 * is looked up or checked here, so each field keeps exactly what the caller passed, null included.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import progress.ProgressStateBinding;

public final class FormBinding {
    public final LinearLayout fieldContainer;
    
    public final ImageView rightIcon;
    
    /**
     * Both spinners share the Spinner type, so swapping the seventh and tenth arguments still
     * compiles and silently exchanges them.
     */
    public final Spinner firstSpinner;
    
    public final EditText inputField;
    
    public final TextView titleText;
    
    /**
     * iconImage, leftIcon and rightIcon are all ImageViews, so their argument positions (5, 12,
     * 13) alone decide which field gets which view.
     */
    public final ImageView iconImage;
    
    public final ImageView leftIcon;
    
    public final LinearLayout optionContainer;
    
    public final LinearLayout actionContainer;
    
    public final Spinner secondSpinner;
    
    public final Button submitButton;
    
    /**
     * A binding object rather than a view; reach the progress views through it.
     */
    public final ProgressStateBinding stateBinding;

    /**
     * Arguments follow layout order, not field order; the root RelativeLayout is not kept.
     */
    public FormBinding(RelativeLayout rootView, EditText inputField, TextView titleText, LinearLayout fieldContainer, ImageView iconImage, LinearLayout optionContainer, Spinner firstSpinner, Button submitButton, LinearLayout actionContainer, Spinner secondSpinner, ProgressStateBinding stateBinding, ImageView leftIcon, ImageView rightIcon) {
        this.inputField = inputField;
        this.titleText = titleText;
        this.fieldContainer = fieldContainer;
        this.iconImage = iconImage;
        this.optionContainer = optionContainer;
        this.firstSpinner = firstSpinner;
        this.submitButton = submitButton;
        this.actionContainer = actionContainer;
        this.secondSpinner = secondSpinner;
        this.stateBinding = stateBinding;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
}
