/*
 * Reads the stored notification list from shared preferences as JSON and turns the entries already
 * shown into display entities, keeping their stored order.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.MarketingNotification;
import com.tornevo.core.utils.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.config.MarketingNotificationListType;
import entity.NotificationEntity;

/**
 * The notifications the app has stored: the scheduled notifications (MARKETING_NOTIFICATIONS)
 * already shown, in the order they were scheduled.
 */
public class NotificationViewModel extends CustomViewModel {

    public NotificationViewModel(Application application) {
        super(application);
    }

    public ArrayList<NotificationEntity> getNotificationEntityList() {
        // A missing key yields a null string, which Gson parses to null; that case falls through
        // below to an empty list.
        List<MarketingNotification> stored = new Gson().fromJson(AppUtils.getSharedPreferences(getApplication())
                .getString("MARKETING_NOTIFICATIONS", null), new MarketingNotificationListType().getType());
        ArrayList<NotificationEntity> list = new ArrayList<>();
        if (stored != null) {
            for (MarketingNotification notification : stored) {
                // Notifications not yet shown are skipped, so an entry appears here only once its
                // notified flag is set.
                if (notification.isNotified()) {
                    list.add(new NotificationEntity(notification.getTitle(), notification.getNotifyWhen()));
                }
            }
        }
        return list;
    }
}
