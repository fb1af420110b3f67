/*
 * Inflates the photo list layout and verifies that its two text views, image, relative container
 * and recycler are present. It wraps the image, container and recycler with the constraint-layout
 * root. Lookups run in order, and the first absent view decides which ID the thrown
 * NullPointerException names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

public final class PhotoListBinding {
    public final ConstraintLayout root;

    public final RecyclerView recyclerView;

    public final RelativeLayout relativeLayout;

    public final ImageView imageView;

    /**
     * The argument order differs from the field order: imageView comes first and recyclerView
     * comes last.
     */
    public PhotoListBinding(ConstraintLayout constraintLayout, ImageView imageView, RelativeLayout relativeLayout, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Both text views are checked only for existence and are not stored in the binding. The root
     * cast requires the layout's top element to be a ConstraintLayout.
     */
    public static PhotoListBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.photo_list, null, false);
        int missingId = R.id.photoListTextView;
        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.photoListTextView)) != null) {
            ImageView imageView = ViewBindings.findChildViewById(inflate, R.id.photoListImageView);
            if (imageView != null) {
                RelativeLayout relativeLayout = ViewBindings.findChildViewById(inflate, R.id.relativeLayout);
                if (relativeLayout != null) {
                    missingId = R.id.photoListTitleView;
                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.photoListTitleView)) != null) {
                        RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, R.id.photoListRecyclerView);
                        if (recyclerView != null) {
                            return new PhotoListBinding((ConstraintLayout) inflate, imageView, relativeLayout, recyclerView);
                        }
                        // Reached only when the recycler lookup returned null, because a non-null
                        // result returns above.
                        missingId = R.id.photoListRecyclerView;
                    }
                } else {
                    missingId = R.id.relativeLayout;
                }
            } else {
                missingId = R.id.photoListImageView;
            }
        }
        // If photoListImageView alone is missing, the branch that sets its ID runs and the message
        // names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
