/*
 * A started service that runs one DownloadTask per start request and shows its progress in a
 * notification. onStartCommand puts the start id and the intent's "param_bundle" into a Message,
 * then runs the task on the thread pool with this service as its DownloadTask.Callback. The
 * callback methods supply the target file, post notifications and stop the service by start id. On
 * API 26 and above, the channel whose id the notifications use is created on each start, before
 * the task runs.
 */
package co.valmera.app.ui.tutor.feemanagement.downloadreceipt;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.utils.FileUtils;

import java.io.File;

import lg.AttachmentDownloader;

public class DownloadPaymentReceiptService extends Service implements DownloadTask.Callback {

    /**
     * stopSelf(int) stops the service only when the id is the most recent start id, so an earlier
     * download finishing does not end a later one still running.
     */
    @Override
    public void stopServiceWithId(int data) {
        stopSelf(data);
    }

    @Override
    public File getDownloadFile(String path) {
        // The service itself is passed as the Context for resolving the file.
        return AttachmentDownloader.INSTANCE.getFile(this, path);
    }


    @Override
    public void showDownloadNotification(int progress, int notificationId, File file, long downloadedBytes, long totalBytes) {
        try {
            String channelId = "co.valmera.pias.notifications_default";
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

            // 1: downloading, 2: downloaded, 3: error
            if (progress == 1) {
                if (file != null) {
                    bigTextStyle.bigText(getString(R.string.txt_downloading) + " \"" + file.getName() + "\"");
                } else {
                    bigTextStyle.bigText(getString(R.string.txt_downloading));
                }
                // A value of -1 on either side means the size is unknown, so an indeterminate bar
                // is shown instead.
                if (downloadedBytes != -1 && totalBytes != -1) {
                    notificationBuilder.setProgress((int) downloadedBytes, (int) totalBytes, false);
                } else {
                    notificationBuilder.setProgress(0, 0, true);
                }
                notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
                // Not auto-cancelled, so a tap does not dismiss a download that is still in
                // progress.
                notificationBuilder.setAutoCancel(false);
            } else if (progress == 2) {
                if (file != null) {
                    bigTextStyle.bigText(getString(R.string.txt_downloaded) + " \"" + file.getName() + "\"");
                } else {
                    bigTextStyle.bigText(getString(R.string.txt_downloaded));
                }
                notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                notificationBuilder.setAutoCancel(true);

                if (file != null) {
                    // With no view intent, the finished notification simply has no tap action.
                    final Intent viewIntent = FileUtils.getViewIntent(this, file);
                    if (viewIntent != null)
                        notificationBuilder.setContentIntent(PendingIntent.getActivity(this, (int) System.currentTimeMillis(), viewIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                }
            } else if (progress == 3) {
                if (file != null) {
                    bigTextStyle.bigText(getString(R.string.txt_downloading_error) + " \"" + file.getName() + "\"");
                } else {
                    bigTextStyle.bigText(getString(R.string.txt_downloading_error));
                }
                notificationBuilder.setSmallIcon(android.R.drawable.stat_notify_error);
                notificationBuilder.setAutoCancel(true);
            }

            notificationBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            notificationBuilder.setWhen(0);
            notificationBuilder.setContentTitle(ValmeraApplication.appContext.getString(R.string.drawer_option_payments));
            notificationBuilder.setStyle(bigTextStyle);
            // Reusing notificationId makes each call replace the same notification, so progress,
            // done and error states update one entry.
            notificationManager.notify(notificationId, notificationBuilder.build());
        } catch (Exception e) {
            // Any failure while building or posting is only printed, so the download itself
            // carries on.
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @TargetApi(26)
    public final void createNotificationChannel() {
        // This id must match the one in showDownloadNotification, or its notifications would be
        // posted to a channel that does not exist.
        String id = "co.valmera.pias.notifications_default";
        CharSequence name = "Default";
        // Create the NotificationChannel
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.BLUE);
        mChannel.enableVibration(true);
        AudioAttributes attributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        mChannel.setSound(Uri.parse("android.resource://" + getPackageName() + "/2131820558"), attributes);
        mChannel.setVibrationPattern(new long[]{0, 100});
        // Creating a channel that already exists is allowed, so calling this on every start is
        // harmless.
        mNotificationManager.createNotificationChannel(mChannel);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no bundle to download, so this start is stopped at once.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        Message message = new Message();
        // The start id travels in arg1 so the task can hand it back to stopServiceWithId.
        message.arg1 = startId;
        message.setData(intent.getBundleExtra("param_bundle"));
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.setCallback(this);
        // THREAD_POOL_EXECUTOR lets several downloads run in parallel instead of one after another
        // on the serial default executor.
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, message);

        // With START_STICKY the system may restart the service with a null intent, which the check
        // at the top ends.
        return START_STICKY;
    }
}
