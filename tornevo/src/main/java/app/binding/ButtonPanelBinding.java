package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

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
    
    public static ButtonPanelBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the root gets no parent layout
        // params until the caller adds it somewhere.
        View root = inflater.inflate(2131559102, null, false);
        // id always holds the ID being looked up, so the exception after the chain names the first
        // view that was not found.
        int id = 2131362227;
        Button firstButton = ViewBindings.findChildViewById(root, 2131362227);
        if (firstButton != null) {
            id = 2131362234;
            ImageView imageView = ViewBindings.findChildViewById(root, 2131362234);
            if (imageView != null) {
                id = 2131362914;
                // This frame and the text view below are only checked for presence; neither is
                // kept in the binding.
                FrameLayout frameLayout = ViewBindings.findChildViewById(root, 2131362914);
                if (frameLayout != null) {
                    id = 2131363701;
                    Button secondButton = ViewBindings.findChildViewById(root, 2131363701);
                    if (secondButton != null) {
                        id = 2131364593;
                        TextView txt = ViewBindings.findChildViewById(root, 2131364593);
                        if (txt != null) {
                            // The cast assumes the layout's root is a RelativeLayout; any other
                            // root type throws ClassCastException here.
                            return new ButtonPanelBinding((RelativeLayout) root, firstButton, imageView, secondButton);
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; getResourceName turns the numeric ID into
        // a readable name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
