/*
 * Holds a LinearLayout root and one Button from it as final fields, both set once by the
 * constructor.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;

public final class ButtonRowBinding {


    public final Button button;
    public final LinearLayout rootLayout;


    public ButtonRowBinding(LinearLayout rootLayout, Button button) {
        this.rootLayout = rootLayout;
        this.button = button;
    }
}
