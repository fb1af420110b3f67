/*
 * A started Android service that sends a notice in the background and reports its progress as a
 * system notification. Each start re-injects the presenter, attaches itself to it, and runs a
 * SendNoticeTask on the thread pool with the start id and the caller's bundle. The task calls back
 * through the Listener methods, which forward each step to the presenter or post a notification.
 * The notification id is the start id, so one send's progress, success or error updates a single
 * notification. stopService ends the service for that start id.
 */
package co.valmera.app.ui.tutor.batchdetails.announcements.sendservice;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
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

import attendance.AttendanceIdList;

import notice.NoticePresenter;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.notices.history.Attachment;

import component.DaggerComponentBuilder;

import module.ActivityModule;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import util.Logger;

public class SendNewNoticeService extends Service implements SendNoticeTask.Listener {

    /**
     * Null until injectDependencies runs inside onStartCommand; onDestroy guards against that
     * case.
     */
    @Inject
    public NoticePresenter noticePresenter;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so it offers no binder.
        return null;
    }

    /**
     * The listener callbacks below are invoked by SendNoticeTask and hand each step to the
     * presenter that onStartCommand attached to this service.
     */
    @Override
    public void startSendingNotice(int type, ArrayList<BatchBaseModel> batchIdList, ArrayList<String> photoIds, ArrayList<String> documentIds, ArrayList<String> audioIds, String description, AttendanceIdList idList, boolean attachment) {
        noticePresenter.startSendingNotice(type, batchIdList, photoIds, documentIds, audioIds, description, idList, attachment);
    }

    @Override
    public void sendNoticeToBatch(int type, int id, ArrayList<String> photoIds, ArrayList<String> documentIds,
                                  ArrayList<String> audioIds, String description, AttendanceIdList attendanceIds, boolean attachment) {
        noticePresenter.sendNoticeToBatch(type, id, photoIds, documentIds, audioIds, description, attendanceIds, attachment);
    }

    @Override
    public void sendNoticeWithAttachments(int type, String id, ArrayList<String> photoIds, ArrayList<String> documentIds,
                                          ArrayList<String> audioIds, ArrayList<Attachment> attachments, String description,
                                          AttendanceIdList attendanceIds, boolean attachment, int startId) {
        noticePresenter.sendNoticeWithAttachments(type, id, photoIds, documentIds, audioIds, attachments, description, attendanceIds, attachment, startId);
    }

    @Override
    public File copyAttachmentFile(File src) {
        // Delegates the copy to Logger.copyFile, with this service as the context, and returns
        // whatever file that call yields.
        return Logger.copyFile(this, src);
    }

    @Override
    public void uploadNotice(int type, String f, ArrayList<String> photoIds, ArrayList<String> documentIds,
                             ArrayList<String> audioIds, String description, AttendanceIdList idList, boolean isUploadingAttachment) {
        noticePresenter.uploadNotice(type, f, photoIds, documentIds, audioIds, description, idList, isUploadingAttachment);
    }

    @Override
    public void stopService(int startId) {
        // stopSelf(startId) stops the service only if startId is the most recent start, so a
        // finished send cannot stop a newer send that is still running.
        stopSelf(startId);
    }

    @TargetApi(26)
    public final void createNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        // This id must match the literal in showNotification; on API 26 and later, notifications
        // posted to an id with no channel are not shown.
        String NOTIFICATION_CHANNEL_ID = "co.valmera.pias.notifications_default";
        NotificationChannel notificationChannel = new NotificationChannel(
                NOTIFICATION_CHANNEL_ID, "Default", NotificationManager.IMPORTANCE_HIGH);

        // Configure the notification channel.
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.enableVibration(true);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        // The sound is a resource URI inside this app's own package, built from getPackageName().
        notificationChannel.setSound(Uri.parse("android.resource://" + getPackageName() + "/2131820558"), audioAttributes);
        // Pattern of 0 ms delay, then a single 100 ms vibration.
        notificationChannel.setVibrationPattern(new long[]{0, 100});
        // This runs on every start; re-creating a channel with the same id does not add a second
        // channel.
        notificationManager.createNotificationChannel(notificationChannel);
    }

    public final void injectDependencies() {
        // Builds the component from the application's component plus an ActivityModule wrapping
        // this service, then fills the @Inject field; it must run before noticePresenter is
        // touched.
        DaggerComponentBuilder.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((ValmeraApplication) getApplication()).getComponent())
                .build().inject(this);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart can redeliver a null intent; that start is stopped and the system
        // is not asked to restart it again.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Notification channels exist only from API 26, and the channel must exist before
        // showNotification posts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        injectDependencies();
        // always attach presenter with service
        noticePresenter.attachService(this);

        // startId in arg1 and the caller's "param_bundle" extras together form the single input
        // handed to the task.
        Message message = new Message();
        message.arg1 = startId;
        message.setData(intent.getBundleExtra("param_bundle"));

        SendNoticeTask task = new SendNoticeTask(noticePresenter.getNoticeApi());
        task.setListener(this);
        // THREAD_POOL_EXECUTOR lets sends from several starts run in parallel instead of queuing
        // on AsyncTask's default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, message);

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stays null when every start so far had a null intent, because injection never ran.
        if (noticePresenter != null) {
            // always detach presenter using service
            noticePresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showNotification(boolean categoryEnabled, int type, int startId, ArrayList<BatchBaseModel> batchIdList,
                                 ArrayList<String> photoIds, ArrayList<String> documentIds, ArrayList<String> audioIds,
                                 String description, AttendanceIdList idList) {
        try {
            NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "co.valmera.pias.notifications_default");
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

            // Type 1 means in progress, 2 means done and 3 means failed; any other type gets no
            // text or icon.
            if (type == 1) {
                // type 1 shows the upload progress
                if (categoryEnabled) {
                    // number of the item being uploaded out of all attachments
                    String currentCount = String.valueOf(idList.size() + 1);
                    String totalCount = String.valueOf(documentIds.size() + photoIds.size() + audioIds.size());
                    bigTextStyle.bigText(getString(R.string.txt_uploading) + " "+currentCount + "/"+totalCount+" - '" + description + "'");
                } else {
                    bigTextStyle.bigText(getString(R.string.sending_announcement) + " - '" + description + "'");
                }
                notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_upload);
                // With max 0 and indeterminate true, the bar animates without showing a
                // percentage.
                notificationBuilder.setProgress(0, 0, true);
                // Kept on screen while the upload runs; types 2 and 3 let a tap dismiss it.
                notificationBuilder.setAutoCancel(false);
            } else if (type == 2) {
                bigTextStyle.bigText(getString(R.string.txt_uploaded) + " - '" + description + "'");
                notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_upload_done);
                notificationBuilder.setAutoCancel(true);
            } else if (type == 3) {
                bigTextStyle.bigText(getString(R.string.txt_uploading_error) + " - '" + description + "'");
                notificationBuilder.setSmallIcon(android.R.drawable.stat_notify_error);
                notificationBuilder.setAutoCancel(true);
            }

            notificationBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            notificationBuilder.setWhen(0);
            notificationBuilder.setContentTitle(getString(R.string.announcements));
            notificationBuilder.setStyle(bigTextStyle);

            // Using startId as the id means later calls for the same send replace this
            // notification rather than adding new ones.
            notificationManager.notify(startId, notificationBuilder.build());
        } catch (Exception e) {
            // Any failure while building or posting is printed and swallowed, so it never reaches
            // the task that called in.
            e.printStackTrace();
        }
    }
}
