/*
 * Keeps a relative-layout root, two image views and one more view together as immutable fields set
 * by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ImagePairBinding {
    public final RelativeLayout root;

    public final ImageView secondImageView;

    public final View extraView;

    public final ImageView firstImageView;

    /**
     * Arguments map in order to root, firstImageView, secondImageView and extraView, so passing
     * the two ImageView arguments the other way round swaps the fields.
     */
    public ImagePairBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, View view) {
        this.root = relativeLayout;
        this.firstImageView = imageView;
        this.secondImageView = imageView2;
        this.extraView = view;
    }
}
