/*
 * Reaches the join-request screen's search row, search view, accept-all and label texts, and
 * toolbar by id, with each read a fresh lookup.
 */
package kotlinx.android.synthetic.main.activity_requested_student

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R

// Generated-view accessors of layout activity_requested_student (as kotlin-android-extensions made them): one per view the code uses.
val Activity.layout_search: LinearLayout get() = findViewById<LinearLayout>(R.id.layout_search)!!
/**
 * search_view is also declared in the recipient-details and store-faculties packages, so importing
 * two of them into one file makes the name ambiguous.
 */
val Activity.search_view: SearchView get() = findViewById<SearchView>(R.id.search_view)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tv_accept_all: TextView get() = findViewById<TextView>(R.id.tv_accept_all)!!
val Activity.tv_join_request: TextView get() = findViewById<TextView>(R.id.tv_join_request)!!
val Activity.tv_search: TextView get() = findViewById<TextView>(R.id.tv_search)!!
