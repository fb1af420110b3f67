/*
 * Checks FileDownloadWorker against the "file-download" scenario by calling doWork directly
 * through run, which passes the link, the file name and a run attempt count. The tests cover a zip
 * saved where AttachmentDownloader looks for downloaded files, a missing file, and the attempt
 * limit. A fourth covers the finished-download notification's cancel action reaching
 * ZIPFileReceiver. Only the first test goes through WorkManager, to confirm that enqueue registers
 * unique work named after the file.
 */
package co.valmera.app.ui.common.videostore.batchdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import backend.Backend;
import lg.AttachmentDownloader;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadWorkerTest {
    private Context context;
    /**
     * Base URL of the started scenario, ending in a slash: base + "files/notes.zip" is requested
     * as the path "/files/notes.zip".
     */
    private String base;

    @Before
    public void backend() throws Exception {
        context = RuntimeEnvironment.getApplication();
        base = Backend.start("file-download");
    }

    /**
     * Runs doWork on the test thread with the given run attempt count and an executor that runs
     * tasks at once on the calling thread. An attempt of 2 stands for the third run.
     */
    private ListenableWorker.Result run(String link, String fileName, int attempt) {
        Data input = new Data.Builder().putString("param_download_url", link).putString("param_file_name", fileName).build();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), attempt, 0, Runnable::run, null, null, null, null);
        return new FileDownloadWorker(context, parameters).doWork();
    }

    /** The store page's zip (as the web view enqueues it) is saved under its name in the app's downloads. */
    @Test
    public void enqueuedZipIsDownloadedIntoTheDownloads() throws Exception {
        // WorkManager must be initialized before enqueue and getInstance; the direct executor
        // makes the enqueue take effect before the query below.
        WorkManager.initialize(context, new Configuration.Builder().setExecutor(Runnable::run).build());
        String link = base + "files/notes.zip";
        FileDownloadWorker.Companion.enqueue(context, link, "notes.zip");
        // Exactly one unique work named "notes.zip" shows that enqueue used the file name as the
        // unique name.
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("notes.zip").get();
        assertEquals(1, work.size());

        // The work itself is then run by hand instead of waiting for WorkManager to run it.
        assertEquals(ListenableWorker.Result.success(), run(link, "notes.zip", 0));
        File saved = AttachmentDownloader.INSTANCE.getDownloadedFile(context, "notes.zip");
        // The saved file holds the served zip, recognized by the text "chapter one" in it.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("chapter one"));
        assertEquals("/files/notes.zip", Backend.last("/files/notes.zip").path);
    }

    /** A link the server does not have fails the work, and no file is left behind. */
    @Test
    public void missingFileFailsTheWork() {
        // A link with nothing behind it returns failure and leaves no file under that name.
        assertEquals(ListenableWorker.Result.failure(), run(base + "files/none.zip", "none.zip", 0));
        assertFalse(AttachmentDownloader.INSTANCE.getDownloadedFile(context, "none.zip").exists());
    }

    /** After the first run and one retry the work gives up without asking the server again. */
    @Test
    public void thirdAttemptFailsWithoutDownloading() {
        // A link of its own: the zip enqueued by another test may still be fetched late by WorkManager.
        assertEquals(ListenableWorker.Result.failure(), run(base + "files/third.zip", "third.zip", 2));
        // With attempt count 2 the worker fails before any request, so nothing is recorded for
        // this path.
        assertNull(Backend.last("/files/third.zip"));
    }

    /** The download notification's cancel action reaches the ZIP receiver, which takes the notification down. */
    @Test
    public void theNotificationsCancelActionRemovesIt() throws Exception {
        assertEquals(ListenableWorker.Result.success(), run(base + "files/notes.zip", "notes.zip", 0));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The work returns once the file is in; the download's thread then swaps in the finished download's notification.
        for (int i = 0; i < 1200 && shadowOf(manager).getAllNotifications().stream().noneMatch(n ->
                "Downloaded successfully".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))); i++) Thread.sleep(50);
        // The loop above checks up to 1200 times, 50 ms apart (one minute), for the "Downloaded
        // successfully" notification; that notification must then be the only one left.
        assertEquals(1, shadowOf(manager).size());
        // FLAG_NO_CREATE returns the existing PendingIntent for request code 101 and this receiver
        // intent, or null if none was made; sending it acts like tapping cancel.
        PendingIntent cancel = PendingIntent.getBroadcast(context, 101,
                new Intent(context, FileDownloadWorker.ZIPFileReceiver.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        cancel.send();
        // The broadcast is delivered on the main looper, which is idled before the notifications
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(manager).size());
    }
}
