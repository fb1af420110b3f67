/*
 * Debug-logs the caller's frame, index 1 of a new stack trace, or an empty message when it is
 * absent.
 */
package logging;

import android.util.Log;

/** Debug trace of the screen that calls it. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        Log.d("DebugLog", stack.length > 1 ? stack[1].toString() : "");
    }
}
