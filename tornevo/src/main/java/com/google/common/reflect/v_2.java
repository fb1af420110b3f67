package com.google.common.reflect;

import android.widget.TextView;

/**
 * The app's own obfuscated helper in this library package. l() is the data-binding text setter:
 * it writes the text only when it differs from what the view shows.
 */
public final class v_2 {

    private v_2() {
    }

    public static void l(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text != null && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }
}
