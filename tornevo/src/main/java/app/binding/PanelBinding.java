/*
 * Keeps a nested HeaderBinding, taken from the constructor's second argument, in a final field.
 */
package app.binding;

import android.widget.LinearLayout;

import app.binding.HeaderBinding;

public final class PanelBinding {
    public final HeaderBinding commonHeader;

    public PanelBinding(LinearLayout layout, HeaderBinding layout2) {
        this.commonHeader = layout2;
    }
}
