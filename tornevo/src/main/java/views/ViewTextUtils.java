package views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Puts a configured title on a home tile: the tile itself when it is a text, else its first text. */
public final class ViewTextUtils {
    private ViewTextUtils() {
    }

    public static void setTitle(View view, String title) {
        if (view == null || title == null || title.isEmpty()) {
            return;
        }
        TextView text = firstText(view);
        if (text != null) {
            text.setText(title);
        }
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = firstText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
