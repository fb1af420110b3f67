/*
 * Delegates its one static call straight to ErrorLogger.log and adds nothing of its own.
 */
package com.google.android.material.appbar;

import logging.ErrorLogger;

/** The app's own trace call (not a Material class), kept where the build put it: it logs through ErrorLogger. */
public final class LogOutline {
    private LogOutline() {
    }

    public static void log() {
        ErrorLogger.log();
    }
}
