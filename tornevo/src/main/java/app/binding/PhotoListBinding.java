package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout with a ConstraintLayout root, two image-related views and a RecyclerView.
 */
public final class PhotoListBinding {
    public final ConstraintLayout root;

    public final RecyclerView recyclerView;

    public final RelativeLayout relativeLayout;

    public final ImageView imageView;

    public PhotoListBinding(ConstraintLayout constraintLayout, ImageView imageView, RelativeLayout relativeLayout, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates without a parent, so layout params from a container are not applied, and the result
     * is never attached here.
     */
    public static PhotoListBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131559058, null, false);
        // Starts at the first checked ID so that a missing first TextView reports that ID without
        // another assignment.
        int missingId = 2131362919;
        // This TextView is only checked for presence, not stored; removing it from the layout
        // makes inflation throw.
        if (((TextView) ViewBindings.findChildViewById(inflate, 2131362919)) != null) {
            ImageView imageView = ViewBindings.findChildViewById(inflate, 2131363503);
            if (imageView != null) {
                RelativeLayout relativeLayout = ViewBindings.findChildViewById(inflate, 2131363504);
                if (relativeLayout != null) {
                    missingId = 2131363505;
                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131363505)) != null) {
                        RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, 2131364036);
                        if (recyclerView != null) {
                            // The cast assumes the layout root is a ConstraintLayout; a different
                            // root type fails with ClassCastException.
                            return new PhotoListBinding((ConstraintLayout) inflate, imageView, relativeLayout, recyclerView);
                        }
                        missingId = 2131364036;
                    }
                } else {
                    missingId = 2131363504;
                }
            } else {
                missingId = 2131363503;
            }
        }
        // Every failed lookup ends here, naming the first absent view by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
