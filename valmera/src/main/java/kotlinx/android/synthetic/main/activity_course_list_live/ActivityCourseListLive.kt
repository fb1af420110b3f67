/*
 * Each property runs findViewById on the receiver Activity whenever it is read. Code that uses a
 * view often should keep it in a local. A missing id throws NullPointerException.
 */
package kotlinx.android.synthetic.main.activity_course_list_live

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_course_list_live (as kotlin-android-extensions made them): one per view the code uses.
val Activity.btn_proceed: Button get() = findViewById<Button>(R.id.btn_proceed)!!
val Activity.layout_search: LinearLayout get() = findViewById<LinearLayout>(R.id.layout_search)!!
val Activity.layout_search_container: LinearLayout get() = findViewById<LinearLayout>(R.id.layout_search_container)!!
val Activity.rv_course_list: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_course_list)!!
/**
 * Typed as the AppCompat SearchView, so the layout must use that class rather than the platform
 * one, or the cast fails.
 */
val Activity.search_view: SearchView get() = findViewById<SearchView>(R.id.search_view)!!
val Activity.toolbar_course_list: Toolbar get() = findViewById<Toolbar>(R.id.toolbar_course_list)!!
val Activity.tv_search: TextView get() = findViewById<TextView>(R.id.tv_search)!!
