/*
 * Extension properties on Activity. Each read searches the content view again and fails with
 * NullPointerException when the id is absent.
 */
package kotlinx.android.synthetic.main.activity_course_resell_permissions

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_course_resell_permissions (as kotlin-android-extensions made them): one per view the code uses.
val Activity.btn_done: Button get() = findViewById<Button>(R.id.btn_done)!!
/**
 * Because these extend Activity, a fragment reaches them only through its activity.
 */
val Activity.rv_course_permissions: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_course_permissions)!!
val Activity.toolbar_permission_resell: Toolbar get() = findViewById<Toolbar>(R.id.toolbar_permission_resell)!!
val Activity.tv_header: TextView get() = findViewById<TextView>(R.id.tv_header)!!
