/*
 * Lookups for the notification row layout, declared on View instead of Activity so they can be
 * read on an inflated row. View.findViewById searches only that view and its children, so each row
 * finds its own title, detail, time and icons. The !! fails at once when the row lacks an id.
 */
package kotlinx.android.synthetic.main.item_notification.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.valmera.app.R

// Generated-view accessors of layout item_notification (as kotlin-android-extensions made them): one per view the code uses.
val View.iv_notification: ImageView get() = findViewById<ImageView>(R.id.iv_notification)!!
val View.iv_notification_logo: ImageView get() = findViewById<ImageView>(R.id.iv_notification_logo)!!
val View.iv_time_ago: ImageView get() = findViewById<ImageView>(R.id.iv_time_ago)!!
val View.tv_detail: TextView get() = findViewById<TextView>(R.id.tv_detail)!!
val View.tv_time_ago: TextView get() = findViewById<TextView>(R.id.tv_time_ago)!!
val View.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
val View.tv_type_label: TextView get() = findViewById<TextView>(R.id.tv_type_label)!!
