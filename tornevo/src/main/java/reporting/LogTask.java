/*
 * Captures the elapsed value and message at construction, so the line written later carries what
 * its creator computed, not the time it runs; 1500 and "open" append "1500 open".
 */
package reporting;

/** Writes one message, stamped with the milliseconds since the log started, to the crash log. */
public final class LogTask implements Runnable {
    private final ReportController controller;
    private final long elapsed;
    private final String message;

    public LogTask(ReportController controller, long elapsed, String message) {
        this.controller = controller;
        this.elapsed = elapsed;
        this.message = message;
    }

    @Override
    public void run() {
        controller.writeToLog(elapsed, message);
    }
}
