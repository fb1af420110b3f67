/*
 * Extension properties give an Activity typed access to the views of the student homework layout,
 * found by resource id. Each read runs Activity.findViewById, which searches the activity's whole
 * window. The properties therefore work only after that layout is set as the content view; before
 * then, or on a screen without the id, the !! throws a NullPointerException at the read. Nothing
 * is cached here, so every read is a fresh lookup. Several layout packages declare a property
 * named toolbar, so a file can import only one of them under that name.
 */
package kotlinx.android.synthetic.main.activity_student_hw

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_student_hw (as kotlin-android-extensions made them): one per view the code uses.
val Activity.btn_save_status: Button get() = findViewById<Button>(R.id.btn_save_status)!!
/**
 * The check box and the remarks field are looked up on every access, so their checked state and
 * text come from the live views, not from a copy held here.
 */
val Activity.cb_notify: CheckBox get() = findViewById<CheckBox>(R.id.cb_notify)!!
val Activity.et_remarks: EditText get() = findViewById<EditText>(R.id.et_remarks)!!
val Activity.iv_dp: ImageView get() = findViewById<ImageView>(R.id.iv_dp)!!
val Activity.iv_info: ImageView get() = findViewById<ImageView>(R.id.iv_info)!!
val Activity.llShowPending: LinearLayout get() = findViewById<LinearLayout>(R.id.llShowPending)!!
val Activity.ll_answers: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_answers)!!
val Activity.ll_attach: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_attach)!!
val Activity.ll_details_view: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_details_view)!!
val Activity.ll_remind_submit: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_remind_submit)!!
val Activity.ll_save_status: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_save_status)!!
val Activity.ll_submitted_on: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_submitted_on)!!
/**
 * The four lists have the same shape: each property returns the bare RecyclerView, and the adapter
 * and layout manager are whatever the caller sets on it.
 */
val Activity.rv_answers: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_answers)!!
val Activity.rv_attachments_audio: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_attachments_audio)!!
val Activity.rv_attachments_docs: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_attachments_docs)!!
val Activity.rv_attachments_photos: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_attachments_photos)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tv_answer_heading: TextView get() = findViewById<TextView>(R.id.tv_answer_heading)!!
val Activity.tv_answers_view_less: TextView get() = findViewById<TextView>(R.id.tv_answers_view_less)!!
val Activity.tv_answers_view_more: TextView get() = findViewById<TextView>(R.id.tv_answers_view_more)!!
/**
 * Approved, rejected and submitted are three separate TextViews, each found by its own id.
 */
val Activity.tv_approved: TextView get() = findViewById<TextView>(R.id.tv_approved)!!
val Activity.tv_hw_status: TextView get() = findViewById<TextView>(R.id.tv_hw_status)!!
val Activity.tv_no_attachments: TextView get() = findViewById<TextView>(R.id.tv_no_attachments)!!
val Activity.tv_notify_students: TextView get() = findViewById<TextView>(R.id.tv_notify_students)!!
val Activity.tv_rejected: TextView get() = findViewById<TextView>(R.id.tv_rejected)!!
val Activity.tv_student_name: TextView get() = findViewById<TextView>(R.id.tv_student_name)!!
val Activity.tv_submitted: TextView get() = findViewById<TextView>(R.id.tv_submitted)!!
val Activity.tv_submitted_on: TextView get() = findViewById<TextView>(R.id.tv_submitted_on)!!
