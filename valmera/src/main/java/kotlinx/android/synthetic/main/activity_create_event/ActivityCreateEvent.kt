/*
 * Activity extensions that look views up by id on every read. A missing id throws
 * NullPointerException and a mismatched class throws ClassCastException. b_done shares its name
 * with other layouts' packages, so the import decides which one is used.
 */
package kotlinx.android.synthetic.main.activity_create_event

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import co.valmera.app.R

// Generated-view accessors of layout activity_create_event (as kotlin-android-extensions made them): one per view the code uses.
val Activity.b_done: Button get() = findViewById<Button>(R.id.b_done)!!
val Activity.cb_send_sms_event: CheckBox get() = findViewById<CheckBox>(R.id.cb_send_sms_event)!!
val Activity.et_event_name: EditText get() = findViewById<EditText>(R.id.et_event_name)!!
val Activity.tv_select_batch: TextView get() = findViewById<TextView>(R.id.tv_select_batch)!!
val Activity.tv_select_time: TextView get() = findViewById<TextView>(R.id.tv_select_time)!!
