/*
 * Lookups on the add faculty bottom sheet's root view, searching only inside that view. Each read
 * calls findViewById again, and !! throws when the id is absent.
 */
package kotlinx.android.synthetic.main.layout_bottomsheet_add_faculty.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout layout_bottomsheet_add_faculty (as kotlin-android-extensions made them): one per view the code uses.
val View.rv_recommended_faculties: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_recommended_faculties)!!
val View.tv_add_from_contacts: TextView get() = findViewById<TextView>(R.id.tv_add_from_contacts)!!
val View.tv_cancel_faculty_contacts: TextView get() = findViewById<TextView>(R.id.tv_cancel_faculty_contacts)!!
