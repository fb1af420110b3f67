/*
 * Exposes one text view as a final field; the ConstraintLayout passed to the constructor is not
 * kept.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleBinding {
    public final TextView textView;

    public TitleBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.textView = textView;
    }
}
