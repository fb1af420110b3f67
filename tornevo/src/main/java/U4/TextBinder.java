/*
 * bindText picks its target with firstText and sets the text there; a null view, or a view with no
 * TextView anywhere below it, is left unchanged.
 */
package U4;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Puts a text on a view: on the view itself when it is a TextView, else on its first TextView. */
public final class TextBinder {
    private TextBinder() {
    }

    public static void bindText(View view, String text) {
        TextView textView = firstText(view);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * The search is depth-first in child order, so a TextView deep inside the first child wins
     * over one placed directly in the group further on. Button and EditText extend TextView, so
     * they count as targets too.
     */
    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
