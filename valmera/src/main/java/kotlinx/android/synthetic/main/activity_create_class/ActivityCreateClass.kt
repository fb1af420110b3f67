/*
 * Activity extension properties for one layout, each a findViewById call made on every read. The
 * type argument casts the found view, so a view of another class throws ClassCastException, and !!
 * turns a missing id into NullPointerException. Nothing is cached, so code that reads the same
 * property in a loop repeats the search each time. The names follow the view ids exactly, so
 * renaming an id in the layout means renaming its property as well.
 */
package kotlinx.android.synthetic.main.activity_create_class

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_create_class (as kotlin-android-extensions made them): one per view the code uses.
val Activity.b_done: Button get() = findViewById<Button>(R.id.b_done)!!
/**
 * Reading any of these before setContentView with this layout finds nothing and throws.
 */
val Activity.friText: TextView get() = findViewById<TextView>(R.id.friText)!!
val Activity.llDaysLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.llDaysLayout)!!
val Activity.ll_class_name: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_class_name)!!
val Activity.ll_select_date: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_select_date)!!
val Activity.ll_select_end_time: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_select_end_time)!!
val Activity.ll_select_faculty: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_select_faculty)!!
val Activity.ll_select_subject: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_select_subject)!!
val Activity.ll_start_time: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_start_time)!!
val Activity.monText: TextView get() = findViewById<TextView>(R.id.monText)!!
val Activity.rb_one_time_class: RadioButton get() = findViewById<RadioButton>(R.id.rb_one_time_class)!!
val Activity.rb_regular_class: RadioButton get() = findViewById<RadioButton>(R.id.rb_regular_class)!!
val Activity.rg_class: RadioGroup get() = findViewById<RadioGroup>(R.id.rg_class)!!
/**
 * Typed as the androidx RecyclerView, so the layout must use that class.
 */
val Activity.rv_days: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_days)!!
val Activity.satText: TextView get() = findViewById<TextView>(R.id.satText)!!
val Activity.sunText: TextView get() = findViewById<TextView>(R.id.sunText)!!
val Activity.thusText: TextView get() = findViewById<TextView>(R.id.thusText)!!
/**
 * Typed as the androidx appcompat Toolbar, so a platform android.widget.Toolbar in the layout
 * would fail the cast. Other packages declare toolbar too, and the import decides which one is
 * used.
 */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tueText: TextView get() = findViewById<TextView>(R.id.tueText)!!
val Activity.tv_class_name: TextView get() = findViewById<TextView>(R.id.tv_class_name)!!
val Activity.tv_class_name_label: TextView get() = findViewById<TextView>(R.id.tv_class_name_label)!!
val Activity.tv_class_type: TextView get() = findViewById<TextView>(R.id.tv_class_type)!!
val Activity.tv_date_label: TextView get() = findViewById<TextView>(R.id.tv_date_label)!!
val Activity.tv_end_time_label: TextView get() = findViewById<TextView>(R.id.tv_end_time_label)!!
val Activity.tv_select_date: TextView get() = findViewById<TextView>(R.id.tv_select_date)!!
val Activity.tv_select_days_label: TextView get() = findViewById<TextView>(R.id.tv_select_days_label)!!
val Activity.tv_select_end_time: TextView get() = findViewById<TextView>(R.id.tv_select_end_time)!!
val Activity.tv_select_faculty: TextView get() = findViewById<TextView>(R.id.tv_select_faculty)!!
val Activity.tv_select_subject: TextView get() = findViewById<TextView>(R.id.tv_select_subject)!!
/**
 * tv_start_time and ll_start_time carry no select_ part, unlike the end-time pair. The property
 * names mirror the ids as written.
 */
val Activity.tv_start_time: TextView get() = findViewById<TextView>(R.id.tv_start_time)!!
val Activity.tv_start_time_label: TextView get() = findViewById<TextView>(R.id.tv_start_time_label)!!
val Activity.tv_subject_label: TextView get() = findViewById<TextView>(R.id.tv_subject_label)!!
val Activity.wedText: TextView get() = findViewById<TextView>(R.id.wedText)!!
