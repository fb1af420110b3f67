/*
 * Exposes the faculties screen's search container, search row and view, faculty list, action texts
 * and toolbar as properties found by id on each read.
 */
package kotlinx.android.synthetic.main.activity_store_faculties

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_store_faculties (as kotlin-android-extensions made them): one per view the code uses.
val Activity.layout_search: LinearLayout get() = findViewById<LinearLayout>(R.id.layout_search)!!
val Activity.layout_search_container: LinearLayout get() = findViewById<LinearLayout>(R.id.layout_search_container)!!
val Activity.rv_store_faculties: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_store_faculties)!!
val Activity.search_view: SearchView get() = findViewById<SearchView>(R.id.search_view)!!
/**
 * The toolbar id here is toolbar_store_faculties. The toolbar accessors in other packages look up
 * R.id.toolbar, a different id, so this one must be used.
 */
val Activity.toolbar_store_faculties: Toolbar get() = findViewById<Toolbar>(R.id.toolbar_store_faculties)!!
val Activity.tv_add_faculty: TextView get() = findViewById<TextView>(R.id.tv_add_faculty)!!
val Activity.tv_faculties_course: TextView get() = findViewById<TextView>(R.id.tv_faculties_course)!!
val Activity.tv_search: TextView get() = findViewById<TextView>(R.id.tv_search)!!
val Activity.tv_view_faculty_permission: TextView get() = findViewById<TextView>(R.id.tv_view_faculty_permission)!!
