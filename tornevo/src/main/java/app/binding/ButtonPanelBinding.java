/*
 * Inflates the button panel layout and keeps references to its two buttons and its image. If a
 * required child cannot be found, it throws an exception that names that child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

public final class ButtonPanelBinding {
    public final RelativeLayout rootView;
    public final Button firstButton;
    public final ImageView imageView;
    public final Button secondButton;

    public ButtonPanelBinding(RelativeLayout rootView, Button firstButton, ImageView imageView,
                              Button secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.imageView = imageView;
        this.secondButton = secondButton;
    }
    
    /**
     * Inflates with a null parent and attachToRoot false, so the caller must add rootView to a
     * hierarchy itself. Children are looked up in a fixed order, and id is updated before each
     * lookup so the message names the first missing view. For example, if firstButton is found but
     * imageView is not, id still holds R.id.imageView when the exception is built.
     */
    public static ButtonPanelBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.button_panel, null, false);
        int id = R.id.firstButton;
        Button firstButton = ViewBindings.findChildViewById(root, R.id.firstButton);
        if (firstButton != null) {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(root, R.id.imageView);
            if (imageView != null) {
                id = R.id.buttonPanelFrameLayout;
                // This frame layout and the txt view below must both be present for inflation to
                // succeed, yet neither is stored in the binding.
                FrameLayout frameLayout = ViewBindings.findChildViewById(root, R.id.buttonPanelFrameLayout);
                if (frameLayout != null) {
                    id = R.id.secondButton;
                    Button secondButton = ViewBindings.findChildViewById(root, R.id.secondButton);
                    if (secondButton != null) {
                        id = R.id.txt;
                        TextView txt = ViewBindings.findChildViewById(root, R.id.txt);
                        if (txt != null) {
                            // The cast assumes the layout's root is a RelativeLayout; any other
                            // root type throws ClassCastException here.
                            return new ButtonPanelBinding((RelativeLayout) root, firstButton, imageView, secondButton);
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
