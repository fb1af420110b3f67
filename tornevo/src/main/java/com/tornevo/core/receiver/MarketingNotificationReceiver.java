/*
 * Turns one broadcast into one notification: it picks a title from whichever serializable extra is
 * present and posts an auto-cancelling notification whose tap starts SplashActivity. No state
 * survives between calls.
 */
package com.tornevo.core.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.tornevo.core.R;
import com.tornevo.core.activity.SplashActivity;
import com.tornevo.core.model.MarketingNotification;
import com.tornevo.core.model.RandomNotificationModel;

/**
 * The alarm that IncludedLayoutBinding schedules: posts the marketing ("notification") or random
 * course ("random_notification") notification on the marketing channel; a tap opens the app.
 */
public class MarketingNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String title;
        MarketingNotification marketing = (MarketingNotification) intent.getSerializableExtra("notification");
        RandomNotificationModel random = (RandomNotificationModel) intent.getSerializableExtra("random_notification");
        // The marketing extra wins when both are present; with neither, nothing is posted.
        if (marketing != null) {
            title = marketing.getTitle();
        } else if (random != null) {
            title = random.getCourseName();
        } else {
            return;
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent; FLAG_IMMUTABLE stops the side that fires it from filling in or changing
        // the intent.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "3")
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(title)
                .setContentIntent(open)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the current time truncated to int, so notifications posted at different
        // milliseconds get distinct ids and stack instead of replacing each other.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
