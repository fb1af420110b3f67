/*
 * Keeps screen capture running as a foreground service with an ongoing notification. On API 26 and
 * above, onCreate creates a notification channel and promotes the service to the foreground with
 * it. A start intent whose action is STOP, or removal of the app's task, ends the service through
 * stopCapture. Binding returns a LocalBinder that exposes no methods.
 */
package co.valmera.app.ui.antmedia.ui.session.screensharing

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import co.valmera.app.R

class ScreenCaptureService : Service() {

    private var channelId = "utils.ScreenCaptureService"
    private var channelName = "screen_capture"
    /**
     * Passed to startForeground, which rejects an id of 0.
     */
    private val notificationId = 101
    private var binder: IBinder = LocalBinder()
    private var notificationManager : NotificationManager? = null

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Notification channels exist only from Android O, so on older versions the service never
        // enters the foreground here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showForegroundNotification()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(): String {
        // Creating a channel whose id already exists does not change its importance, so repeated
        // onCreate calls keep the first settings.
        val chan = NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_NONE)

        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager!!.createNotificationChannel(chan)

        return channelId
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun showForegroundNotification() {
        val notificationBuilder =
            NotificationCompat.Builder(applicationContext, createNotificationChannel()).setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(getString(R.string.screen_capture_started))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(Notification.CATEGORY_SERVICE).build()

        // Ties the notification to the service's foreground state until stopForeground removes it.
        startForeground(notificationId, notificationBuilder)
    }

    fun stopCapture() {
        // true removes the notification as the service leaves the foreground, before stopSelf ends
        // it.
        stopForeground(true)
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        intent?.let {
            when (it.action) {
                "STOP" -> stopCapture()
            }
        }
        // The system will not recreate this service after killing it unless start intents are
        // still pending.
        return START_NOT_STICKY
    }

    /**
     * Runs when the user removes the app's task, so capture does not continue without it.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        println("onTaskRemoved called")
        super.onTaskRemoved(rootIntent)
        stopCapture()
    }


    class LocalBinder : Binder()


}
