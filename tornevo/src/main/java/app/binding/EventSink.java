/*
 * Holds references to an input field, a progress bar and a content container as final fields that
 * are set once by the constructor.
 */
package app.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public final class EventSink {
    public final EditText editText;

    public final ProgressBar progressBar;

    public final LinearLayout contentLayout;

    /**
     * The first LinearLayout argument is not stored; only the second one becomes contentLayout.
     */
    public EventSink(LinearLayout linearLayout, EditText editText, ProgressBar progressBar, LinearLayout linearLayout2) {
        this.editText = editText;
        this.progressBar = progressBar;
        this.contentLayout = linearLayout2;
    }
}
