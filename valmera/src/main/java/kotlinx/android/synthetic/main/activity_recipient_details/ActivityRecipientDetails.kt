/*
 * Exposes the recipient-picking screen's search field, select-all text, batch label, recipient
 * list, done button and toolbar, each found anew by id whenever it is read.
 */
package kotlinx.android.synthetic.main.activity_recipient_details

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_recipient_details (as kotlin-android-extensions made them): one per view the code uses.
val Activity.b_done: Button get() = findViewById<Button>(R.id.b_done)!!
val Activity.rv_all_recipients: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_all_recipients)!!
/**
 * This is the androidx.appcompat SearchView, not android.widget.SearchView; the layout must use
 * the appcompat class or the read throws ClassCastException.
 */
val Activity.search_view: SearchView get() = findViewById<SearchView>(R.id.search_view)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tv_batches_label: TextView get() = findViewById<TextView>(R.id.tv_batches_label)!!
val Activity.tv_recipient_select_all: TextView get() = findViewById<TextView>(R.id.tv_recipient_select_all)!!
val Activity.tv_search: TextView get() = findViewById<TextView>(R.id.tv_search)!!
