/*
 * Holds a nested HeaderBinding plus an ImageView and a TextView in final fields, set from the
 * constructor's second, third and fourth arguments.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.HeaderBinding;

public final class ImageTextBinding {
    public final HeaderBinding commonHeader;
    public final ImageView iconImage;
    public final TextView titleText;

    public ImageTextBinding(RelativeLayout layout, HeaderBinding layout2,
            ImageView imageView, TextView textView) {
        this.commonHeader = layout2;
        this.iconImage = imageView;
        this.titleText = textView;
    }
}
