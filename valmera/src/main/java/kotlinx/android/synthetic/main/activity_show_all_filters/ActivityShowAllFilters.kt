/*
 * Exposes the filter-list screen's search field, list, batch label, done button and toolbar, each
 * found again by id on every read.
 */
package kotlinx.android.synthetic.main.activity_show_all_filters

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_show_all_filters (as kotlin-android-extensions made them): one per view the code uses.
val Activity.done_button: Button get() = findViewById<Button>(R.id.done_button)!!
/**
 * et_search also exists in the receipts package with the same id, so a file importing both
 * packages sees an ambiguous name.
 */
val Activity.et_search: EditText get() = findViewById<EditText>(R.id.et_search)!!
val Activity.recipients_recyclerview: RecyclerView get() = findViewById<RecyclerView>(R.id.recipients_recyclerview)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tv_batches_label: TextView get() = findViewById<TextView>(R.id.tv_batches_label)!!
