/*
 * Runs as a foreground service while a live class is in progress. On API 26 and above, onCreate
 * creates a notification channel and posts an ongoing notification through startForeground. An
 * intent carrying the STOP action, or removal of the app's task, stops foreground mode and stops
 * the service. Binding returns a LocalBinder with no members of its own.
 */
package co.valmera.app.ui.antmedia.ui.session

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import co.valmera.app.R

class LiveClassService : Service() {
    private var channelId = "session.LiveClassService"
    private var channelName = "live_class"
    private var notificationManager: NotificationManager? = null
    /**
     * The same id is passed to startForeground, so stopForeground(true) removes this notification.
     */
    private val notificationId = 102
    private val stopAction = "STOP"
    private var binder: IBinder = LocalBinder()

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel(): String {
        // With IMPORTANCE_NONE, notifications posted to this channel are not shown to the user.
        val notificationChannel =
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE)
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.createNotificationChannel(notificationChannel)
        return channelId
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun showForegroundNotification() {
        val notificationBuilder =
            NotificationCompat.Builder(applicationContext, createChannel())
        val notification = notificationBuilder.setOngoing(true)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentText(getString(R.string.live_class_in_progress))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(Notification.CATEGORY_SERVICE)
            .build()
        startForeground(notificationId, notification)
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Below API 26 no notification is posted, so the service runs only as an ordinary started
        // service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showForegroundNotification()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Any other action, or a null intent, leaves the service running.
        if (intent != null && intent.action == stopAction) {
            stopLiveService()
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        println("onTaskRemoved called")
        super.onTaskRemoved(rootIntent)
        stopLiveService()
    }

    private fun stopLiveService() {
        stopForeground(true)
        stopSelf()
    }

    class LocalBinder : Binder()
}
