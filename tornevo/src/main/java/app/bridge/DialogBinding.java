/*
 * Holds two images and a divider under a RelativeLayout root, plus an int that tells one include
 * from another. bind finds the views and checks that each exists.
 */
package app.bridge;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/** The binding of an image-pair include of views.AvatarHeaderBinding's nested layout; kind tells the include apart. */
public final class DialogBinding {
    public final RelativeLayout root;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final View divider;
    /**
     * bind always sets 0; any other value can only come from a caller using the constructor
     * directly.
     */
    public final int kind;

    public DialogBinding(RelativeLayout root, ImageView firstImage, ImageView secondImage, View divider, int kind) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.divider = divider;
        this.kind = kind;
    }

    /** Binds an image-pair include by its views' ids (the two images and the divider), as AvatarHeaderBinding finds them. */
    public static DialogBinding bind(View view) {
        // id is reassigned before each lookup, so the exception names the view whose lookup came
        // back null; for example, a missing divider reports view1. Lookups stop at the first miss.
        int id = com.tornevo.core.R.id.imageView12;
        ImageView firstImage = view.findViewById(id);
        if (firstImage != null) {
            id = com.tornevo.core.R.id.imageView2;
            ImageView secondImage = view.findViewById(id);
            if (secondImage != null) {
                id = com.tornevo.core.R.id.view1;
                View divider = view.findViewById(id);
                if (divider != null) {
                    return new DialogBinding((RelativeLayout) view, firstImage, secondImage, divider, 0);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
