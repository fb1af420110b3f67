package com.tornevo.core.adapter;

import com.tornevo.core.model.MarketingNotification;

/** What a home screen's marketing notification row asks of it: remove the notification. */
public interface CourseClickListener {
    void deleteItem(MarketingNotification marketingNotification);
}
