/*
 * Gives the SMS recharge screen typed access to its pay button, toolbar and the texts for units,
 * price, subtotal, GST and total. Every read repeats the id lookup and asserts non-null. No value
 * shown is computed here, so all amounts come from callers.
 */
package kotlinx.android.synthetic.main.activity_sms_recharge

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R

// Generated-view accessors of layout activity_sms_recharge (as kotlin-android-extensions made them): one per view the code uses.
val Activity.btn_pay: Button get() = findViewById<Button>(R.id.btn_pay)!!
/**
 * gstText and llGst use camelCase ids beside tv_gst_sms, and each property keeps its id's
 * spelling.
 */
val Activity.gstText: TextView get() = findViewById<TextView>(R.id.gstText)!!
val Activity.llGst: LinearLayout get() = findViewById<LinearLayout>(R.id.llGst)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.totalText: TextView get() = findViewById<TextView>(R.id.totalText)!!
val Activity.tv_clear: TextView get() = findViewById<TextView>(R.id.tv_clear)!!
val Activity.tv_gst_sms: TextView get() = findViewById<TextView>(R.id.tv_gst_sms)!!
/**
 * The minimum, 2x and 5x texts are three separate views; nothing here derives one from another.
 */
val Activity.tv_min_sms: TextView get() = findViewById<TextView>(R.id.tv_min_sms)!!
val Activity.tv_min_sms_2x: TextView get() = findViewById<TextView>(R.id.tv_min_sms_2x)!!
val Activity.tv_min_sms_5x: TextView get() = findViewById<TextView>(R.id.tv_min_sms_5x)!!
val Activity.tv_note: TextView get() = findViewById<TextView>(R.id.tv_note)!!
val Activity.tv_price: TextView get() = findViewById<TextView>(R.id.tv_price)!!
/**
 * tv_sms_left and tv_sms_left_text are distinct ids, so the count and its label are written
 * separately.
 */
val Activity.tv_sms_left: TextView get() = findViewById<TextView>(R.id.tv_sms_left)!!
val Activity.tv_sms_left_text: TextView get() = findViewById<TextView>(R.id.tv_sms_left_text)!!
val Activity.tv_sms_units: TextView get() = findViewById<TextView>(R.id.tv_sms_units)!!
val Activity.tv_subtotal_sms: TextView get() = findViewById<TextView>(R.id.tv_subtotal_sms)!!
val Activity.tv_total_sms: TextView get() = findViewById<TextView>(R.id.tv_total_sms)!!
