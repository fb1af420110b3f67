/*
 * Logs at debug level the frame that called log, found at index 1 of a fresh stack trace.
 */
package logging;

import android.util.Log;

/** A trace of the screen step that calls it. */
public final class AppLogger {
    private AppLogger() {
    }

    public static void log() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        Log.d("AppLogger", stack.length > 1 ? stack[1].toString() : "");
    }
}
