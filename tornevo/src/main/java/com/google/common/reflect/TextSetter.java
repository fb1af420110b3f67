/*
 * Skips TextView updates that would not change what is shown, so an unchanged value leads to no
 * setText call.
 */
package com.google.common.reflect;

import android.widget.TextView;

/**
 * The app's own helper in this library package, the data-binding text setter:
 * it writes the text only when it differs from what the view shows.
 */
public final class TextSetter {

    private TextSetter() {
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        // The same object, or null against an empty view, counts as unchanged, so null and an
        // empty text are treated alike.
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        // Compares characters only. New spans on the same characters are therefore not applied.
        if (text != null && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }
}
