/*
 * Runs the app's shared download manager as a foreground service. The foreground notification uses
 * id 1 and is rebuilt at most once a second from the current downloads by the application's
 * notification helper. A listener added to the manager posts a separate notification when a
 * download completes or fails. For downloads that have a non-empty request id, it also records the
 * result in the app preferences.
 */
package co.valmera.app.ui.common.offline.manager;

import android.os.Build;
import preference.AppPreferences;

import android.app.Notification;
import android.content.Context;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.PlatformScheduler;

import androidx.media3.common.util.NotificationUtil;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.utils.StringUtils;

import java.util.List;

public class OfflineVideoDownloadService extends DownloadService {

    public OfflineVideoDownloadService() {
        // The arguments are the foreground notification id 1, a 1000 ms update interval, the
        // channel id, the channel name resource, and 0 for no channel description.
        super(
                1,
                1000,
                "offline_download_channel",
                R.string.exo_download_notification_channel_name,
                0);
    }

    @Override
    public PlatformScheduler getScheduler() {
        // The scheduler uses job id 1. Returning null would leave the service with no scheduler.
        return Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new PlatformScheduler(this, 1) : null;
    }

    @Override
    public DownloadManager getDownloadManager() {
        ValmeraApplication application = (ValmeraApplication) getApplication();
        DownloadManager downloadManager = application.getDownloadManager();
        DownloadNotificationHelper notificationHelper = application.getNotificationHelper();
        // Each call registers another listener on the shared manager. Listener notification ids
        // start at 2 so they never replace the foreground notification with id 1.
        downloadManager.addListener(
                new OfflineDownloadListener(
                        this, notificationHelper, 2));
        return downloadManager;
    }

    @Override
    public Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        ValmeraApplication application = (ValmeraApplication) getApplication();
        DownloadNotificationHelper notificationHelper = application.getNotificationHelper();
        // No content intent and no message are passed, so the progress notification shows only the
        // download progress.
        return (notificationHelper.buildProgressNotification(
                this, R.drawable.ic_download, null, null, downloads, notMetRequirements));
    }

    public static final class OfflineDownloadListener implements DownloadManager.Listener {

        public final Context appContext;
        public final DownloadNotificationHelper notificationHelper;
        /**
         * Post-incremented for each notification, so every completed or failed download gets its
         * own notification instead of replacing the previous one.
         */
        public int nextNotificationId;
        public AppPreferences analytics;

        public OfflineDownloadListener(
                Context context, DownloadNotificationHelper notificationHelper, int firstNotificationId) {
            appContext = context.getApplicationContext();
            this.notificationHelper = notificationHelper;
            nextNotificationId = firstNotificationId;
            // The cast assumes the application context is a ValmeraApplication; any other
            // context would throw ClassCastException.
            analytics = ((ValmeraApplication)context.getApplicationContext()).getPreferenceHelper();
        }

        @Override
        public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
            Notification notification;

            switch (download.state) {
                case Download.STATE_COMPLETED:
                    // A completion is recorded with the current time as an ISO-style timestamp
                    // ending in a literal Z. Failures record "-1" in place of the time.
                    if(analytics != null && download.request.id != null && !download.request.id.isEmpty())
                        analytics.trackDownload(download.request.id, download.state, StringUtils.getFormattedDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), download.getBytesDownloaded());
                    // The request's custom data is decoded as UTF-8 and shown as the notification
                    // message.
                    notification = notificationHelper.buildDownloadCompletedNotification(appContext, R.drawable.ic_download_done, null, Util.fromUtf8Bytes(download.request.data));
                    break;
                case Download.STATE_FAILED:
                    if(analytics != null && download.request.id != null && !download.request.id.isEmpty())
                        analytics.trackDownload(download.request.id, download.state, "-1", download.getBytesDownloaded());
                    notification = notificationHelper.buildDownloadFailedNotification(appContext, R.drawable.ic_download_done, null, Util.fromUtf8Bytes(download.request.data));
                    break;
                // Other states such as queued, downloading or removed post nothing here, because
                // only the foreground notification covers progress.
                default:
                    return;
            }
            NotificationUtil.setNotification(appContext, nextNotificationId++, notification);
        }
    }
}
