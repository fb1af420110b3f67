/*
 * Gives the student homework screen typed access to its questions, answers, attachments and
 * remarks sections, each with its own heading, expand/collapse texts and list. Every property
 * performs a new findViewById and a non-null assertion, so the layout must be the activity's
 * content view first. Many views come in pairs or trios, and nothing here ties a view to its
 * partner, so callers change their states one view at a time.
 */
package kotlinx.android.synthetic.main.activity_homework_detail_student

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_homework_detail_student (as kotlin-android-extensions made them): one per view the code uses.
val Activity.b_submit: Button get() = findViewById<Button>(R.id.b_submit)!!
/**
 * The add, cancel and edit controls for answers are three separate rows, so showing or hiding them
 * as a set means reading each one.
 */
val Activity.ll_answers_add: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_answers_add)!!
val Activity.ll_answers_cancel: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_answers_cancel)!!
val Activity.ll_answers_edit: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_answers_edit)!!
val Activity.ll_attachments: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_attachments)!!
val Activity.ll_btn_submit: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_btn_submit)!!
val Activity.ll_notes: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_notes)!!
val Activity.ll_remarks_attachments: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_remarks_attachments)!!
val Activity.ll_remarks_text: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_remarks_text)!!
val Activity.ll_submitted_on: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_submitted_on)!!
val Activity.ll_talk: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_talk)!!
/**
 * Questions, answers and remarks each have their own RecyclerView and therefore their own adapter.
 */
val Activity.rv_answers: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_answers)!!
val Activity.rv_questions: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_questions)!!
val Activity.rv_remarks: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_remarks)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tv_answers_closed: TextView get() = findViewById<TextView>(R.id.tv_answers_closed)!!
val Activity.tv_answers_heading: TextView get() = findViewById<TextView>(R.id.tv_answers_heading)!!
/**
 * view_less and view_more here, like the attachment and remarks-attachment pairs below, are
 * independent TextViews. Toggling an expanded state means updating both members of a pair.
 */
val Activity.tv_answers_view_less: TextView get() = findViewById<TextView>(R.id.tv_answers_view_less)!!
val Activity.tv_answers_view_more: TextView get() = findViewById<TextView>(R.id.tv_answers_view_more)!!
val Activity.tv_assignee_name: TextView get() = findViewById<TextView>(R.id.tv_assignee_name)!!
val Activity.tv_attachment_heading: TextView get() = findViewById<TextView>(R.id.tv_attachment_heading)!!
val Activity.tv_attachment_view_less: TextView get() = findViewById<TextView>(R.id.tv_attachment_view_less)!!
val Activity.tv_attachment_view_more: TextView get() = findViewById<TextView>(R.id.tv_attachment_view_more)!!
val Activity.tv_homework_name: TextView get() = findViewById<TextView>(R.id.tv_homework_name)!!
val Activity.tv_hw_status: TextView get() = findViewById<TextView>(R.id.tv_hw_status)!!
val Activity.tv_notes: TextView get() = findViewById<TextView>(R.id.tv_notes)!!
/**
 * The read_more/read_less pair for notes and the remarks_read pair work the same way: two views,
 * two lookups and no shared state.
 */
val Activity.tv_read_less: TextView get() = findViewById<TextView>(R.id.tv_read_less)!!
val Activity.tv_read_more: TextView get() = findViewById<TextView>(R.id.tv_read_more)!!
val Activity.tv_remarks: TextView get() = findViewById<TextView>(R.id.tv_remarks)!!
val Activity.tv_remarks_attachment_heading: TextView get() = findViewById<TextView>(R.id.tv_remarks_attachment_heading)!!
val Activity.tv_remarks_attachment_view_less: TextView get() = findViewById<TextView>(R.id.tv_remarks_attachment_view_less)!!
val Activity.tv_remarks_attachment_view_more: TextView get() = findViewById<TextView>(R.id.tv_remarks_attachment_view_more)!!
val Activity.tv_remarks_read_less: TextView get() = findViewById<TextView>(R.id.tv_remarks_read_less)!!
val Activity.tv_remarks_read_more: TextView get() = findViewById<TextView>(R.id.tv_remarks_read_more)!!
val Activity.tv_submissions: TextView get() = findViewById<TextView>(R.id.tv_submissions)!!
val Activity.tv_submitted_on: TextView get() = findViewById<TextView>(R.id.tv_submitted_on)!!
/**
 * tv_time is separate from tv_submitted_on, so writing one never changes the other.
 */
val Activity.tv_time: TextView get() = findViewById<TextView>(R.id.tv_time)!!
