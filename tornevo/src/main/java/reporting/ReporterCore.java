/*
 * Captures the wall-clock start when constructed and owns one controller for its lifetime.
 */
package reporting;

/** The crash log's core: when it started and the controller that writes it. */
public final class ReporterCore {
    public final long startTime = System.currentTimeMillis();
    public final ReportController controller = new ReportController();
}
