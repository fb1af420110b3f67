/*
 * Runs one of two session timeout actions on an EventSink, chosen by taskType from the
 * constructor. Type 0 stores timeoutMillis through the session state's timer and logs it. Any
 * other value calls resetSessionTimeout(timeoutMillis, true), then submits a new empty
 * AtomicReference to the ConsentSettings executor.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of two session timeout actions, selected by {@link #taskType}:
 * 0 stores the timeout duration, anything else resets the session timeout.
 */
public final class SessionTimeoutTask implements Runnable {
    public final int taskType;
    public final long timeoutMillis;
    public final EventSink app;

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                EventSink eventSink = this.app;
                eventSink.getSessionState().sessionTimer.persistValue(timeoutMillis);
                MeasurementLogger logger = eventSink.zzj();
                logger.timeoutLog.log("Session timeout duration set", Long.valueOf(timeoutMillis));
                return;
            default:
                EventSink eventSink2 = this.app;
                eventSink2.resetSessionTimeout(timeoutMillis, true);
                ((ConsentSettings) eventSink2.settings).getExecutor().submit(new AtomicReference<>());
                return;
        }
    }

    /**
     * A taskType of 0 selects storing the duration; any other value selects the reset path.
     */
    public SessionTimeoutTask(EventSink eventSink, long timeoutMillis, int taskType) {
        this.taskType = taskType;
        this.timeoutMillis = timeoutMillis;
        this.app = eventSink;
    }
}
