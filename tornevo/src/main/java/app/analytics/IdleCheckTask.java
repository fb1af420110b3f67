/*
 * Runs one of two checks chosen by mode at construction: mode 0 disconnects the measurement
 * service client if it is still connected, and any other mode only logs a warning that tasks have
 * waited in the queue too long.
 */
package app.analytics;

public final class IdleCheckTask extends UploadScheduler {
    public final int mode;
    public final MeasurementServiceClient service;

    public IdleCheckTask(MeasurementServiceClient client, ConsentSettings settings, int mode) {
        super(settings);
        this.mode = mode;
        this.service = client;
    }

    @Override
    public final void runTask() {
        switch (mode) {
            case 0:
            MeasurementServiceClient client = service;
                client.ensureThread();
                // A client that is already disconnected ends the task without logging or calling
                // disconnect.
                if (client.isConnected()) {
                    client.logger().verbose.log("Inactivity, disconnecting from the service");
                    client.disconnect();
                    return;
                }
                return;
            default:
            service.logger().warning.log("Tasks have been queued for a long time");
                return;
        }
    }
}
