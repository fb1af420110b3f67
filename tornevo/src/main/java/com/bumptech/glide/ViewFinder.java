/*
 * Finds views under a root by id through the ViewBindings search. The required variant turns a
 * missing view into an exception that names the id's resource.
 */
package com.bumptech.glide;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** The app's own view lookup (not a Glide class): finds a view by id among a root's descendants. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The child of {@code root} (the root itself excluded) with this id, or null: the look-up of ViewBindings.findChildViewById. */
    public static View findChildViewById(int id, View root) {
        // ViewBindings takes the root first and the id second, the reverse of this class's own
        // argument order.
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findChildView(int id, View root) {
        return findChildViewById(id, root);
    }

    /** As findChildViewById, failing with the id's name when the view is absent. */
    public static View findRequiredView(int id, View root) {
        View view = findChildViewById(id, root);
        if (view == null) {
            // getResourceName throws Resources.NotFoundException for an id that is no resource, so
            // a bad id fails with that error instead of this message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
