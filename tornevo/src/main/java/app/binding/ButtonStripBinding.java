/*
 * Bundles a LinearLayout root with one Button; both references are final and are set once by the
 * constructor.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;

public final class ButtonStripBinding {

    public final Button button;

    public final LinearLayout rootLayout;


    public ButtonStripBinding(LinearLayout rootLayout, Button button) {
        this.rootLayout = rootLayout;
        this.button = button;
    }

}
