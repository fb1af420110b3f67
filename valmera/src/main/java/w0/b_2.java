package w0;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The app's colour lookup: d(context, id) is the colour of resource id for the context's theme. */
public final class b_2 {
    private b_2() {
    }

    public static int d(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** The drawable of resource id for the context's theme. */
    public static android.graphics.drawable.Drawable f(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
