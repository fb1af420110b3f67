/*
 * Holds a row's LinearLayout and title text. With three arguments, the second LinearLayout becomes
 * rowLayout; with two, the first one does.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TitleRowBinding {
    public final LinearLayout rowLayout;
    public final TextView rowTitle;

    public TitleRowBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView) {
        this.rowLayout = linearLayout2;
        this.rowTitle = textView;
    }

    public TitleRowBinding(LinearLayout linearLayout, TextView textView) {
        this.rowLayout = linearLayout;
        this.rowTitle = textView;
    }
}
