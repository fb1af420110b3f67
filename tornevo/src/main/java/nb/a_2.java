package nb;

import android.util.Log;

/**
 * The app's error trace (the build kept only the call sites): b() logs, at verbose level, the
 * method it was called from.
 */
public final class a_2 {
    private static final String TAG = "nb";

    private a_2() {
    }

    public static void b() {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            StackTraceElement[] trace = new Throwable().getStackTrace();
            Log.v(TAG, "error " + (trace.length > 1 ? trace[1] : "?"));
        }
    }
}
