/*
 * Runs one file download as a WorkManager job and blocks the worker thread until the download
 * library reports an outcome. enqueue schedules the job as unique work keyed by file name and
 * passes the URL and name as input data. doWork reads them, posts an ongoing progress
 * notification, starts the download and waits on completionLatch. The download listeners store the
 * result in results[0], release the latch and replace the notification with a completion message,
 * while progress callbacks update a percentage at most about once per second. The notification's
 * cancel action broadcasts to ZIPFileReceiver, which stops all downloads and removes the
 * notification.
 */
package co.valmera.app.ui.common.videostore.batchdetail

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.utils.FileUtils

import d9.ViewUtils
import lg.AttachmentDownloader
import downloader.DownloadError
import downloader.DownloadListener
import downloader.DownloadProgress
import downloader.DownloadRequest2

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class FileDownloadWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    /**
     * One id for the progress, completion and cancel paths, so each notify replaces the same
     * notification and ZIPFileReceiver removes it by the id sent in the cancel intent.
     */
    val notificationId = 112
    private val progressMax = 100
    /**
     * Set only in showDownloadNotification; updateProgress and showCompletionNotification check
     * isInitialized before using these.
     */
    private lateinit var notificationManager: NotificationManager
    private lateinit var notificationBuilder: NotificationCompat.Builder
    private lateinit var bigTextStyle: NotificationCompat.BigTextStyle

    /**
     * A value of 0 suppresses the next notification update, see onDownloadProgress.
     */
    private var lastProgress = 0
    private var fileName: String? = ""

    /**
     * Outcome returned by doWork; starts as retry and is overwritten by whichever listener runs
     * before the latch is released.
     */
    private var results: Array<ListenableWorker.Result> = arrayOf(ListenableWorker.Result.retry())
    /**
     * Released exactly once per outcome path: complete, error, cancel, or failure listener.
     */
    private val completionLatch = CountDownLatch(1)
    private val progressIntervalMs = 1000 // Progress update interval in milliseconds

    /**
     * Set at construction, so the first progress update needs more than progressIntervalMs to have
     * passed since the worker was created.
     */
    private var lastUpdateTime = System.currentTimeMillis()

    override fun doWork(): ListenableWorker.Result {
        // Keys match the ones written by enqueue.
        val downloadLink = inputData.getString("param_download_url")
        fileName = inputData.getString("param_file_name")

        // runAttemptCount is 0 on the first run, so this allows one retry and fails from the third
        // run on.
        if (runAttemptCount > 1) {
            return ListenableWorker.Result.failure()
        }
        if (ViewUtils.isValidString(downloadLink)) {
            showDownloadNotification()
            startDownload(downloadLink)
        }

        // Blocks the worker thread until a listener counts down; if interrupted first, results[0]
        // still holds retry and that is returned.
        try {
            completionLatch.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        return results[0]
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun createNotificationChannel() {
        val name: CharSequence = "Default"

        // Must equal the channel string passed to both NotificationCompat.Builder calls, or on
        // Android 8.0 and later the notifications target a channel that does not exist.
        val CHANNEL_ID = "co.valmera.pias.notifications_default"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val mChannel = NotificationChannel(CHANNEL_ID, name, importance)

        mChannel.enableLights(true)
        mChannel.lightColor = Color.BLUE
        mChannel.enableVibration(true)

        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()

        // The sound is the app's raw resource, addressed by an android.resource URI built from the
        // package name and resource id.
        mChannel.setSound(
            Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.notification),
            audioAttributes
        )


        // No delay, then 100 ms of vibration.
        mChannel.vibrationPattern = longArrayOf(0, 100)

        notificationManager.createNotificationChannel(mChannel)
    }

    fun startDownload(downloadLink: String?) {

        // Each terminal listener sets results[0] before counting down the latch, so doWork reads
        // the outcome once await returns.
        DownloadRequest2
            .download(downloadLink, AttachmentDownloader.getDownloadDirPath(applicationContext), fileName)
            .build()
            .setOnStartListener { onDownloadStart() }
            .setOnCancelListener { onDownloadCancel() }
            .setOnFailureListener { handleFailure() }
            .setOnProgressListener { progress_ -> onDownloadProgress(progress_) }
            .start(object : DownloadListener {
                override fun onDownloadComplete() {
                    results[0] = ListenableWorker.Result.success()
                    // Released before the notification is posted, so doWork may return while this
                    // listener is still updating the notification.
                    completionLatch.countDown()
                    showCompletionNotification(
                        applicationContext.getString(R.string.downloaded_successfully), fileName, true
                    )
                    DownloadRequest2.cancel(1)
                }

                override fun onError(error: DownloadError) {
                    results[0] = ListenableWorker.Result.failure()
                    completionLatch.countDown()
                    showCompletionNotification(
                        applicationContext.getString(R.string.download_failed),
                        fileName
                    )
                    DownloadRequest2.cancel(1)
                }
            })
    }

    private fun onDownloadStart() {}

    private fun onDownloadProgress(progress: DownloadProgress) {

        val totalBytes = progress.progressMax
        // An unknown or zero total size skips the update, which also avoids dividing by zero.
        if (totalBytes <= 0) return

        // Example: progress 512 of progressMax 2048 gives 51200 / 2048 = 25; integer division
        // truncates, so 2047 of 2048 gives 99, not 100.
        val currentProgress = ((progress.progress * 100) / totalBytes).toInt()

        // Updates only when the previous value was nonzero, the percentage changed, and more than
        // progressIntervalMs has passed. Example: lastProgress 24, current 25, 1500 ms elapsed
        // calls updateProgress(25); at 800 ms it is skipped, but lastProgress still becomes 25.
        if (lastProgress != 0 && lastProgress != currentProgress) {
            if (System.currentTimeMillis() - lastUpdateTime > progressIntervalMs) {
                updateProgress(currentProgress)
                lastUpdateTime = System.currentTimeMillis()
            }
        }
        lastProgress = currentProgress
    }

    /**
     * Records failure without posting a completion notification; when the cancel comes from the
     * notification action, ZIPFileReceiver removes the notification itself.
     */
    private fun onDownloadCancel() {
        results[0] = ListenableWorker.Result.failure()
        completionLatch.countDown()
    }

    /**
     * Same outcome as onError: failure, latch release, then the failure notification.
     */
    private fun handleFailure() {
        results[0] = ListenableWorker.Result.failure()
        completionLatch.countDown()
        showCompletionNotification(applicationContext.getString(R.string.download_failed), fileName)
        DownloadRequest2.cancel(1)
    }

    private fun updateProgress(_progress: Int) {
        if (this::notificationBuilder.isInitialized && this::notificationManager.isInitialized) {
            // At 100 the notification turns finished and dismissible with no bar; any other value
            // shows the percentage on a determinate bar and stays ongoing.
            when (_progress) {
                100 -> notificationBuilder
                    .setContentText(applicationContext.getString(R.string.downloaded_successfully))
                    .setProgress(0, 0, false)
                    .setOngoing(false)
                    .setAutoCancel(true)

                else -> notificationBuilder
                    .setContentText("$_progress%")
                    .setProgress(progressMax, _progress, false)
                    .setOngoing(true)
                    .setAutoCancel(false)
            }

            notificationManager.notify(notificationId, notificationBuilder.build())
        }
    }

    private fun showCompletionNotification(
        finalMessage: String,
        fileName: String?,
        success: Boolean = false
    ) {
        if (this::notificationBuilder.isInitialized && this::notificationManager.isInitialized) {
            // The ongoing notification is cancelled and the builder rebuilt from scratch, so the
            // ongoing flag, cancel action, progress bar and only-alert-once setting of the
            // download notification don't carry over.
            notificationManager.cancel(notificationId)

            bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText("$fileName $finalMessage")

            notificationBuilder = NotificationCompat.Builder(
                applicationContext!!, "co.valmera.pias.notifications_default"
            ).setSmallIcon(R.drawable.ic_download).setContentTitle(finalMessage)
                .setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
                .setContentText(fileName).setProgress(0, 0, false).setPriority(NotificationCompat.PRIORITY_HIGH)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        applicationContext.resources, R.drawable.ic_doc
                    )
                ).setAutoCancel(true).setStyle(bigTextStyle)


            if (success) {
                // add onclick pending intent and open doc
                try {
                    // Passes the downloaded file, or null when fileName is null, to
                    // FileUtils.getOpenFileIntent.
                    val intentDoc = fileName?.let { AttachmentDownloader.getDownloadedFile(applicationContext, it) }.run {
                        FileUtils.getOpenFileIntent(applicationContext, this)
                    }
                    // Millisecond time truncated to Int is the request code, so each completion
                    // gets its own PendingIntent instead of matching an earlier one.
                    val id = System.currentTimeMillis().toInt()
                    notificationBuilder.setContentIntent(
                        PendingIntent.getActivity(
                            applicationContext, id, intentDoc, PendingIntent.FLAG_IMMUTABLE or
                                    PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )
                } catch (e: Exception) {
                    // If building the intent throws, the toast is shown and the notification is
                    // still posted, only without a tap action.
                    Toast.makeText(
                        applicationContext,
                        applicationContext.getString(R.string.no_application_found_to_open_the_file),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            notificationManager.notify(notificationId, notificationBuilder.build())
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showDownloadNotification() {
        notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        // The cancel action broadcasts to ZIPFileReceiver with the notification id; request code
        // 101 is fixed, so every worker shares one cancel PendingIntent.
        val cancelIntent =
            Intent(ValmeraApplication.appContext, ZIPFileReceiver::class.java)
        cancelIntent.putExtra("NOTIFICATION_ID", notificationId)
        val cancelPendingIntent = PendingIntent.getBroadcast(
            ValmeraApplication.appContext, 101, cancelIntent, PendingIntent.FLAG_MUTABLE
        )

        // The bar stays indeterminate until the first progress update; setOnlyAlertOnce keeps
        // later notify calls from this builder from replaying the channel sound and vibration.
        notificationBuilder = NotificationCompat.Builder(
            applicationContext, "co.valmera.pias.notifications_default"
        ).setSmallIcon(R.drawable.ic_download).setContentTitle(applicationContext.getString(R.string.downloading_file))
            .setColor(
                ContextCompat.getColor(applicationContext, R.color.colorPrimary)
            ).setContentText(applicationContext.getString(R.string.downloading)).setPriority(NotificationCompat.PRIORITY_HIGH)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    applicationContext.resources, R.drawable.ic_doc
                )
            ).setOngoing(true).setProgress(progressMax, 0, true).setAutoCancel(false).setOnlyAlertOnce(true)
            .addAction(R.drawable.ic_close, applicationContext.getString(R.string.cancel), cancelPendingIntent)

        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    /**
     * Stops every DownloadRequest2 download, not only this worker's, then removes the
     * notification; a missing extra yields id -1.
     */
    class ZIPFileReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            val notificationId = intent.getIntExtra("NOTIFICATION_ID", -1)

            DownloadRequest2.cancelAll()

            // Handle cancel action
            context?.let {
                val notificationManager = androidx.core.app.NotificationManagerCompat.from(it)
                notificationManager.cancel(notificationId)
            }
        }

    }

    companion object {
        /**
         * Returns the request even when fileName is null, in which case nothing is enqueued.
         * REPLACE cancels any unfinished work with the same file name before this one runs.
         */
        fun enqueue(context: Context, downloadLink: String?, fileName: String?): Pair<WorkManager, OneTimeWorkRequest> {
            val workManager = WorkManager.getInstance(context)

            val data = Data.Builder().putString("param_download_url", downloadLink)
                .putString("param_file_name", fileName).build()

            // Work waits for any connected network; a retry result is rescheduled with exponential
            // backoff based on 1 second.
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

            val workRequest = OneTimeWorkRequest
                .Builder(FileDownloadWorker::class.java)
                .setConstraints(constraints)
                .setInputData(data)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS)
                .build()

            if (fileName != null) {
                workManager
                    .beginUniqueWork(fileName, ExistingWorkPolicy.REPLACE, workRequest)
                    .enqueue()
            }
            return Pair(workManager, workRequest)
        }
    }
}
