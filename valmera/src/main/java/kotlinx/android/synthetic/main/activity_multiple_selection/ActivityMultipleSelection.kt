/*
 * Gives the multiple-selection screen typed access to its filters, list, empty-state row, header
 * and action button. Each read re-runs findViewById and asserts non-null.
 */
package kotlinx.android.synthetic.main.activity_multiple_selection

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_multiple_selection (as kotlin-android-extensions made them): one per view the code uses.
val Activity.btn_create_batch_announcement: Button get() = findViewById<Button>(R.id.btn_create_batch_announcement)!!
val Activity.filters_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.filters_layout)!!
val Activity.ll_btn_done: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_btn_done)!!
/**
 * ll_no_chat and rv_list are independent views, so switching between the empty state and the list
 * means setting visibility on both.
 */
val Activity.ll_no_chat: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_no_chat)!!
val Activity.rv_list: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_list)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tv_header: TextView get() = findViewById<TextView>(R.id.tv_header)!!
