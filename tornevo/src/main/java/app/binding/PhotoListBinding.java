package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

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
        if (((TextView) c_2.e(2131362919, inflate)) != null) {
            ImageView imageView = (ImageView) c_2.e(2131363503, inflate);
            if (imageView != null) {
                RelativeLayout relativeLayout = (RelativeLayout) c_2.e(2131363504, inflate);
                if (relativeLayout != null) {
                    missingId = 2131363505;
                    if (((TextView) c_2.e(2131363505, inflate)) != null) {
                        RecyclerView recyclerView = (RecyclerView) c_2.e(2131364036, inflate);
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
