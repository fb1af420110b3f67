/*
 * Binds a row made of an avatar image, a name text and a detail text inside a LinearLayout. Three
 * constructors accept these views in different orders or with an extra outer layout. bind finds
 * the views by ID in an inflated row and throws on the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

public final class ImageRowBinding {
    public final ImageView avatarImage;
    public final TextView detailText;
    public final TextView nameText;
    public final LinearLayout rootLayout;

    /**
     * The first two constructors differ only in whether a TextView or an ImageView comes second,
     * which selects the overload. Both store the first LinearLayout as rootLayout.
     */
    public ImageRowBinding(LinearLayout linearLayout, TextView textView, ImageView imageView, TextView textView2) {
        this.rootLayout = linearLayout;
        this.nameText = textView;
        this.avatarImage = imageView;
        this.detailText = textView2;
    }

    public ImageRowBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rootLayout = linearLayout;
        this.avatarImage = imageView;
        this.nameText = textView;
        this.detailText = textView2;
    }

    /**
     * Here rootLayout is the second LinearLayout argument, not the first.
     */
    public ImageRowBinding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, TextView textView, TextView textView2) {
        this.avatarImage = imageView;
        this.rootLayout = linearLayout2;
        this.nameText = textView;
        this.detailText = textView2;
    }

    /**
     * Checks IDs in a fixed order and saves each in i11 first, so the exception names the missing
     * one. The views with ids imageRowLinearLayout and imageRowTextView must exist but are not
     * stored. The name text comes from the view with id emptyText. The bound view becomes
     * rootLayout, so it must be a LinearLayout.
     */
    public static ImageRowBinding bind(View view) {
        int i11 = R.id.avatarImage;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.avatarImage);
        if (imageView != null) {
            i11 = R.id.imageRowLinearLayout;
            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.imageRowLinearLayout)) != null) {
                i11 = R.id.imageRowTextView;
                if (((TextView) ViewBindings.findChildViewById(view, R.id.imageRowTextView)) != null) {
                    i11 = R.id.emptyText;
                    TextView textView = ViewBindings.findChildViewById(view, R.id.emptyText);
                    if (textView != null) {
                        i11 = R.id.detailText;
                        TextView textView2 = ViewBindings.findChildViewById(view, R.id.detailText);
                        if (textView2 != null) {
                            // Uses the image-first constructor. The text-first one would not
                            // accept these arguments, because positions two and three have the
                            // opposite types.
                            return new ImageRowBinding((LinearLayout) view, imageView, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i11)));
    }
}
