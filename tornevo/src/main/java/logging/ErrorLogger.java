/*
 * Every static trace method passes a label to one private helper that logs the calling frame;
 * INSTANCE and getLogger expose the same single object, though every method is static.
 */
package logging;

import android.util.Log;

/**
 * The app's trace logger. Its calls carry no message (the build kept only the call sites), so each
 * one logs, at verbose level, the method it was called from.
 */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";
    /** The logger as a Kotlin object (callers reach it as ErrorLogger.INSTANCE). */
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    /**
     * isLoggable is checked first, so the stack trace is built only when verbose logging is on for
     * this tag, which by default it is not. Index 2 skips this helper and the public wrapper: if
     * Foo.bar calls logError, the line reads "error" followed by Foo.bar's frame, and a shorter
     * trace prints "?".
     */
    private static void at(String kind) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            StackTraceElement[] trace = new Throwable().getStackTrace();
            Log.v(TAG, kind + " " + (trace.length > 2 ? trace[2] : "?"));
        }
    }

    /** The logger itself. */
    public static ErrorLogger getLogger() { return INSTANCE; }

    public static void log() { at("log"); }
    public static void logStart() { at("start"); }
    /** The tree logger's entry: logged as log() is. */
    public static void tree() { at("log"); }
    public static void logError() { at("error"); }
    public static void trace() { at("trace"); }
    public static void logDebug() { at("debug"); }
    public static void report() { at("report"); }
    public static void logBreadcrumb() { at("breadcrumb"); }
    public static void reset() { at("reset"); }
    public static void record() { at("record"); }
    public static void logScheduled() { at("scheduled"); }
    public static void logPending() { at("pending"); }
    public static void logCall() { at("call"); }
    public static void logInfo() { at("info"); }
    public static void logException() { at("exception"); }
    public static void dismissProgress() { at("dismiss"); }
    public static void logMissing() { at("missing"); }
}
