/*
 * Runs attachment uploads as a started, unbound service. Each start command with an intent injects
 * a fresh presenter and registers the service as its upload callback. It then packs the start id
 * and the intent's "PARAM_BUNDLE" extra into a Message and runs an UploadTask for it on the shared
 * AsyncTask thread pool. The service is also the task's callback. It routes requests by name to
 * presenter calls, posts progress, done and failed notifications on the "notifications_silent"
 * channel, and stops itself per start id when a task completes.
 */
package co.valmera.app.ui.common.attachment;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;

import com.google.gson.JsonObject;

import component.DaggerComponentBuilder;

import java.io.File;

import javax.inject.Inject;

import lg.Logger;

import module.ActivityModule;

import androidx.core.app.NotificationCompat;

import upload.UploadPresenter;

import androidx.core.content.ContextCompat;

public class AttachmentUploadService extends Service implements UploadTask.Callback {

    @Inject
    public UploadPresenter presenter;

    /**
     * Posting again with the same id replaces the earlier notification, so an in-progress entry
     * can turn into a done or failed one. Type 1 shows an indeterminate bar and does not
     * auto-cancel, while types 2 and 3 auto-cancel. Any exception is caught and printed, so a
     * notification failure never reaches the caller.
     */
    @Override
    public void updateNotification(int type, int id, String message, String title) {
        try {
            final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(AttachmentUploadService.this, "notifications_silent");
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();

            // type 1: upload in progress, 2: upload done, 3: upload failed
            if (type == 1) {
                style.setBigContentTitle(title);
                builder.setSmallIcon(android.R.drawable.stat_sys_upload);
                builder.setProgress(0, 0, true);
                builder.setAutoCancel(false);
            } else if (type == 2) {
                style.setBigContentTitle(title);
                builder.setSmallIcon(android.R.drawable.stat_sys_upload_done);
                builder.setAutoCancel(true);
            } else if (type == 3) {
                style.setBigContentTitle(title);
                builder.setSmallIcon(android.R.drawable.stat_notify_error);
                builder.setAutoCancel(true);
            }
            builder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setWhen(0L);
            builder.setContentText(message);
            builder.setStyle(style);

            notificationManager.notify(id, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The method argument is a request name, not an HTTP verb, and it is also passed on unchanged.
     * An unmatched name does nothing. Only the create-or-edit notification call receives
     * contentType.
     */
    @Override
    public void dispatchRequest(int what, JsonObject httpObject, String method, String url, String contentType) {
        switch (method) {
            case "API_UPDATE_HW":
                presenter.updateHomework(what, httpObject, method, url);
                break;
            case "API_CREATE_NEW_NOTIFICATION":
                presenter.createNotification(what, httpObject, method, url);
                break;
            case "API_CREATE_EDIT_NEW_NOTIFICATION":
                presenter.createOrEditNotification(what, httpObject, method, url, contentType);
                break;
            case "API_CREATE_TUTOR_HW":
                presenter.createTutorHomework(what, httpObject, method, url);
                break;
            case "API_CREATE_FREE_RES_FOLDER":
                presenter.createFreeResourceFolder(what, httpObject, method, url);
                break;
        }
    }

    /**
     * stopSelf(int) stops the service only if serviceId is the most recent start id. Overlapping
     * uploads therefore keep the service alive until the last-started one reports completion.
     */
    @Override
    public void onTaskComplete(int serviceId) {
        stopSelf(serviceId);
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public File resolveFile(File file) {
        return Logger.resolveFile(this, file);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Uses the channel id that updateNotification builds against. High importance with no sound
     * and no vibration gives prominent but silent alerts. The constructor needs API 26, which is
     * why onStartCommand guards the call.
     */
    public final void createNotificationChannel() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel("notifications_silent", "Silent", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.enableVibration(false);
        notificationChannel.setSound(null,null);
        notificationChannel.setVibrationPattern(new long[]{0, 100});
        if (nm != null) {
            nm.createNotificationChannel(notificationChannel);
        }
    }

    public final void injectDependencies() {
        DaggerComponentBuilder.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((ValmeraApplication) getApplication()).getComponent())
                .build()
                .inject(this);
    }

    /**
     * The presenter is injected only when a start command brings an intent, so it can still be
     * null here.
     */
    @Override
    public void onDestroy() {
        if(presenter!=null)
            presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart after the process was killed delivers no intent, so there is nothing to upload.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        // Injection must come before the task is built, because the task is given the presenter's
        // data manager.
        injectDependencies();
        presenter.setUploadCallback(this);

        // arg1 carries the start id so the task can hand it back through onTaskComplete.
        Message msg = new Message();
        msg.arg1 = startId;
        msg.setData(intent.getBundleExtra("PARAM_BUNDLE"));
        UploadTask task = new UploadTask(presenter.getDataManager());
        task.setCallback(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, msg);

        // If the process is killed, the system may restart the service with a null intent, which
        // the check at the top handles.
        return START_STICKY;
    }
}
