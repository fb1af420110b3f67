/*
 * Puts the button card's seven views on top of BindingBase and leaves it to each subclass to say
 * how its pending flags are reset.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

import databinding.BindingBase;

/**
 * Base holder of the button card: the card's four buttons, its image and its two texts. The card
 * binds no expressions, so executing its bindings only clears the pending flags.
 */
public abstract class ViewBindingBase extends BindingBase {
    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final Button fourthButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final MaterialTextView subtitle;

    /**
     * The root goes to BindingBase through super before any field is set; the seven card views
     * arrive already found and are only stored.
     */
    public ViewBindingBase(@NonNull View root, @NonNull Button firstButton, @NonNull Button secondButton,
            @NonNull Button thirdButton, @NonNull Button fourthButton, @NonNull ImageView image,
            @NonNull MaterialTextView title, @NonNull MaterialTextView subtitle) {
        super(root);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * executeBindings does nothing else, so whatever a subclass resets here is all that a binding
     * pass changes.
     */
    public abstract void clearDirtyFlags();

    @Override
    public void executeBindings() {
        clearDirtyFlags();
    }
}
