/*
 * Typed lookups for the update class layout: the done button, the rows for faculty, subject, class
 * name and dates, and the text views that show the chosen values. Each property calls findViewById
 * on the activity at every read, so that layout must be the content view. The !! turns an absent
 * id into a NullPointerException.
 */
package kotlinx.android.synthetic.main.activity_update_class

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R

// Generated-view accessors of layout activity_update_class (as kotlin-android-extensions made them): one per view the code uses.
val Activity.b_done: Button get() = findViewById<Button>(R.id.b_done)!!
/**
 * Each ll_ row and its matching tv_ text view are separate lookups, so showing, hiding or filling
 * one does not touch the other.
 */
val Activity.ll_class_name: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_class_name)!!
val Activity.ll_end_date: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_end_date)!!
val Activity.ll_select_date: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_select_date)!!
val Activity.ll_select_faculty: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_select_faculty)!!
val Activity.ll_select_subject: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_select_subject)!!
val Activity.ll_start_date: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_start_date)!!
/**
 * Label views are TextViews like the value views, and only their ids set them apart.
 */
val Activity.subject_label: TextView get() = findViewById<TextView>(R.id.subject_label)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tv_class_name: TextView get() = findViewById<TextView>(R.id.tv_class_name)!!
val Activity.tv_class_name_label: TextView get() = findViewById<TextView>(R.id.tv_class_name_label)!!
val Activity.tv_date_label: TextView get() = findViewById<TextView>(R.id.tv_date_label)!!
val Activity.tv_end_date: TextView get() = findViewById<TextView>(R.id.tv_end_date)!!
val Activity.tv_select_date: TextView get() = findViewById<TextView>(R.id.tv_select_date)!!
val Activity.tv_select_faculty: TextView get() = findViewById<TextView>(R.id.tv_select_faculty)!!
val Activity.tv_select_subject: TextView get() = findViewById<TextView>(R.id.tv_select_subject)!!
val Activity.tv_start_date: TextView get() = findViewById<TextView>(R.id.tv_start_date)!!
