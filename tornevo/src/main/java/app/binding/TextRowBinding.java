/*
 * Holds a single TextView in a final field so callers skip a view lookup.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextRowBinding {
    public final TextView textView;

    public TextRowBinding(LinearLayout layout, TextView textView2) {
        this.textView = textView2;
    }
}
