/*
 * Builds a fresh notification channel object on each call, with ids "2" and "3" at default
 * importance; a channel only takes effect once passed to
 * NotificationManager.createNotificationChannel, which needs API 26 or later.
 */
package http;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The notification channels of the sign-up and marketing notifications. */
public final class ChannelFactory {
    private ChannelFactory() {
    }

    /** Nothing to get ready: the channels are built when asked for. */
    public static void prepare() {
    }

    public static NotificationChannel signupChannel() {
        return new NotificationChannel("2", "Sign up", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel marketingChannel() {
        return new NotificationChannel("3", "Offers", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
