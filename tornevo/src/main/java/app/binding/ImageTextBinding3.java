/*
 * Holds an icon, a text label and an included progress-state binding for a linear layout; each is
 * stored once, exactly as the constructor receives it.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import progress.ProgressStateBinding;

public final class ImageTextBinding3 {
    public final ImageView icon;

    public final TextView label;

    public final ProgressStateBinding stateView;

    public ImageTextBinding3(final LinearLayout linearLayout, final ImageView icon,
        final TextView label, final ProgressStateBinding stateView) {
        this.icon = icon;
        this.label = label;
        this.stateView = stateView;
    }
}
