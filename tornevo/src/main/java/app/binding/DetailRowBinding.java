/*
 * Binds a row layout by finding its child views by ID and wrapping them in one object of final
 * fields. bind walks the required IDs in a fixed order and either returns a full binding or throws
 * with the name of the first ID it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

public final class DetailRowBinding {
    public final LinearLayout rootLayout;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;

    public DetailRowBinding(LinearLayout layout, ImageView imageView,
            TextView textView, TextView textView2) {
        this.rootLayout = layout;
        this.iconImage = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    public static DetailRowBinding bind(View view) {
        int i = R.id.iconImage;

        ImageView iconImage = ViewBindings.findChildViewById(view, i);
        if (iconImage != null) {
            i = R.id.keyView;

            // A missing keyView fails the bind just as a missing kept view does.
            TextView keyView = ViewBindings.findChildViewById(view, i);
            if (keyView != null) {
                // The root cast happens here, so a root that is not a LinearLayout throws
                // ClassCastException rather than the missing-view error.
                LinearLayout rootLayout = (LinearLayout) view;
                i = R.id.detailRowTitleText;

                TextView titleText = ViewBindings.findChildViewById(view, i);
                if (titleText != null) {
                    i = R.id.detailRowSubtitleText;

                    TextView subtitleText = ViewBindings.findChildViewById(view, i);
                    if (subtitleText != null) {
                        return new DetailRowBinding(rootLayout, iconImage, titleText, subtitleText);
                    }
                }
            }
        }
        // i still holds the ID that failed. For example, if iconImage and keyView are found but
        // the title is not, i is R.id.detailRowTitleText and the message carries that resource
        // name.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
