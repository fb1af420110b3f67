/*
 * Keeps an edit dialog's title, input field, confirm button, icon, close icon and a nested
 * progress-state binding in final public fields for direct access.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import progress.ProgressStateBinding;

public final class EditFormBinding {
    public final ImageView closeIcon;
    public final Button confirmButton;
    public final ProgressStateBinding contentHolder;
    public final ImageView iconImage;
    public final EditText inputField;
    public final TextView titleText;

    /**
     * Each argument is stored as given. Because the fields are final, a new binding is needed if
     * the views change.
     */
    public EditFormBinding(LinearLayout rootView, TextView titleText, EditText inputField, Button confirmButton, ImageView iconImage, ProgressStateBinding contentHolder, ImageView closeIcon) {
        this.titleText = titleText;
        this.inputField = inputField;
        this.confirmButton = confirmButton;
        this.iconImage = iconImage;
        this.contentHolder = contentHolder;
        this.closeIcon = closeIcon;
    }
}
