/*
 * Typed lookups for the answer sheet upload layout, made on the activity each time a property is
 * read. They depend on that layout being the activity's content view; a missing id makes the !!
 * throw a NullPointerException at the read.
 */
package kotlinx.android.synthetic.main.activity_upload_answer_sheet

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_upload_answer_sheet (as kotlin-android-extensions made them): one per view the code uses.
val Activity.btnUpload: Button get() = findViewById<Button>(R.id.btnUpload)!!
val Activity.layoutExpandedView: LinearLayout get() = findViewById<LinearLayout>(R.id.layoutExpandedView)!!
val Activity.llStep1: LinearLayout get() = findViewById<LinearLayout>(R.id.llStep1)!!
/**
 * Returns the bare RecyclerView; whatever adapter it shows is set on this view by its caller.
 */
val Activity.rvAttachmentList: RecyclerView get() = findViewById<RecyclerView>(R.id.rvAttachmentList)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tvAddMoreAttachment: TextView get() = findViewById<TextView>(R.id.tvAddMoreAttachment)!!
val Activity.tvAttachmentCount: TextView get() = findViewById<TextView>(R.id.tvAttachmentCount)!!
val Activity.tvMaxFileLimitReached: TextView get() = findViewById<TextView>(R.id.tvMaxFileLimitReached)!!
val Activity.tvUserHintMessage: TextView get() = findViewById<TextView>(R.id.tvUserHintMessage)!!
