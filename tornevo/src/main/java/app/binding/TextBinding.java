/*
 * Keeps one TextView, the constructor's second argument, in a final field.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextBinding {
    public final TextView textView;

    public TextBinding(LinearLayout layout, TextView textView2) {
        this.textView = textView2;
    }
}
