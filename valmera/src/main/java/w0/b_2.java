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
}
