/*
 * Holds a LinearLayout, a TextView and a nested HeaderBinding. rootLayout takes the constructor's
 * second LinearLayout argument, not its first.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.HeaderBinding;

public final class InfoRowBinding {
    public final LinearLayout rootLayout;
    public final TextView infoText;
    public final HeaderBinding commonHeader;

    public InfoRowBinding(LinearLayout layout, LinearLayout layout2, TextView textView,
            HeaderBinding layout3) {
        this.rootLayout = layout2;
        this.infoText = textView;
        this.commonHeader = layout3;
    }
}
