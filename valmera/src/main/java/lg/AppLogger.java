/*
 * Static wrappers over android.util.Log under several names. d, log and debug write at debug
 * level, and w writes a warning. e, error and both logError forms write at error level, and the
 * three-argument logError passes the throwable so its stack trace is logged.
 */
package lg;

import android.util.Log;

public final class AppLogger {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private AppLogger() {
    }

    /** A debug line. */
    public static void d(String tag, String message) {
        log(tag, message);
    }

    public static void logError(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    /** The live room's error and debug lines. */
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
