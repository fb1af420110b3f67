/*
 * Eager singleton: its core, and with it the crash log's start time, is created when Monitor is
 * first loaded.
 */
package monitoring;

import reporting.ReporterCore;

/** The app's crash monitor: one instance holding the crash log's core. */
public final class Monitor {
    private static final Monitor INSTANCE = new Monitor();
    public final ReporterCore core = new ReporterCore();

    public static Monitor getInstance() {
        return INSTANCE;
    }
}
