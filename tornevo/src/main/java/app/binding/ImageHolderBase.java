/*
 * Base for data-binding holders that pass their root view to BindingBase and keep one ImageView in
 * a final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import databinding.BindingBase;

public abstract class ImageHolderBase extends BindingBase {
    public final ImageView thumbnailImage;

    public ImageHolderBase(ImageView imageView, View view) {
        super(view);
        this.thumbnailImage = imageView;
    }
}
