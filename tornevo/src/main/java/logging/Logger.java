/*
 * Verbose-logs the frame that called log, at index 1 because log reads the trace itself, and only
 * when isLoggable allows verbose for this tag.
 */
package logging;

import android.util.Log;

/**
 * The app's call-site logger (the build kept only the call sites): each call logs, at verbose
 * level, the method it was called from.
 */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void log() {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            StackTraceElement[] trace = new Throwable().getStackTrace();
            Log.v(TAG, "log " + (trace.length > 1 ? trace[1] : "?"));
        }
    }
}
