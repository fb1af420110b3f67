/*
 * Keeps a RelativeLayout root, two ImageViews and a plain View as final fields. The constructor
 * stores imageViewTwo as imageView, secondImageOptional as secondImage and dividerOptional as
 * divider, with no null checks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ImageOverlayBinding {
    public final ImageView imageView;
    public final ImageView secondImage;
    public final View divider;

    public final RelativeLayout rootLayout;


    public ImageOverlayBinding(RelativeLayout rootLayout, ImageView imageViewTwo, ImageView secondImageOptional, View dividerOptional) {
        this.rootLayout = rootLayout;
        this.imageView = imageViewTwo;
        this.secondImage = secondImageOptional;
        this.divider = dividerOptional;
    }

}
