/*
 * Activity extensions for one layout. Each read runs findViewById, casts to the declared type and
 * throws NullPointerException when the id is absent. Nothing is cached, so repeated reads repeat
 * the search. The names match the ids as spelled.
 */
package kotlinx.android.synthetic.main.activity_create_notifications

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_create_notifications (as kotlin-android-extensions made them): one per view the code uses.
val Activity.b_done: Button get() = findViewById<Button>(R.id.b_done)!!
val Activity.cb_send_sms_homework_old: CheckBox get() = findViewById<CheckBox>(R.id.cb_send_sms_homework_old)!!
val Activity.et_notification_text: EditText get() = findViewById<EditText>(R.id.et_notification_text)!!
val Activity.et_notification_title: EditText get() = findViewById<EditText>(R.id.et_notification_title)!!
val Activity.iv_add_attachment: ImageView get() = findViewById<ImageView>(R.id.iv_add_attachment)!!
/**
 * Also declared in the activity_broadcast package. Both cannot be imported by name into one file
 * without as.
 */
val Activity.iv_add_recipient: ImageView get() = findViewById<ImageView>(R.id.iv_add_recipient)!!
val Activity.layout_image_atttach: LinearLayout get() = findViewById<LinearLayout>(R.id.layout_image_atttach)!!
val Activity.llLandingContainer: LinearLayout get() = findViewById<LinearLayout>(R.id.llLandingContainer)!!
val Activity.ll_btn_schedule_later: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_btn_schedule_later)!!
val Activity.ll_image_resolution_correct: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_image_resolution_correct)!!
val Activity.ll_image_resolution_incorrect: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_image_resolution_incorrect)!!
val Activity.ll_schedule_later: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_schedule_later)!!
val Activity.ll_select_recipients: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_select_recipients)!!
/**
 * Found again on every read, like the rest, so hold it in a local for adapter setup.
 */
val Activity.rv_recipients: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_recipients)!!
/**
 * Typed as the androidx NestedScrollView, so a plain ScrollView in the layout fails the cast.
 */
val Activity.scroll_layout: NestedScrollView get() = findViewById<NestedScrollView>(R.id.scroll_layout)!!
val Activity.sms_unit_info_tv: TextView get() = findViewById<TextView>(R.id.sms_unit_info_tv)!!
/**
 * Typed as the androidx SwitchCompat, so a platform Switch in the layout would fail the cast.
 */
val Activity.sw_later_schedule: SwitchCompat get() = findViewById<SwitchCompat>(R.id.sw_later_schedule)!!
val Activity.tvLanding: TextView get() = findViewById<TextView>(R.id.tvLanding)!!
val Activity.tv_add_attachment: TextView get() = findViewById<TextView>(R.id.tv_add_attachment)!!
/**
 * Reading this before setContentView with this layout throws, because findViewById then finds
 * nothing.
 */
val Activity.tv_data_time_schedule: TextView get() = findViewById<TextView>(R.id.tv_data_time_schedule)!!
