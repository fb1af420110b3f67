/*
 * Looks up the notification-detail screen's item row, recipient list, creator text and toolbar by
 * id, once per read.
 */
package kotlinx.android.synthetic.main.activity_notification_detail

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_notification_detail (as kotlin-android-extensions made them): one per view the code uses.
val Activity.layout_item_notification: LinearLayout get() = findViewById<LinearLayout>(R.id.layout_item_notification)!!
/**
 * The recommend-course package declares the same property for the same id. Both resolve
 * R.id.rv_recipients, so a file importing both packages faces an ambiguous name.
 */
val Activity.rv_recipients: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_recipients)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tv_created_by: TextView get() = findViewById<TextView>(R.id.tv_created_by)!!
