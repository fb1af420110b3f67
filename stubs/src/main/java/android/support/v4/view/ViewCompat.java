package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the Android Support Library's ViewCompat (com.android.support, served only by
 * Google's repository), as GraphView 4.2.2 calls it: the platform's own call.
 */
public class ViewCompat {
    /**
     * Needs API 16, unlike the support library, which falls back to a plain invalidate below it.
     */
    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
