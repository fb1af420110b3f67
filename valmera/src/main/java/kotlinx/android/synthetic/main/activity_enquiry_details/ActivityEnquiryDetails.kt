/*
 * Gives the enquiry-details screen typed access to its status widgets, activity cards, action
 * rows, history list and contact texts. Each property runs findViewById on every read and asserts
 * non-null. Reading before setContentView, or from an activity whose hierarchy lacks the id,
 * therefore throws. Repeated reads in one method repeat the search, and holding the result in a
 * local avoids that.
 */
package kotlinx.android.synthetic.main.activity_enquiry_details

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_enquiry_details (as kotlin-android-extensions made them): one per view the code uses.
val Activity.civ_enquiry_status: ImageView get() = findViewById<ImageView>(R.id.civ_enquiry_status)!!
val Activity.cv_activity_call: CardView get() = findViewById<CardView>(R.id.cv_activity_call)!!
val Activity.cv_activity_counselling: CardView get() = findViewById<CardView>(R.id.cv_activity_counselling)!!
val Activity.cv_activity_demo: CardView get() = findViewById<CardView>(R.id.cv_activity_demo)!!
val Activity.ll_contact: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_contact)!!
val Activity.ll_enquiry_batchdata: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_enquiry_batchdata)!!
val Activity.ll_enquiry_edit: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_enquiry_edit)!!
val Activity.ll_enquiry_edit_notes: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_enquiry_edit_notes)!!
val Activity.ll_history: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_history)!!
val Activity.ll_message: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_message)!!
val Activity.ll_status_edit: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_status_edit)!!
/**
 * Only returns the view; the caller must set the adapter and layout manager before any items show.
 */
val Activity.rv_activities: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_activities)!!
val Activity.tv_add_to_batch: TextView get() = findViewById<TextView>(R.id.tv_add_to_batch)!!
val Activity.tv_dot: TextView get() = findViewById<TextView>(R.id.tv_dot)!!
val Activity.tv_enquiry_batchdata: TextView get() = findViewById<TextView>(R.id.tv_enquiry_batchdata)!!
val Activity.tv_enquiry_status: TextView get() = findViewById<TextView>(R.id.tv_enquiry_status)!!
val Activity.tv_lead: TextView get() = findViewById<TextView>(R.id.tv_lead)!!
val Activity.tv_mobile: TextView get() = findViewById<TextView>(R.id.tv_mobile)!!
/**
 * Short names such as tv_notes also exist in other packages here, so star-importing two of them
 * into one file makes the unqualified name ambiguous.
 */
val Activity.tv_name: TextView get() = findViewById<TextView>(R.id.tv_name)!!
val Activity.tv_notes: TextView get() = findViewById<TextView>(R.id.tv_notes)!!
val Activity.tv_source: TextView get() = findViewById<TextView>(R.id.tv_source)!!
val Activity.tv_subject: TextView get() = findViewById<TextView>(R.id.tv_subject)!!
