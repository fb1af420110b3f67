/*
 * Which constructor ran sets the mode: each gives only one of notifications, testSeries or the
 * inherited items, and onBindViewHolder and getItemCount test notifications first, then
 * testSeries, falling back to CategoryListAdapter for categories. The category and notification
 * constructors pass 0 to the superclass, while the test series one passes its kind through.
 */
package com.tornevo.core.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.fragment.HorizontalHomeFragment;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.TestSeriesModel;

import java.util.List;

import entity.NotificationEntity;

/**
 * The course categories of the category screens, a row each; tapping one hands its name to the
 * listener. Given test series, the horizontal home's test series, a row each showing its title;
 * tapping one hands it to the home. Given notifications, a row each showing its title.
 */
public class CourseCategoryAdapter2 extends CategoryListAdapter {
    public CourseCategoryAdapter2(Context context, List<CourseCategoryItem> items, CategoryClickListener listener) {
        super(0);
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    private List<TestSeriesModel> testSeries;

    public CourseCategoryAdapter2(List<TestSeriesModel> testSeries, MainActivity activity, HorizontalHomeFragment home, int kind) {
        super(kind);
        this.context = activity;
        this.testSeries = testSeries;
        this.home = home;
    }

    private HorizontalHomeFragment home;

    private List<NotificationEntity> notifications;

    /** The notification list: a row each showing the notification's title. */
    public CourseCategoryAdapter2(Context context, List<NotificationEntity> notifications) {
        super(0);
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Notification rows get a title only and no tap handler.
        if (notifications != null) {
            holder.title.setText(notifications.get(position).getTitle());
            return;
        }
        if (testSeries == null) {
            super.onBindViewHolder(holder, position);
            return;
        }
        TestSeriesModel model = testSeries.get(position);
        holder.title.setText(model.getTitle());
        // The tap sends the model itself to the home fragment given in the test series
        // constructor.
        holder.itemView.setOnClickListener(v -> home.onClick(model));
    }

    @Override
    public int getItemCount() {
        if (notifications != null) {
            return notifications.size();
        }
        // Tests the lists in the same order as onBindViewHolder, so the count always belongs to
        // the list being bound.
        return testSeries != null ? testSeries.size() : super.getItemCount();
    }
}
